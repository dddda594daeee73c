/*
 * Shows a list of FarmerNewAdd records as cards in a RecyclerView and passes card taps to a
 * listener that the caller sets. getItemCount and onBindViewHolder share one rule: an empty list
 * is shown as a single placeholder row rather than as no rows, so the bind step checks the list
 * size before it reads any item. Each HomeViewHolder looks up its views once, when it is created,
 * and registers itself as the click handler on the card. It reports taps, with the adapter
 * position, through the item click listener.
 */
package com.application.bmc.prosafe.Activities.AddNewFarmer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.AddNewFarmer.Models.FarmerNewAdd;
import com.application.bmc.prosafe.R;

import java.util.List;

public class FarmerListAdapter extends RecyclerView.Adapter<FarmerListAdapter.HomeViewHolder> {

    /**
     * Set after construction through setOnItemClickListener; taps are ignored while it is null.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    /**
     * The caller's list is kept as given, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    private List<FarmerNewAdd> items;
    private int rowLayout;

    private Activity context;

    public FarmerListAdapter(Activity context, List<FarmerNewAdd> items) {
        this.items = items;
        // Every row, including the placeholder, is inflated from this one layout because viewType
        // is never consulted.
        this.rowLayout = R.layout.list_item_newfarmerlist;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        // For an empty list getItemCount reports 1, so this branch runs once for position 0. It
        // fills the row with a message instead of calling items.get, which would fail on an empty
        // list.
        if (items.size() <= 0) {
            holder.text.setText("No New Farmer found");
            holder.text1.setText("");
            holder.customerName.setText("");
            holder.acheivedamout.setText("");
            holder.doc_outstandingamout.setText("");
            // INVISIBLE keeps an icon's space in the layout while GONE drops it, so the
            // placeholder keeps the row's shape except for the two amount icons.
            holder.opp.setVisibility(View.INVISIBLE);
            holder.total_amount.setVisibility(View.INVISIBLE);
            holder.achv_amount.setVisibility(View.GONE);
            holder.outstnd_amount.setVisibility(View.GONE);
            holder.duedate.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is reset on every bind because holders are recycled; a holder last used
            // for the placeholder would otherwise keep its icons hidden.
            holder.opp.setVisibility(View.VISIBLE);
            holder.total_amount.setVisibility(View.VISIBLE);
            holder.achv_amount.setVisibility(View.VISIBLE);
            // The outstanding amount icon stays GONE in both branches.
            holder.outstnd_amount.setVisibility(View.GONE);
            holder.duedate.setVisibility(View.VISIBLE);
            FarmerNewAdd item = items.get(position);
            holder.text.setText(item.getFarmerName());
            holder.text1.setText(item.getFarmerMobileNumber());
            // The customer-name view shows the IsExecuted value and the achieved-amount view shows
            // the farmer type; the view ids do not match the data placed in them.
            holder.customerName.setText(item.getIsExecuted());
            holder.acheivedamout.setText(item.getFarmerType());
        }

    }

    @Override
    public int getItemCount() {
        // Example: with 0 items this returns 1 for the placeholder row; with 3 items it returns 3.
        if (items.size() <= 0) {
            return 1;
        } else {
            return items.size();
        }
    }

    /**
     * onItemClick is raised by a card tap. onDeleteClick and onUpdateClick are raised when a view
     * with the id delete or update is routed to the holder's onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onUpdateClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView artist, title, duration, type, number;
        ImageView opp;
        ImageView total_amount;
        ImageView achv_amount;
        ImageView outstnd_amount;
        ImageView duedate;
        View view, left_border;
        ImageView list_image;
        LinearLayout linearlayout, thumbnail;
        TextView text, text1;
        TextView customerName, acheivedamout, doc_outstandingamout;
        CardView cardView;

        public HomeViewHolder(View view) {
            super(view);

            this.view = view;
            opp = (ImageView) view.findViewById(R.id.opp);
            total_amount = (ImageView) view.findViewById(R.id.total_amount);
            achv_amount = (ImageView) view.findViewById(R.id.achv_amount);
            outstnd_amount = (ImageView) view.findViewById(R.id.outstnd_amount);
            duedate = (ImageView) view.findViewById(R.id.duedate);
            text = (TextView) view.findViewById(R.id.name);
            text1 = (TextView) view.findViewById(R.id.number);
            customerName = (TextView) view.findViewById(R.id.customer_name);
            acheivedamout = (TextView) view.findViewById(R.id.acheivedamout);
            doc_outstandingamout = (TextView) view.findViewById(R.id.doc_outstandingamout);
            cardView = (CardView) view.findViewById(R.id.card_view);
            // Only the card is wired here, so a tap anywhere on the card reaches onClick with the
            // card_view id.
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Dispatches on the id of the tapped view. Each branch passes the whole row view
            // rather than the tapped child, together with the position at the time of the tap. Any
            // other id falls to default and does nothing.
            switch (view.getId()) {
                case R.id.card_view:
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(this.view, getPosition());
                    }
                    break;
                case R.id.delete:
                    if (onItemClickListener != null) {
                        onItemClickListener.onDeleteClick(this.view, getPosition());
                    }
                    break;
                case R.id.update:
                    if (onItemClickListener != null) {
                        onItemClickListener.onUpdateClick(this.view, getPosition());
                    }
                    break;
                default:
            }

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true in every case marks the long press as consumed, so no ordinary click
            // follows it.
            switch (v.getId()) {
                case R.id.linearlayout:
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(this.view, getPosition());
                    }
                    break;
            }
            return true;
        }
    }
}
