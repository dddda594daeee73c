/*
 * Shows a day's planned calls in a RecyclerView, one row per DayView_Model, and turns an empty
 * list into a single "No Plans" placeholder row. For each row it fills in the name, mobile, city,
 * type icon and activity labels, resolving a group call's member ids to names through the local
 * Database. The row's Submit button works only for unexecuted plans. Pressing it copies the plan's
 * fields into a Bundle, sets the static ExtraClass flags and starts ExePlannedActivity. Row click
 * and long-click callbacks go to optional listeners set through the two setters.
 */
package com.application.bmc.prosafe.Activities.DayView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.ExePlannedActivity;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;

public class DayView_Adapter extends RecyclerView.Adapter<DayView_Adapter.HomeViewHolder> {
	/**
	 * Scratch reference shared by onBindViewHolder and every Submit click handler; each reassigns
	 * it before use, so it holds whichever item was touched last and carries no state between
	 * calls.
	 */
	DayView_Model tempValues = (DayView_Model) null;
	/**
	 * Raw list expected to hold only DayView_Model items, since binding and clicks cast each
	 * element; the adapter keeps this same reference, so callers must notify the adapter after
	 * changing the list.
	 */
	private ArrayList data;
	private Context context;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	private int rowLayout;
	public DayView_Adapter(Context context, ArrayList data) {
		this.data = data;
		rowLayout = R.layout.list_dayview_item;
		this.context=context;
	}
	public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
		this.onItemClickListener = mItemClickListener;
	}

	public void setOnLongClickListener(OnItemLongClickListener mItemLongClickListener) {
		this.onItemLongClickListener = mItemLongClickListener;
	}

	@Override
	public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
		return new HomeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(HomeViewHolder homeViewHolder, int position) {
		// An empty list still yields one row (see getItemCount), so position 0 is bound as a
		// placeholder here and data.get is never called on an empty list.
		int dataSize=data.size();
		String name="";
		if(dataSize<=0){
			homeViewHolder.text.setText("No Plans");
			homeViewHolder.text1.setText("");
			homeViewHolder.text2.setText("");
			homeViewHolder.text3.setText("");
			homeViewHolder.text4.setText("");
			homeViewHolder.actText.setText("");
			homeViewHolder.typeText.setText("");
			homeViewHolder.mobText.setText("");
			homeViewHolder.cityText.setText("");
			homeViewHolder.typeImg.setVisibility(View.INVISIBLE);
			// A click listener from an earlier bind stays attached to this recycled button, so
			// disabling and hiding it keeps the placeholder from submitting.
			homeViewHolder.edit.setEnabled(false);
			homeViewHolder.edit.setBackgroundResource(R.color.disabled_color);
			homeViewHolder.edit.setVisibility(View.INVISIBLE);
			homeViewHolder.callTypeValue.setText("");

			homeViewHolder.callType.setVisibility(View.GONE);


		}
		else {
			tempValues = null;
			tempValues = (DayView_Model) data.get(position);
			// These views may have been hidden when this holder last showed the placeholder, so
			// every real bind makes them visible again.
			homeViewHolder.typeImg.setVisibility(View.VISIBLE);
			homeViewHolder.edit.setVisibility(View.VISIBLE);
			homeViewHolder.callType.setVisibility(View.VISIBLE);
			homeViewHolder.edit.setText("Submit");
			// Only plans whose type is exactly "unExecutedPlan" can be submitted; any other type
			// greys the button out and disables it.
			if (tempValues.getType().toString().equals("unExecutedPlan")) {
				homeViewHolder.edit.setEnabled(true);
				homeViewHolder.edit.setBackgroundResource(R.drawable.button_bg);
			} else {
				homeViewHolder.edit.setEnabled(false);
				homeViewHolder.edit.setBackgroundResource(R.color.disabled_color);
			}
			// Activity id "6" is labelled Marketing and shows no call type; every other id is
			// labelled Call.
			if(tempValues.getActId().equals("6")){
				homeViewHolder.text4.setText("Marketing");
				homeViewHolder.callTypeValue.setText("");
			}else {
				homeViewHolder.text4.setText("Call");
				// Only "0" is labelled Single; any other value is labelled Farmer Gathering.
				if(tempValues.getcalltype().equals("0")){
					homeViewHolder.callTypeValue.setText("Single");
				}else {
					homeViewHolder.callTypeValue.setText("Farmer Gathering");
				}
			}
			char k[] = tempValues.getclass().toCharArray();
			// A group call lists its members' names, looked up by their ids
			if (tempValues.getdocname().contentEquals("Group Call")) {
				name = "";
				String allDocsId[] = tempValues.getdocArray().split(",");
				String nameOfDocs[] = new String[allDocsId.length];
				nameOfDocs = tempValues.getdocArray().split(",");
				Database DB = new Database(context);
				DB.open();
				// Builds a comma-joined name list with no trailing comma: for docArray "12,15" it
				// yields the name for 12, a comma, then the name for 15. The database is opened
				// and closed on every bind of a group-call row.
				for (int j = 0; j < nameOfDocs.length; j++) {
					if (j == nameOfDocs.length - 1) {
						name = name + DB.getAllDoctorsOfEmployeeByObjectByDocID(nameOfDocs[j]).getDocname();
					} else {
						name = name + DB.getAllDoctorsOfEmployeeByObjectByDocID(nameOfDocs[j]).getDocname() + ",";
					}
				}
				DB.close();
				homeViewHolder.text.setText(name);
			} else {
				homeViewHolder.text.setText(tempValues.getdocname());
			}
			homeViewHolder.text1.setText(tempValues.getMobNumb());
			homeViewHolder.text2.setText(tempValues.getCity());
			String doctype = tempValues.getDoctype();
			homeViewHolder.text3.setText(doctype);
			// Any other doctype clears the image this recycled holder showed before.
			if (doctype.equals("Farmer")) {
				homeViewHolder.typeImg.setImageResource(R.drawable.user_farmer);
			} else if (doctype.equals("Consultant")) {
				homeViewHolder.typeImg.setImageResource(R.drawable.user_doctor);
			} else if (doctype.equals("Trader")) {
				homeViewHolder.typeImg.setImageResource(R.drawable.user4);
			} else {
				homeViewHolder.typeImg.setImageDrawable(null);
			}
			homeViewHolder.edit.setVisibility(View.VISIBLE);


			// The tag records this row's position at bind time and the handler reads it back, so
			// it points to the right item only while the list is unchanged since the last bind.
			homeViewHolder.edit.setTag(position);
			homeViewHolder.edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int pos = (int) v.getTag();
					tempValues = (DayView_Model) data.get(pos);

					tempValues.getplanid();
					// Each extra is keyed by its model field's name, except that clas goes under
					// "class" and calltype under "callType"; the receiving activity must read
					// these exact keys.
					Bundle bundle = new Bundle();
					bundle.putString("docode", tempValues.getdocode());
					bundle.putString("docname", tempValues.getdocname());
					bundle.putString("company", tempValues.getCompany());
					bundle.putString("docid", tempValues.getdocid());
					bundle.putString("spec", tempValues.getspec());
					bundle.putString("class", tempValues.getclass());
					bundle.putString("plannerid", tempValues.getplanid());
					bundle.putString("st", tempValues.getst());
					bundle.putString("et", tempValues.getet());
					bundle.putString("type", tempValues.getType());
					bundle.putString("desc", tempValues.getdesc());
					bundle.putString("p1", tempValues.getp1());
					bundle.putString("p2", tempValues.getp2());
					bundle.putString("p3", tempValues.getp3());
					bundle.putString("r1", tempValues.getr1());
					bundle.putString("r2", tempValues.getr2());
					bundle.putString("r3", tempValues.getr3());
					bundle.putString("s1", tempValues.gets1());
					bundle.putString("s2", tempValues.gets2());
					bundle.putString("s3", tempValues.gets3());
					bundle.putString("g1", tempValues.getg1());
					bundle.putString("g2", tempValues.getg2());
					bundle.putString("g3", tempValues.getg3());
					bundle.putString("callType", tempValues.getcalltype());
					bundle.putString("docArray", tempValues.getdocArray());
					bundle.putString("actId", tempValues.getActId());
					// The static flags are set before startActivity, so they already hold this
					// plan's values when the next screen starts: isplanned is always true, and
					// isSingle is true only for calltype "0".
					ExtraClass.isplanned = true;

					if(tempValues.getcalltype().contentEquals("0")){
						ExtraClass.isSingle=true;
					}else {
						ExtraClass.isSingle=false;
					}
					// Starting an activity from this context works as written only when it is an
					// Activity; otherwise Android requires FLAG_ACTIVITY_NEW_TASK.
					Intent inte = new Intent(context, ExePlannedActivity.class);
					inte.putExtras(bundle);
					context.startActivity(inte);
				}
			});

		}



	}

	/**
	 * Returns 1 for an empty list so the "No Plans" row is drawn; otherwise returns one row per
	 * item.
	 */
	@Override
	public int getItemCount() {
		if(data.size()<=0){
			return 1;
		}
		else {
			return data.size();
		}

	}

	/**
	 * Callbacks the holder dispatches by the clicked view's id: update, row and delete.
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
		View view;
		TextView text, text1, text2, text3, text4;
		TextView edit;
		TextView typeText,mobText,cityText,actText;
		ImageView typeImg;
		LinearLayout linearlayout;
		View left_border;
		LinearLayout thumbnail;
		TextView callType;
		TextView callTypeValue;
		public HomeViewHolder(View itemView) {
			super(itemView);
			this.view = itemView;
			text = (TextView) view.findViewById(R.id.name);
			text1 = (TextView) view.findViewById(R.id.sp);
			text2 = (TextView) view.findViewById(R.id.cl);
			text3 = (TextView) view.findViewById(R.id.doctype);
			text4 = (TextView) view.findViewById(R.id.act);
			edit = (TextView) view.findViewById(R.id.ec);
			 typeText = (TextView) view.findViewById(R.id.typeText);
			 mobText=(TextView) view.findViewById(R.id.mobText);
			 cityText=(TextView)view.findViewById(R.id.cityText);
			 typeImg=(ImageView)view.findViewById(R.id.typeimg);
			 actText=(TextView)view.findViewById(R.id.activityText);
			 callType=(TextView)view.findViewById(R.id.callType);
			 callTypeValue=(TextView)view.findViewById(R.id.callTypeValue);

			// Only the root item view is registered, so onClick and onLongClick receive that root
			// and act only if its id matches one of their cases; otherwise nothing is dispatched.
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position is read when the click happens, not captured at bind time.
			final int adapterPosition = getPosition();
			switch (v.getId()) {
				case R.id.update:
					if (onItemClickListener != null) {
						onItemClickListener.onUpdateClick(view, adapterPosition);
					}
					break;
				case R.id.linearlayout:
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(view, adapterPosition);
					}
					break;
				case R.id.delete:
					if (onItemClickListener != null) {
						onItemClickListener.onDeleteClick(view, adapterPosition);
					}
					break;
				default:
					break;
			}
		}

		@Override
		public boolean onLongClick(View v) {
			int adapterPosition = getPosition();
			switch (v.getId()) {
				case R.id.linearlayout:
					if (onItemLongClickListener != null) {
						onItemLongClickListener.onItemLongClick(view, adapterPosition);
					}
					break;
			}
			// Consumes the long press only when a long-click listener is set, so that otherwise the
			// press still clicks the row.
			return onItemLongClickListener != null;
		}
	}

	public void setCustomerImage()
	{

	}
}
