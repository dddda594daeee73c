/*
 * Binds saved contact-point records to list rows showing the activity name, the start and end
 * times, and a green Executed label. The constructor holds the caller's list for display and also
 * copies it into data1. getCount returns the list size, so an empty list draws no rows at all.
 */
package com.application.bmc.prosafe.Activities.SavedContactPoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ContactPoint.Models.ContactPointDataObject;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;
import java.util.List;

public class SavedCallsManager_Adapter extends BaseAdapter {

	private Activity activity;
	public List<ContactPointDataObject> data;
	public List<ContactPointDataObject> data1;
	private static LayoutInflater inflater = null;

	public SavedCallsManager_Adapter(Activity a, List<ContactPointDataObject> d) {
		activity = a;
		data = d;

		data1 = new ArrayList<ContactPointDataObject>();
		data1.addAll(data);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// Unlike the saved-calls adapter, there is no placeholder row here: an empty list gives
		// zero rows.
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A row is inflated only when there is none to recycle; recycled rows are rebound with the
		// values below.
		if (convertView == null)
			vi = inflater.inflate(R.layout.saved_contact_point_list_item, null);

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
		TextView statustext = (TextView) vi.findViewById(R.id.statustext);
		// The status text is hidden in both branches, and ExtraClass.isOk records whether the list
		// had rows when this row was bound.
		if (data.size() <= 0) {
			statustext.setVisibility(View.INVISIBLE);
			ExtraClass.isOk = false;
		} else {
			statustext.setVisibility(View.INVISIBLE);
			ExtraClass.isOk = true;
			title.setText(data.get(position).getActivityName());
			artist.setText("Start Time : " + data.get(position).getStartTime()
					+ ", End Time: " + data.get(position).getEndTime());

			list_image.setVisibility(View.VISIBLE);


				// Every row shows Executed in green whatever the record holds.
				type.setTextColor(Color.rgb(30, 156, 17));
				type.setText("Executed");

		}
		return vi;
	}

}
