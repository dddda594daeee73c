/*
 * Backs a list view of quiz records. Each row shows a quiz's name, its send status and its date,
 * and an empty list yields a single placeholder row. While drawing rows, getView also sets the
 * shared static flag ExtraClass.isOk, which item-click code can read to tell a real row from the
 * placeholder.
 */
package com.application.bmc.prosafe.Activities.Quiz.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizDataSendingJson;
import com.application.bmc.prosafe.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LazyAdapterQuiz extends BaseAdapter {

	private Activity activity;

	/**
	 * dataCopy is a separate list filled once with the constructor's items, so later edits to the
	 * data list do not reach it.
	 */
	public List<QuizDataSendingJson> data, dataCopy;
	/**
	 * The inflater is static, so every instance shares one inflater, and each new adapter replaces
	 * it with one from its own activity.
	 */
	private static LayoutInflater inflater = null;

	public LazyAdapterQuiz(Activity a,
			List<QuizDataSendingJson> callslists) {
		activity = a;
		this.data = callslists;

		this.dataCopy = new ArrayList<QuizDataSendingJson>();
		dataCopy.addAll(data);
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// An empty list still reports one row, so getView gets called once and can draw the "No
		// Data in Cache" placeholder.
		if (data.size() <= 0)
			return 1;
		else
			return data.size();
	}

	public Object getItem(int position) {
		// Returns the position number itself, not the QuizDataSendingJson at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_row_survey, null);
		}
		TextView callType = (TextView) vi.findViewById(R.id.callType_value);
		TextView doctor = (TextView) vi.findViewById(R.id.title);
		TextView area = (TextView) vi.findViewById(R.id.artist);
		TextView producttype = (TextView) vi.findViewById(R.id.duration);

		String PlanDateTime = "";

		// The placeholder branch clears ExtraClass.isOk so row taps can be ignored while no real
		// data is shown.
		if (data.size() <= 0) {
			ExtraClass.isOk = false;
			doctor.setText("No Data in Cache");
			area.setText("");
			producttype.setText("");
			callType.setText("");
		} else {
			try {
				ExtraClass.isOk = true;
				DateFormat currentFormat = new SimpleDateFormat("MM/dd/yyyy");
				DateFormat desiredFormat = new SimpleDateFormat("MM/dd/yyyy");
				// Parsing and formatting with the same pattern normalizes the text: "3/5/2024
				// 10:30" parses leniently and ignores the trailing time, so it comes out as
				// "03/05/2024". On a ParseException, PlanDateTime stays "" and the date field is
				// left blank.
				PlanDateTime = desiredFormat.format(currentFormat.parse(data.get(position).getQuizDateTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			doctor.setText(data.get(position).getQuizName());
			area.setText("");
			producttype.setText("Is Send: " + data.get(position).getIsSend());
			callType.setText(PlanDateTime);
		}
		return vi;
	}
}
