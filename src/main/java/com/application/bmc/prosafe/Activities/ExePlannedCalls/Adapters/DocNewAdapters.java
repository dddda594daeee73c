/*
 * Shows each DocNew's name, city, CNIC number, designation, address and phone on an item_doc_new
 * card. Each holder listens on the card, on Update and on Delete, and passes its current adapter
 * position to the one registered OnItemClickListener. The card also reports long presses to a
 * separate listener. Both listeners are optional, and the list is read at bind time, so the caller
 * owns it and must call notifyDataSetChanged after changing it.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.R;

import java.util.List;

/**
 * Binds the customers saved during a call to item_doc_new cards. A tap on the card, on Update or
 * on Delete is reported with the row's position; a long press on the card asks for the details.
 * The list is held by reference, so callers that remove an entry only need notifyDataSetChanged.
 */
public class DocNewAdapters extends RecyclerView.Adapter<DocNewAdapters.HomeViewHolder> {

    private Context context;
    private List<DocNew> filePath;
    private int rowLayout;
    /**
     * Both listeners may stay null; taps and long presses are then ignored.
     */
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public DocNewAdapters(Context context, List<DocNew> filePath) {
        this.context = context;
        this.filePath = filePath;
        this.rowLayout = R.layout.item_doc_new;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onUpdateClick(View view, int position);
        void onDeleteClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This registers the long-press listener, even though its name differs from the interface
     * name.
     */
    public void setOnLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        DocNew doc = filePath.get(position);
        holder.doc_name.setText(doc.getDoc_name());
        holder.doc_city.setText(doc.getCity());
        holder.doc_cnic.setText(doc.getDoc_cnic_num());
        holder.doc_desig.setText(doc.getDoc_desig());
        holder.doc_add.setText(doc.getDoc_address());
        holder.doc_phone.setText(doc.getDoc_phone_num());
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return filePath == null ? 0 : filePath.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        View view;
        LinearLayout linearlayout;
        TextView doc_name, doc_city, doc_cnic, doc_desig, doc_add, doc_phone;
        Button update, delete;

        public HomeViewHolder(View view) {
            super(view);
            this.view = view;
            linearlayout = view.findViewById(R.id.linearlayout);
            doc_name = view.findViewById(R.id.doc_name_value);
            doc_city = view.findViewById(R.id.doc_city);
            doc_cnic = view.findViewById(R.id.doc_cnic);
            doc_desig = view.findViewById(R.id.doc_desig);
            doc_add = view.findViewById(R.id.doc_address);
            doc_phone = view.findViewById(R.id.doc_phone);
            update = view.findViewById(R.id.update);
            delete = view.findViewById(R.id.delete);
            // The card, Update and Delete share one onClick, which tells them apart by view id.
            linearlayout.setOnClickListener(this);
            update.setOnClickListener(this);
            delete.setOnClickListener(this);
            linearlayout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The tap is dropped when no listener is set or the row no longer has a position, for
            // example during removal.
            if (onItemClickListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.update:
                    // Every callback receives the row's root view, not the tapped button, so
                    // callers can reach any field of the card.
                    onItemClickListener.onUpdateClick(view, position);
                    break;
                case R.id.delete:
                    onItemClickListener.onDeleteClick(view, position);
                    break;
                // Any other id, in practice the card's linearlayout, counts as a tap on the item.
                default:
                    onItemClickListener.onItemClick(view, position);
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (onItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemLongClickListener.onItemLongClick(view, position);
            }
            // The long press is always consumed, even without a listener, so it is never followed
            // by a click on the card.
            return true;
        }
    }
}
