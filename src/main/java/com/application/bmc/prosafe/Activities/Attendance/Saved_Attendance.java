/*
 * Lists attendance records cached in the local Database and lets the user resend one. A tap,
 * allowed only while the adapter reports a real row through ExtraClass.isOk, asks for
 * confirmation. On Yes the records are reloaded, and an "UnExecuted" one is handed to
 * BackgroundTask when a connection exists. The task posts the record to the setAttendance SOAP
 * method. On "Successfully" it marks the record "Executed" in the database and rebuilds the list;
 * every other reply becomes a toast. The row position is the only link between list and task, so
 * both rely on getAllAtt returning records in the same order.
 */
package com.application.bmc.prosafe.Activities.Attendance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Saved_Attendance extends AppCompatActivity {

	ListView list;
	List<Saved_Atten_Model> attlist;
	Saved_Atten_Adapter adapter;
	/**
	 * Opened and closed around each read or write rather than held open.
	 */
	Database db = new Database(this);
	SharedPreferences sharedpreferences,settings_bmcService;
	Button back;
	/**
	 * Tapped row position, read later by the dialog's Yes handler.
	 */
	int index;

	ConnectionDetector cd;
	/**
	 * Overwritten from cd.isConnectingToInternet() before every send.
	 */
	Boolean isInternetPresent = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listofcachedatt);

		setTitle("Saved Attendance");

		cd = new ConnectionDetector(this);
		// Get Refference
		list = (ListView) findViewById(R.id.list);

		back = (Button) findViewById(R.id.close);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishes this screen and opens the day view in its place.
				finish();
				Intent s = new Intent(Saved_Attendance.this, DayViewActivity.class);
				startActivity(s);
			}
		});

		// Only written, by stoppingServiceAndLogout.
		settings_bmcService = MainApplication
				.getAppContext()
				.getSharedPreferences(
						MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService,
						Context.MODE_PRIVATE);

		// Supplies MobileServiceUrl for the SOAP call and the username checked in the menu.
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES,
				Context.MODE_PRIVATE);
		// Database
		db.open();
		// The adapter receives this same list object; later reassignments of attlist do not change
		// what the adapter shows.
		attlist = db.getAllAtt();
		db.close();

		// Adapter
		adapter = new Saved_Atten_Adapter(this, attlist);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// False means only the placeholder row is shown, so no record exists at this
				// position and the tap is ignored.
				if (ExtraClass.isOk) {
					AlertDialog.Builder ad = new AlertDialog.Builder(
							Saved_Attendance.this);
					ad.setTitle(attlist.get(position).type);
					index = position;
					ad.setMessage("Are you sure you want to Send this now ?");
					ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Reloads so the status check sees the current stored value, e.g. a
							// record already marked "Executed" by an earlier send.
							db.open();
							attlist = db.getAllAtt();
							db.close();
							// Only "UnExecuted" records are sent; any other status shows "Already
							// Saved".
							if (attlist.get(index).status
									.equals("UnExecuted")) {
								isInternetPresent = cd.isConnectingToInternet();
								if (isInternetPresent) {
									// The position goes as a string parameter and is parsed back
									// in doInBackground.
									new BackgroundTask(
											Saved_Attendance.this)
											.execute(String.valueOf(index));
								} else {
									Toast.makeText(Saved_Attendance.this.getBaseContext(),
											"No Internet Available", Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Already Saved", Toast.LENGTH_LONG).show();
							}

						}
					});
					ad.setNegativeButton("No", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

					AlertDialog dog = ad.create();
					// The user must answer Yes or No; touching outside does not close it.
					dog.setCanceledOnTouchOutside(false);
					dog.show();
				}
			}
		});

	}

	// Background Sync
	private class BackgroundTask extends AsyncTask<String, Void, Void> 
	{
		/**
		 * Non-cancellable; dismissed on success, on an exception or at the latest in
		 * onPostExecute.
		 */
		private ProgressDialog dialog;
		Database db;

		public BackgroundTask(Saved_Attendance activity) 
		{
			dialog = new ProgressDialog(activity);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			// The task has its own Database instance, used from the background thread.
			db = new Database(activity);
		}

		protected void onPreExecute() 
		{
			dialog.setMessage("Executing , please wait.");
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			if (dialog.isShowing()) 
			{
				dialog.dismiss();
			}

		}

		protected Void doInBackground(String... params)
		{
			// Disables HTTP keep-alive process-wide; with the "Connection: close" header below,
			// each call opens a fresh connection.
			System.setProperty("http.keepAlive", "false");
			
			db.open();
			// Reloads and replaces the activity's attlist field from the background thread.
			attlist = db.getAllAtt();
			db.close();
			// Local index parsed from the parameter; it hides the activity's field of the same
			// name.
			int index = Integer.valueOf(params[0]);
			// 1st -----------------------------------------------
			String IP = sharedpreferences.getString("MobileServiceUrl",
					"http://sfe.service.example:6015/");
			String URL = IP + "SchdulerDayView.asmx";

			try 
			{
				String NAMESPACE = "http://tempuri.org/";
				String METHOD_NAME = "setAttendance";
				String SOAP_ACTION = NAMESPACE + METHOD_NAME;
				// Specifying parameters
				SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

				// Property names must match the parameters of the server's setAttendance method.
				Request.addProperty("ID", attlist.get(index).typeid);
				Request.addProperty("Othertype", attlist.get(index).other);
				Request.addProperty("Datetime", attlist.get(index).st);
				Request.addProperty("lat", attlist.get(index).lat);
				Request.addProperty("lng", attlist.get(index).lng);
				Request.addProperty("description", attlist.get(index).description);
				Request.addProperty("empid", attlist.get(index).empid);

				// 2nd -----------------------------------------------------
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Uses .NET-style serialization for an ASP.NET web service.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(Request);

				// Timeout in milliseconds: 120000 is two minutes.
				HttpTransportSE httpTransport = new HttpTransportSE(URL, 120000);

				List headerList = new ArrayList();
				headerList.add(new HeaderProperty("Connection","close"));

				httpTransport.call(SOAP_ACTION, envelope,headerList);

				// The cast assumes a primitive reply; a complex one throws ClassCastException and
				// ends in the "Unable to Connect" toast.
				SoapPrimitive res = (SoapPrimitive) envelope.getResponse();
				// A null reply shows no message; onPostExecute only closes the progress dialog.
				if (res != null) 
				{
					if (res.toString().equals("Successfully")) 
					{
						// The record is changed in memory and then stored under its row id.
						Saved_Atten_Model item = attlist.get(index);
						item.status = "Executed";
						db.open();
						db.updateAtt(item,String.valueOf(attlist.get(index).id));
						db.close();
						// On the UI thread the list is rebuilt from a fresh read so the row turns
						// "Executed" and green.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Saved Successfully",Toast.LENGTH_LONG).show();
								db.open();
								List<Saved_Atten_Model> allAtt = db.getAllAtt();
								db.close();
								adapter = new Saved_Atten_Adapter(Saved_Attendance.this, allAtt);
								list.setAdapter(adapter);
							}
						});

					} 
					else if (res.toString().equals("NotAllow")) 
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Other marked",Toast.LENGTH_LONG).show();
							}
						});
					} 
					else if (res.toString().equals("AlreadyMeetingStart")) 
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Already Meeting Attendance marked",Toast.LENGTH_LONG).show();
							}
						});
					} 
					else if (res.toString().equals("AlreadyUseOtherReason")) 
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Already Other marked",Toast.LENGTH_LONG).show();
							}
						});
					} 
					else if (res.toString().equals("AlreadyActivityMark")) 
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Not Allowed since you had executed Activity earlier",Toast.LENGTH_LONG).show();
							}
						});
					} 
					else if (res.toString().equals("Not Active")) 
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Unable to save this Attendance type",Toast.LENGTH_LONG).show();
							}
						});
					} 
					else if (res.toString().equals("Leave")) 
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Already leave marked",Toast.LENGTH_LONG).show();
							}
						});
					} 
					else 
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(Saved_Attendance.this.getBaseContext(),
										"Something went wrong",Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			} 
			catch (Exception ex) 
			{
				// The message is discarded; network, parsing and indexing failures all show the
				// same toast.
				ex.getMessage();
				runOnUiThread(new Runnable() {
					@Override
					public void run() 
					{
						if (dialog.isShowing()) 
						{
							dialog.dismiss();
						}
						Toast.makeText(Saved_Attendance.this.getBaseContext(),
								"Unable to Connect to Service.",Toast.LENGTH_LONG).show();
					}
				});
			}
			return null;
		}// DO_IN_BACKGROUND

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{

		// Hides every listed item except att1; items not listed here, such as menubottom, keep
		// their default visibility.
		MenuItem item = menu.findItem(R.id.refresh);
		item.setVisible(false);

		MenuItem item1 = menu.findItem(R.id.sampledetails);
		item1.setVisible(false);

		MenuItem item2 = menu.findItem(R.id.unplan);
		item2.setVisible(false);

		// att1 ("Attendance") marks a new attendance here (MarkAttendance).
		MenuItem item3 = menu.findItem(R.id.att1);
		item3.setVisible(true);

		MenuItem item4 = menu.findItem(R.id.newdoctors);
		item4.setVisible(false);

		MenuItem item5 = menu.findItem(R.id.savedata);
		item5.setVisible(false);

		MenuItem item6 = menu.findItem(R.id.about);
		item6.setVisible(false);

        MenuItem item7 = menu.findItem(R.id.logout);
		item7.setVisible(false);

		if (sharedpreferences.contains("username")) 
		{
			String usn = sharedpreferences.getString("username", null);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		// Opens the shared bottom sheet with this activity as its host.
		case R.id.menubottom:
			ExtraClass.BottomSheet(this);
			return true;
		case R.id.att1:
			MarkAttendance.show(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens the home screen rather than finishing, so this activity stays on the back
		// stack.
		Intent startMain = new Intent();
		startMain.setAction(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startActivity(startMain);
	}
	
	public void stoppingServiceAndLogout()
	{
    	// Clears the login flag in the service preferences; commit() writes synchronously and
    	// returns whether it succeeded.
    	settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();
	}
}
