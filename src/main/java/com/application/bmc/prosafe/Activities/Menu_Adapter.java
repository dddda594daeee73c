/*
 * A RecyclerView adapter shows one row per menu entry, pairing menuName[i] with the drawable
 * Imageid[i] in the list_menu_item layout. An empty menuName yields a single "No Plans" row. Row
 * clicks and long clicks are forwarded to listeners set through the setters. Holders read those
 * fields at each event, so listeners may be set or changed after binding.
 */
package com.application.bmc.prosafe.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.R;

public class Menu_Adapter extends RecyclerView.Adapter<Menu_Adapter.HomeViewHolder> {


    /**
     * The two arrays are parallel. Imageid needs at least as many entries as menuName, because
     * binding indexes both with the same position.
     */
    final String[] menuName;
    final int[] Imageid;
    private Context context;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;
    private int rowLayout;

    public Menu_Adapter(Context context, String[] menuName, int[] Imageid) {
        this.Imageid = Imageid;
        this.menuName = menuName;
        this.rowLayout = R.layout.list_menu_item;
        this.context = context;

    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);

        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {

        if(menuName.length <= 0) {
            // The placeholder row leaves the image at the layout's default.
            holder.text.setText("No Plans");
            return;
        }

        holder.text.setText(menuName[position]);
        holder.typeImg.setImageResource(Imageid[position]);


    }

    @Override
    public int getItemCount() {
        // Zero names still report one item so the placeholder row exists; three names give three
        // rows.
        return menuName.length <= 0 ? 1 : menuName.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused at another position.
        // onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        View view;

        TextView text;

        ImageView typeImg;

        public HomeViewHolder(View v) {
            super(v);
            view = v;
            text = view.findViewById(R.id.itemtext);
            typeImg=view.findViewById(R.id.itemimage);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The listener receives the holder's root view and its position, whichever child
                // was tapped.
                onItemClickListener.onItemClick(view,getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Reacts only to views with id linearlayout, and consumes the long press only when a
            // long-click listener is set, so that otherwise the press still opens the row.
            switch (v.getId()){
                case R.id.linearlayout:
                    if(onItemLongClickListener != null){
                        onItemLongClickListener.onItemLongClick(view, getPosition());
                    }
            }
            return onItemLongClickListener != null;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(View v, int position);
    }
}
