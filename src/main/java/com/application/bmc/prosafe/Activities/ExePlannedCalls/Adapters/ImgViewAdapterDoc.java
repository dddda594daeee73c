/*
 * Shows a grid or strip of image cells from a list of ImgViewDoc, where "+" entries show a text
 * tile and the rest load a photo with Glide. Each holder reports taps and long presses on the
 * whole cell, with its current position, to the optional listeners. The caller keeps the list and
 * decides what "+" and the other entries do, for example adding or removing a photo.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.ImgViewDoc;
import com.application.bmc.prosafe.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Photo strip of the new-farmer form (and, through ImgViewAdapter, of the new-customer form). An
 * entry named "+" is drawn as the add tile; every other entry shows its picture (getImg_name_uri, a file path)
 * through Glide. Taps and long presses are reported with the position.
 */
public class ImgViewAdapterDoc extends RecyclerView.Adapter<ImgViewAdapterDoc.HomeViewHolder> {

    private Activity context;
    /**
     * The wildcard lets ImgViewAdapter pass its List<ImgView> here. The adapter only reads from
     * the list.
     */
    private List<? extends ImgViewDoc> statusList;
    private int rowLayout;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public ImgViewAdapterDoc(Activity context, List<? extends ImgViewDoc> statusList) {
        this.context = context;
        this.statusList = statusList;
        this.rowLayout = R.layout.item_img_view;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The callback shares its name with the interface and with the registering method below.
     */
    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This setter registers the long-press callback, even though it looks like a callback.
     */
    public void OnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        ImgViewDoc img = statusList.get(position);
        // A recycled holder may still have a load pending for its previous entry. Clearing it
        // first stops an old photo from landing in this cell.
        Glide.with(context).clear(holder.photo);
        if ("+".equals(img.getImg_name_str())) {
            holder.addTile.setVisibility(View.VISIBLE);
            // The add tile must also drop any picture left from an earlier binding.
            holder.photo.setImageDrawable(null);
        } else {
            holder.addTile.setVisibility(View.GONE);
            // With a null path the cell stays blank after the clear above.
            if (img.getImg_name_uri() != null) {
                Glide.with(context).load(img.getImg_name_uri()).fitCenter().into(holder.photo);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return statusList == null ? 0 : statusList.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        View view;
        ImageView photo;
        TextView addTile;

        public HomeViewHolder(View view) {
            super(view);
            this.view = view;
            photo = view.findViewById(R.id.img_view);
            addTile = view.findViewById(R.id.img_add);
            // Listeners sit on the whole cell, so a tap on the add tile or on the photo reports
            // the same position.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (onItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemLongClickListener.OnItemLongClickListener(view, position);
            }
            // The long press is consumed even without a listener, so it is not also delivered as a
            // tap.
            return true;
        }
    }
}
