/*
 * Shows a list of DocNew records as rows, copying name, city, CNIC number, designation, address
 * and phone into each row's text views, and passes row taps and long presses to listeners the
 * owner registers. The adapter reads the list it was given on every bind and count, so that list
 * must be non-null, and changes to it appear only after the RecyclerView is notified. Each view
 * holder looks up its text views once. It then handles clicks by picking a callback from the
 * clicked view's id and reporting the holder's position.
 */
package com.application.bmc.prosafe.Activities.Farmers;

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

public class FarmerNewAddAdapters extends RecyclerView.Adapter<FarmerNewAddAdapters.HomeViewHolder> {
	private Context context;
	private List<DocNew> filePath;
	private int rowLayout;
	/**
	 * Both listeners stay null until a setter runs, and every dispatch below checks for null, so
	 * taps made before registration are dropped.
	 */
	DocNewAdapters.OnItemClickListener onItemClickListener;
	DocNewAdapters.OnItemLongClickListener onItemLongClickListener;

	public FarmerNewAddAdapters(Context Context, List<DocNew> filePath) {
		this.filePath = filePath;
		// Every row uses this one layout, so onCreateViewHolder ignores its view type argument.
		this.rowLayout = R.layout.layout_list_item_farmer_new_add;
		this.context = Context;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onDeleteClick(View view, int position);
		void onUpdateClick(View view, int position);
	}

	public void setOnItemClickListener(DocNewAdapters.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	public interface OnItemLongClickListener {
		void onItemLongClick(View view, int position);
	}

	public void setOnLongClickListener(DocNewAdapters.OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	@Override
	public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflating with the parent but attachToRoot false gives the row layout params from the
		// RecyclerView and leaves attaching it to the RecyclerView itself.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
		return new HomeViewHolder(v);
	}

	@Override
	public void onBindViewHolder(HomeViewHolder holder, final int i) {

		// Position i indexes straight into the list, so the list must not shrink without notifying
		// the adapter, or get throws an index error.
		holder.farmer_name_value.setText( filePath.get(i).getDoc_name());
		holder.doc_city.setText( filePath.get(i).getCity());
		holder.doc_cnic.setText( filePath.get(i).getDoc_cnic_num());
		holder.doc_desig.setText( filePath.get(i).getDoc_desig());
		holder.doc_add.setText( filePath.get(i).getDoc_address());
		holder.doc_phone.setText( filePath.get(i).getDoc_phone_num());

	}

	@Override
	public int getItemCount() {
		return filePath.size();
	}

	public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
			View.OnLongClickListener {
		View view;
		Button update;
		Button delete;
		LinearLayout linearlayout;
		TextView farmer_name_value;
		TextView doc_city;
		TextView doc_cnic;
		TextView doc_desig;
		TextView doc_add;
		TextView doc_phone;
		public HomeViewHolder(View itemView) {
			super(itemView);
			this.view = itemView;
			// The long-press listener goes only on this inner layout, while the short-click
			// listener goes on the whole row root.
			linearlayout = itemView.findViewById(R.id.linearlayout);
			farmer_name_value = itemView.findViewById(R.id.doc_name_value);
			doc_city = itemView.findViewById(R.id.doc_city);
			doc_cnic = itemView.findViewById(R.id.doc_cnic);
			doc_desig = itemView.findViewById(R.id.doc_desig);
			doc_add = itemView.findViewById(R.id.doc_address);
			doc_phone = itemView.findViewById(R.id.doc_phone);
			this.view.setOnClickListener(this);
			linearlayout.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// The case is chosen by the id of the view the click came from, and only the row root
			// is registered here, so that view's id decides whether the tap counts as an item,
			// update or delete tap; every callback receives the row root, not the clicked view.
			switch (view.getId()) {
				case R.id.linearlayout:
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(this.view, getPosition());
					}
					break;
				case R.id.update:
					if (onItemClickListener != null) {
						onItemClickListener.onUpdateClick(this.view, getPosition());
					}
					break;
				case R.id.delete:
					if (onItemClickListener != null) {
						onItemClickListener.onDeleteClick(this.view, getPosition());
					}
					break;

			}
		}
		@Override
		public boolean onLongClick(View view) {
			switch (view.getId()){
				case R.id.linearlayout:
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(this.view, getPosition());
					}
					break;
			}
			// Returning true consumes the long press even when no listener is set or the id does
			// not match, so no ordinary click follows it.
			return true;
		}
	}
}
