/*
 * Binds a list of DocNew records to cards inflated from layout_list_item_doctor_new_add, filling
 * six text fields per row from the record at that position. The list given to the constructor is
 * kept by reference, so later changes the caller makes to it show only after the adapter is
 * notified. Each HomeViewHolder routes clicks and long clicks to the listeners set through the two
 * setters, choosing the callback by the id of the view that fired. The setters take
 * DocNewAdapters' listener types, not the interfaces declared at the end of this class.
 */
package com.application.bmc.prosafe.Activities.AddNewCustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.DocNewAdapters;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.R;

import java.util.List;

public class NewCustomerHistory_Adapter extends RecyclerView.Adapter<NewCustomerHistory_Adapter.HomeViewHolder> {

    /**
     * Both listeners stay null until their setter is called. The holder checks for null before
     * each callback, so events before that are dropped.
     */
    DocNewAdapters.OnItemClickListener onItemClickListener;
    DocNewAdapters.OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(DocNewAdapters.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(DocNewAdapters.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * The records shown. getItemCount reads its size, so the list must not be null.
     */
    private List<DocNew> filePath;
    private int rowLayout;
    private Context context;

    public NewCustomerHistory_Adapter(Context context, List<DocNew> filePath) {

        this.filePath = filePath;
        // The row layout is fixed here rather than passed in by callers.
        this.rowLayout = R.layout.layout_list_item_doctor_new_add;
        this.context = context;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params while leaving it to RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {

        // Every field is set on each bind because holders are recycled; a field left unset would
        // keep the text of whichever row last used this holder.
        holder.farmer_name_value.setText(filePath.get(position).getDoc_name());
        holder.doc_city.setText(filePath.get(position).getCity());
        holder.doc_cnic.setText(filePath.get(position).getDoc_cnic_num());
        holder.doc_desig.setText(filePath.get(position).getDoc_desig());
        holder.doc_add.setText(filePath.get(position).getDoc_address());
        holder.doc_phone.setText(filePath.get(position).getDoc_phone_num());
    }

    @Override
    public int getItemCount() {
        return filePath.size();
    }

    /**
     * Looks up the row's views once per holder and forwards clicks and long clicks to the
     * adapter's listeners with the row's position.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView farmer_name_value;
        TextView doc_city;
        TextView doc_cnic;
        TextView doc_desig;
        TextView doc_add;
        TextView doc_phone;
        LinearLayout linearlayout;
        View view;
        Button delete;
        Button update;

        public HomeViewHolder(View view) {
            super(view);
            this.view = view;
            linearlayout = view.findViewById(R.id.linearlayout);
            farmer_name_value = view.findViewById(R.id.doc_name_value);
            doc_city = view.findViewById(R.id.doc_city);
            doc_cnic = view.findViewById(R.id.doc_cnic);
            doc_desig = view.findViewById(R.id.doc_desig);
            doc_add = view.findViewById(R.id.doc_address);
            doc_phone = view.findViewById(R.id.doc_phone);
            // Clicks are registered on the row's root view and long clicks on linearlayout, so
            // onClick receives the root and onLongClick receives linearlayout; the switches below
            // match on those views' ids.
            this.view.setOnClickListener(this);
            linearlayout.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.linearlayout:
                    if (onItemClickListener != null) {
                        // Callbacks get the row's root view, not the view that was clicked,
                        // together with the holder's position at click time.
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
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.linearlayout:
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(this.view, getPosition());
                    }
                    break;

            }
            // Returning true consumes the long press for every id, so no ordinary click follows
            // it.
            return true;
        }
    }


    /**
     * Click callbacks for the whole row and its delete and update actions, each with the row
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onDeleteClick(View view, int position);
        void onUpdateClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

}
