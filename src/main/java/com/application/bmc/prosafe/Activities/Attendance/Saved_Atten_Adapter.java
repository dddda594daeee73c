/*
 * Renders cached attendance records as list rows showing type, date-time and status, with the
 * status text coloured by whether it equals "UnExecuted". An empty list yields a single "No Data
 * in Cache" row and clears the shared ExtraClass.isOk flag, while drawing any real record sets it.
 * The activity reads that flag to decide whether a tap may open the send dialog.
 */
package com.application.bmc.prosafe.Activities.Attendance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.R;

import java.util.List;

public class Saved_Atten_Adapter extends BaseAdapter {

	private Activity activity;
	public List<Saved_Atten_Model> data;
	/**
	 * Static, so each new adapter replaces it with an inflater from its own activity.
	 */
	private static LayoutInflater inflater = null;



	public Saved_Atten_Adapter(Activity a, List<Saved_Atten_Model> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		// One placeholder row is shown when there is no cached data
		return data.size()<=0?1:data.size() ;
	}

	public Object getItem(int position) {
		// Returns the position itself, not a record; the activity indexes its own list instead.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row keeps its old texts and colour, so each branch below sets every field
		// again.
		if (convertView == null)
			vi = inflater.inflate(R.layout.attrow, null);
		TextView title = (TextView) vi.findViewById(R.id.title); // title
		TextView artist = (TextView) vi.findViewById(R.id.artist); // date
		TextView duration = (TextView) vi.findViewById(R.id.duration); // status

		if(data.size()<=0)
		{
			// Global flag: the most recently drawn row decides its value.
			ExtraClass.isOk=false;
			title.setText("No Data in Cache");
			artist.setText("");
			duration.setText("");
		}
		else
		{
			ExtraClass.isOk=true;
			title.setText(data.get(position).type);// type
			artist.setText("DateTime : "+data.get(position).st);// date
			duration.setText("Status : "+data.get(position).status);// status

			// Any status other than "UnExecuted", such as "Executed", is drawn green.
			if(data.get(position).status.toString().equals("UnExecuted"))
			{
				duration.setTextColor(Color.rgb(156, 26, 17));
			}
			else
			{
				duration.setTextColor(Color.rgb(30, 156, 17));	
			}
		}


		return vi;
	}



}
