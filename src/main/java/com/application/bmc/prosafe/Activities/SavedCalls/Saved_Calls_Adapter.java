/*
 * Binds saved call records to list rows and narrows them by name text and by planned status. The
 * constructor keeps the caller's list as the live rows and copies it into a second list that
 * serves as the full set. filter rebuilds the live list from that copy and asks the list to
 * redraw, and getView reads the live list by position. When no rows remain, one placeholder row
 * saying the cache is empty is drawn instead.
 */
package com.application.bmc.prosafe.Activities.SavedCalls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.R;
import com.lid.lib.LabelImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Saved_Calls_Adapter extends BaseAdapter {

	private Activity activity;
	/**
	 * These are the live rows shown by the list. It is the caller's own list object, so filter
	 * clears and refills the very list the caller handed in.
	 */
	public List<CallJsonToSend> data;
	/**
	 * Snapshot of the rows as they were at construction; every filter pass picks its results from
	 * it.
	 */
	public List<CallJsonToSend> data1;
	/**
	 * Static, so each new adapter replaces the inflater shared by every instance.
	 */
	private static LayoutInflater inflater = null;

	public Saved_Calls_Adapter(Activity a, List<CallJsonToSend> d) {
		activity = a;
		data = d;

		data1 = new ArrayList<CallJsonToSend>();
		data1.addAll(data);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// Reports one row when the list is empty so that getView runs once and draws the
		// placeholder.
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	/**
	 * Returns the position itself, not the record, so callers reading the item get an Integer.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A row is inflated only when there is none to recycle. A recycled row keeps the
		// visibility and colours from its last bind, which is why both branches below reset them.
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_savedcalls_item, null);

		LabelImageView image = (LabelImageView) vi.findViewById(R.id.image);
		ImageView list_image = (ImageView) vi.findViewById(R.id.list_image);
		ImageView callTypeImg = (ImageView) vi
				.findViewById(R.id.callType_img);
		TextView callTypetxt = (TextView) vi
				.findViewById(R.id.callType);
		TextView callTypeValuetxt = (TextView) vi
				.findViewById(R.id.callType_value);
		TextView title = (TextView) vi.findViewById(R.id.title);
		TextView type = (TextView) vi.findViewById(R.id.type);
		TextView artist = (TextView) vi.findViewById(R.id.artist);
		TextView duration = (TextView) vi.findViewById(R.id.duration);
		LinearLayout actLayout = (LinearLayout) vi
				.findViewById(R.id.activityLayout);
		LinearLayout dateLayout = (LinearLayout) vi
				.findViewById(R.id.dateTimeLayout);
		TextView activityName = (TextView) vi.findViewById(R.id.activityName);
		TextView dateTimeName = (TextView) vi.findViewById(R.id.dateTimeValue);
		// Each bind stores in the shared static ExtraClass.isOk whether the row was drawn from
		// real data.
		if (data.size() <= 0) {
			image.setVisibility(View.INVISIBLE);
			ExtraClass.isOk = false;
			title.setText("No Data in Cache");
			artist.setText("");
			type.setText("");
			duration.setText("");
			callTypeValuetxt.setText("");
			callTypetxt.setText("");

			actLayout.setVisibility(View.GONE);
			list_image.setVisibility(View.GONE);
			callTypeImg.setVisibility(View.GONE);
			dateLayout.setVisibility(View.GONE);
		} else {
			actLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
			ExtraClass.isOk = true;
			title.setText(data.get(position).get_Docname());
			artist.setText("start time : " + data.get(position).get_st()
					+ " end time: " + data.get(position).get_et());

			duration.setText("Is Send: " + data.get(position).get_issend());

			image.setLabelText(data.get(position).get_issend());
			// Shows only the text before the first space of the execution date-time; a date and a
			// time separated by one space leave just the date.
			String[] dateTimeArray=data.get(position).getExecutionDateTime().split(" ");
			dateTimeName.setText(dateTimeArray[0]);

			list_image.setVisibility(View.VISIBLE);
			callTypeImg.setVisibility(View.VISIBLE);
			callTypetxt.setText(" Call Type: ");
			// Only the exact status UnExecuted gets the red label and text; any other status is
			// shown green.
			if (data.get(position).get_issend().toString()
					.equals("UnExecuted")) {
				duration.setTextColor(Color.rgb(156, 26, 17));
				image.setLabelBackgroundColor(Color.rgb(156, 26, 17));
			} else {

				duration.setTextColor(Color.rgb(30, 156, 17));
				image.setLabelBackgroundColor(Color.rgb(30, 156, 17));

			}
			// Planned state is the part of getIsPlanned before the first tilde. "No~x" counts as
			// unplanned, and any other prefix counts as planned.
			if (data.get(position).getIsPlanned().split("~")[0].equals("No")) {
				type.setTextColor(Color.rgb(156, 26, 17));
				type.setText("UnPlanned");
			} else {
				type.setTextColor(Color.rgb(30, 156, 17));
				type.setText("Planned");
			}

			// Call type "0" is shown as Single with the one-person icon; any other value is shown
			// as Farmer Gathering with the group icon.
			if (data.get(position).getCallType().contentEquals("0")) {
				callTypeValuetxt.setText("Single");
				callTypeImg.setImageResource(R.drawable.ic_user_silhouette);

			} else {
				callTypeValuetxt.setText("Farmer Gathering");
				callTypeImg.setImageResource(R.drawable.ic_multiple_users_silhouette);

			}

			// Activity code "6" is labelled Marketing and every other code Call.
			if (data.get(position).getActivity().equals("6")) {
				activityName.setText("Marketing");
			} else {
				activityName.setText("Call");

			}
		}
		return vi;
	}

	/**
	 * Rebuilds data from data1 using a case-insensitive substring match on get_Docname plus the
	 * planned flag. Flag "planned" keeps records whose tilde prefix is not No, "unplanned" keeps
	 * those whose prefix is No, and any other flag keeps all of them. Example: text "ali" with
	 * flag "unplanned" keeps "Khalid" with "No~x" but drops "Ali" with "Yes~x".
	 */
	public void filter(String charText, String flag) {
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		// Empty search text skips the name match, so only the flag decides which records stay.
		if (charText.length() == 0) {
			if (flag.equals("planned")) {
				for (CallJsonToSend crd : data1) {
					if (!crd.getIsPlanned().split("~")[0].equals("No"))
						data.add(crd);
				}
			}
			else if (flag.equals("unplanned")) {
				for (CallJsonToSend crd : data1) {
					if (crd.getIsPlanned().split("~")[0].equals("No"))
						data.add(crd);
				}
			}
			else {
				data.addAll(data1);
			}
		} else {
			for (CallJsonToSend crd : data1) {
				if (crd.get_Docname().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					if (flag.equals("planned")) {
						if (!crd.getIsPlanned().split("~")[0].equals("No"))
							data.add(crd);
					}
					else if (flag.equals("unplanned")) {
						if (crd.getIsPlanned().split("~")[0].equals("No"))
							data.add(crd);
					}
					else {
						data.add(crd);
					}
				}
			}
		}
		// Makes the list re-query getCount and redraw its rows from the refilled data.
		notifyDataSetChanged();
	}
}
