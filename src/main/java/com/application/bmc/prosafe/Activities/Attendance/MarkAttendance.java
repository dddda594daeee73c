/*
 * Shows a dialog for marking attendance, but only when fine or coarse location permission is held;
 * without either it shows a toast and returns before anything is set up. Location updates start
 * before the dialog opens, and the dismiss listener stops them whichever way the dialog closes.
 * Save reads the spinner position, the listener's latest coordinates and the description, writes
 * one row through activity.db, and then recreates the activity. The caller's Saved_Attendance must
 * expose an open/close-able db, because each save opens and closes it.
 */
package com.application.bmc.prosafe.Activities.Attendance;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.SpinnerItemModel;
import com.application.bmc.prosafe.Activities.SpinnerItemsCustomAdapter;
import com.application.bmc.prosafe.ConnectivityAndDate.MyLocationListener;
import com.application.bmc.prosafe.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Marks attendance from Saved_Attendance's "Attendance" menu item: a type from the attendance types
 * the download stored (AttendanceTypeCount, AttendanceTypeID_n, AttendanceTypeName_n), a description,
 * the time and a GPS fix, saved with addAtt as "UnExecuted" for Saved_Attendance to send.
 */
public class MarkAttendance {

	public static void show(final Saved_Attendance activity) {
		final SharedPreferences settings = activity.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
		final List<SpinnerItemModel> types = new ArrayList<SpinnerItemModel>();
		// Position 0 is the placeholder, so spinner position n is stored type n-1.
		types.add(new SpinnerItemModel("Select Attendance Type"));
		// The count is read again on every pass. With AttendanceTypeCount 3 the spinner holds the
		// placeholder plus AttendanceTypeName_0 to AttendanceTypeName_2. A missing name becomes an
		// empty row.
		for (int n = 0; n < settings.getInt("AttendanceTypeCount", 0); n++) {
			types.add(new SpinnerItemModel(settings.getString("AttendanceTypeName_" + n, "")));
		}

		final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		final MyLocationListener mlocListener = new MyLocationListener();
		// The dialog is allowed when either permission is granted, and refused only when both are
		// missing.
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(activity, "Permission Should be granted", Toast.LENGTH_LONG).show();
			return;
		}
		// Satellite updates need fine permission; with coarse only, the network provider is asked.
		String provider = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		// A minimum time of 0 and a distance of 0 ask for every update the provider gives.
		// mlocListener keeps the latest coordinates for the Save handler to read.
		locationManager.requestLocationUpdates(provider, 0, 0, mlocListener);

		final View view = activity.getLayoutInflater().inflate(R.layout.dialog_mark_attendance, null);
		final Spinner type = (Spinner) view.findViewById(R.id.att_type);
		final EditText desc = (EditText) view.findViewById(R.id.att_desc);
		type.setAdapter(new SpinnerItemsCustomAdapter(activity, R.layout.spinner_item, R.id.title, types));

		// Both buttons are given null listeners. Cancel therefore just dismisses the dialog, which
		// runs the dismiss listener below.
		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Mark Attendance")
				.setView(view)
				.setPositiveButton("Save", null)
				.setNegativeButton("Cancel", null)
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// This runs on Cancel, on back, on outside touch and after a successful save, so
				// updates never outlive the dialog.
				locationManager.removeUpdates(mlocListener);
			}
		});
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				// Set here so that a refusal keeps the dialog open.
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = type.getSelectedItemPosition();
						// Position 0 is the "Select Attendance Type" placeholder.
						if (position == 0) {
							Toast.makeText(activity, "Provide Attendance Type", Toast.LENGTH_LONG).show();
						} else if (mlocListener.lat == 0 || mlocListener.lng == 0) {
							Toast.makeText(activity, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
						} else {
							// The time is the device's local time in 24-hour form, used as the
							// attendance time.
							String now = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
							// The name comes from the spinner list and the id from preferences at
							// position - 1. For example, position 2 gives AttendanceTypeName_1 and
							// AttendanceTypeID_1. The row is stored as "UnExecuted" and its last
							// field is empty.
							Saved_Atten_Model att = new Saved_Atten_Model(settings.getString("empid", ""),
									types.get(position).getTitle(), settings.getString("AttendanceTypeID_" + (position - 1), ""), now, "UnExecuted",
									String.valueOf(mlocListener.lat), String.valueOf(mlocListener.lng),
									desc.getText().toString(), "");
							// The database is opened only for this one insert and closed straight
							// after.
							activity.db.open();
							activity.db.addAtt(att);
							activity.db.close();
							dialog.dismiss();
							// Saved_Attendance lists the new row as its onCreate builds the list.
							activity.recreate();
							Toast.makeText(activity, "The Attendance is Saved in your Local Database", Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});
		dialog.show();
	}
}
