/*
 * Binds a list of locally saved new-customer records into RecyclerView rows and passes row taps to
 * a listener that the host activity sets. Each holder looks up its row views once.
 * onBindViewHolder fills those views for the row's position with the name, city, first mobile
 * number and a colored sent status. The listener is kept in a package-visible field so the
 * activity can read it back and move it to a replacement adapter.
 */
package com.application.bmc.prosafe.Activities.NewDoctors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Models.AddDocNew;
import com.application.bmc.prosafe.R;

import java.util.List;

public class SavedNewDoc_Adapter extends RecyclerView.Adapter<SavedNewDoc_Adapter.HomeViewHolder> {

    private final int rowLayout;
    private final Context context;
    private final List<AddDocNew> data;
    /**
     * Null until setOnItemClickListener is called, and while it is null a row tap does nothing.
     */
    OnItemClickListener onItemClickListener;



    public SavedNewDoc_Adapter(Context context, List<AddDocNew> data) {
        this.data = data;
        this.rowLayout = R.layout.saved_new_doc_list_item;
        this.context = context;
    }


    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing the
        // parent still applies the layout params from the XML.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int i) {

        if (data.size() <= 0) {
            holder.farmer_name_value.setText("No Data in Cache");
        } else {
            holder.farmer_name_value.setText(data.get(i).getName());
            holder.doc_city.setText(data.get(i).getCity());
            holder.doc_phone.setText(data.get(i).getMobile1());


            // Only the exact text "Executed" shows the green status, and any other stored value
            // shows the red "UnExecuted" label; the stored status must be non-null.
            if (data.get(i).getIsSend().equals("Executed")) {
                holder.executionStatus.setText("Executed");
                holder.executionStatus.setTextColor(Color.rgb(30, 156, 17));
            } else {

                holder.executionStatus.setText("UnExecuted");
                holder.executionStatus.setTextColor(Color.rgb(156, 26, 17));

            }

        }

    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView farmer_name_value, doc_desig,doc_city,doc_add,doc_cnic,doc_phone,executionStatus  ;;
        LinearLayout linearlayout;
        View view;

        public HomeViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            farmer_name_value = (TextView) view.findViewById(R.id.doc_name_value);
            doc_city = (TextView) view.findViewById(R.id.doc_city);

            doc_phone = (TextView) view.findViewById(R.id.doc_phone);
            // The status text goes into the view whose id is duration.
            executionStatus = (TextView) view.findViewById(R.id.duration);


            // The whole row is clickable, and the holder itself handles the click.
            this.view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Passes the row view and the holder's current position; the activity uses that
                // position as an index into its own list.
                onItemClickListener.onItemClick(view,getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
