package com.application.bmc.prosafe.Activities.SurveyForm.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyDataSendingJson;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the saved survey list: one row per survey, or a single placeholder row when the
 * list is empty. Twin of LazyAdapterQuiz.
 */
public class LazyAdapterSurvey extends BaseAdapter {

	private Activity activity;

	public List<SurveyDataSendingJson> data, dataCopy;
	private static LayoutInflater inflater = null;

	public LazyAdapterSurvey(Activity a,
			List<SurveyDataSendingJson> callslists) {
		activity = a;
		this.data = callslists;

		this.dataCopy = new ArrayList<SurveyDataSendingJson>();
		dataCopy.addAll(data);
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Never returns 0, so an empty list still yields one row for the "No Data in Cache" message.
	 */
	public int getCount() {
		if (data.size() <= 0)
			return 1;
		else
			return data.size();
	}

	public Object getItem(int position) {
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
		TextView survey = (TextView) vi.findViewById(R.id.title);
		TextView customer = (TextView) vi.findViewById(R.id.artist);
		TextView isSend = (TextView) vi.findViewById(R.id.duration);

		String surveyDate = "";

		// ExtraClass.isOk is a shared static flag: Saved_Survey ignores taps while it is false.
		if (data.size() <= 0) {
			ExtraClass.isOk = false;
			survey.setText("No Data in Cache");
			customer.setText("");
			isSend.setText("");
			callType.setText("");
		} else {
			ExtraClass.isOk = true;
			try {
				// Keeps only the date part of the stored date-time, e.g. "03/15/2024 10:20:00"
				// gives "03/15/2024". On a parse failure the date column stays empty.
				DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
				surveyDate = format.format(format.parse(data.get(position).getSurveyDateTime()));
			} catch (ParseException | NullPointerException e) {
				e.printStackTrace();
			}

			survey.setText(data.get(position).getSurveyName());
			customer.setText(data.get(position).getCustName());
			isSend.setText("Is Send: " + data.get(position).getIsSend());
			callType.setText(surveyDate);
		}
		return vi;
	}
}
