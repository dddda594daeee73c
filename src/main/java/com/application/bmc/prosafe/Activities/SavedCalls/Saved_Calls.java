/*
 * Lists the current employee's cached calls from the local database and lets the user upload one
 * call that has not yet been sent. onCreate loads the calls for the stored empid, binds them to
 * Saved_Calls_Adapter and wires radio buttons to filter them. Tapping a row asks for confirmation.
 * With internet, an "UnExecuted" call goes to BackgroundTask, which writes it as JSON to a file,
 * posts that file, reads the server's verdict and, on success, marks the call "Executed" and
 * reloads the list. Calls in any other state are offered for deletion. The fields callslistObj,
 * adapter and index are shared by the click handlers and the task.
 */
package com.application.bmc.prosafe.Activities.SavedCalls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.ConnectivityAndDate.NTP_UTC_Time;
import com.application.bmc.prosafe.Models.Calls;
import com.application.bmc.prosafe.R;
import com.application.bmc.prosafe.SyncImages.SyncImg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Saved_Calls extends AppCompatActivity {

	// Declare Variables
	Saved_Calls_Adapter adapter;
	ListView list;
	List<Calls> callslist;
	Gson gson;
	Type collectionType;
	ConnectionDetector cd;
	/**
	 * The Database is built during field initialization with this activity as its context, before
	 * onCreate runs.
	 */
	Database db = new Database(this);
	SharedPreferences sharedpreferences, settings_bmcService;

	/**
	 * Holds the position of the last tapped row; the dialog handlers read it later, after the user
	 * confirms.
	 */
	int index;
	Boolean isInternetPresent = true;
	Button back;
	/**
	 * The current filter is one of "all", "planned" or "unplanned", and it is passed with
	 * searchText to the adapter's filter.
	 */
	String option = "all";
	RadioGroup group;
	List<CallJsonToSend> callslistObj;
	String empid;
	/**
	 * searchText is never changed in this class, so every filter call here passes an empty search
	 * together with the option.
	 */
	String searchText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_calls);
		this.setTitle("Saved Calls");

		gson = new Gson();
		// The TypeToken records the full generic type List<CallJsonToSend>, so Gson in
		// BackgroundTask serializes the list with its element type.
		collectionType = new TypeToken<List<CallJsonToSend>>() {}.getType();

		cd = new ConnectionDetector(this);

		list = (ListView) findViewById(R.id.list);
		back = (Button) findViewById(R.id.close);
		group = (RadioGroup) findViewById(R.id.group);
		settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
		// empid is null if it was never stored, and it is passed to the cache query unchanged.
		empid = sharedpreferences.getString("empid", null);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int selectedId) {
				// selectedId is the RadioButton selected
				switch (selectedId) {
				case R.id.all:
					option = "all";
					// adapter is assigned later in onCreate; this listener only runs on a later
					// check change, by which point it is set.
					adapter.filter(searchText, option);
					break;
				case R.id.planned:
					option = "planned";
					adapter.filter(searchText, option);
					break;
				case R.id.unplanned:
					option = "unplanned";
					adapter.filter(searchText, option);
					break;
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish() only schedules this activity's removal, so the following startActivity
				// still runs and DayViewActivity replaces this screen.
				finish();
				Intent intent = new Intent(Saved_Calls.this, DayViewActivity.class);
				startActivity(intent);
			}
		});
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
		// Each database access opens and closes the connection around a single call on the main
		// thread.
		db.open();
		callslistObj = db.getAllCallsObjectForCache(empid);
		db.close();

		adapter = new Saved_Calls_Adapter(Saved_Calls.this, callslistObj);

		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// When the flag is false, for example because the quiz adapter drew its
				// placeholder, the tap is ignored.
				if(ExtraClass.isOk)
				{
					MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
					// Get the position
					index = position;
					
					// Status strings drive the flow: "Executed" only shows a toast, and every
					// other value goes on to the confirmation dialog.
					if(callslistObj.get(index).get_issend().equals("Executed"))
					{
						Toast.makeText(getBaseContext(), "Call Already Saved", Toast.LENGTH_LONG).show();
					}
					else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(Saved_Calls.this);
						builder.setTitle(callslistObj.get(position).get_Docname());
						builder.setMessage("Are you sure you want to execute this call now ?");
						
						builder.setPositiveButton("Yes", new Dialog.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
								// Connectivity is checked when the user confirms, not when the row
								// is tapped.
								isInternetPresent = cd.isConnectingToInternet();
								if (isInternetPresent) {
									// Only "UnExecuted" calls are uploaded; any status other than
									// "UnExecuted" or "Executed" falls through to the delete
									// offer.
									if (callslistObj.get(index).get_issend().equals("UnExecuted"))
									{
										// The index is passed as a String because the task's
										// parameter type is String, and doInBackground parses it
										// back.
										new BackgroundTask(Saved_Calls.this).execute(String.valueOf(index));
									}
									else if (callslistObj.get(index).get_issend().equals("Executed"))
									{
										Toast.makeText(getBaseContext(), "Call Already Saved", Toast.LENGTH_LONG).show();
									}
									else
									{
										// error call option
										AlertDialog.Builder builder = new AlertDialog.Builder(Saved_Calls.this);
										// Setting Dialog Title
										builder.setTitle("Error in Call !");

										// Setting Dialog Message
										builder.setMessage("Delete this call now ?");

										// Setting Positive "Yes" Button
										builder.setPositiveButton("Yes",
												new Dialog.OnClickListener() {
													public void onClick(DialogInterface dialog,
																		int which) {
														// Deletes by the call's entry id, then reloads the
														// whole list and installs a fresh adapter; that new
														// adapter does not re-apply the selected radio
														// filter.
														db.open();
														db.deleteCall(callslistObj.get(index).getEntryid());
														db.close();
														db.open();
														callslistObj = db.getAllCallsObjectForCache(empid);
														db.close();

														adapter = new Saved_Calls_Adapter(
																Saved_Calls.this,
																callslistObj);
														list.setAdapter(adapter);
													}
												});

										// Setting Negative "NO" Button
										builder.setNegativeButton("No",
												new Dialog.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,
																		int which) {
														dialog.cancel();
													}
												});

										// Showing Alert Message
										AlertDialog dialog1 = builder.create();
										dialog1.setCanceledOnTouchOutside(false);
										dialog1.show();
									}
								}
								else
								{
									// The dialog shown here carries the title "Error Saving Call".
									showDialog("Internet Connection Required");
								}
						    }
						});
						
						builder.setNegativeButton("No", new Dialog.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						    	
						    	dialog.cancel();
						    }
						});
						
						AlertDialog dialog2 = builder.create();
						// Taps outside the dialog do not close it, so the user must choose Yes or
						// No or press back.
						dialog2.setCanceledOnTouchOutside(false);
						dialog2.show();
					}
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my, menu);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    // Get the item that will do something based on user input
	    MenuItem item = menu.findItem(R.id.refresh);
	 	MenuItem item2 = menu.findItem(R.id.sampledetails);
	 	MenuItem item3 = menu.findItem(R.id.unplan);
	 	MenuItem item4 = menu.findItem(R.id.att1);
		MenuItem item5 = menu.findItem(R.id.newdoctors);
		MenuItem item6 = menu.findItem(R.id.savedata);
		MenuItem item7 = menu.findItem(R.id.about);
		MenuItem item8 = menu.findItem(R.id.logout);
	 	
	 	// Every listed item is hidden, leaving the menubottom entry as the one this screen
	 	// handles.
	 	item.setVisible(false);
	 	item2.setVisible(false);
	 	item3.setVisible(false);
	 	item4.setVisible(false);
		item5.setVisible(false);
		item6.setVisible(false);
		item7.setVisible(false);
		item8.setVisible(false);

	 	String BaseUrl = "";
	 	if (sharedpreferences.contains("username")) {
	 		BaseUrl = sharedpreferences.getString("username", null);
	        }
	 	return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// presses the action bar items
		if (item.getItemId() == R.id.menubottom) {
			// Opens the shared bottom sheet from ExtraClass with this activity as its host.
			ExtraClass.BottomSheet(Saved_Calls.this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back goes to the home screen instead of finishing, so this activity stays in its task.
		Intent a = new Intent();
		a.setAction(Intent.ACTION_MAIN);
		a.addCategory(Intent.CATEGORY_HOME);
		startActivity(a);
	}
	
	public void alert(String msg)
    {
    	Toast.makeText(Saved_Calls.this, msg, 
            Toast.LENGTH_LONG).show();
    }
	
	public void stoppingServiceAndLogout() {

		// commit() writes the preference synchronously, and its boolean result is ignored.
		settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();
		
	}
	
	/**
	 * Fetches network time and uses it to mark calls as errors: doInBackground returns the UTC
	 * time text, or "" if the NTP request fails, and onPostExecute hands that text to
	 * MarkErrorCalls.
	 */
	private class gettingDate extends AsyncTask<String, Void, String> {

		Database db;

		public gettingDate(Saved_Calls activity) {
			db = new Database(activity);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... urls) {

			NTP_UTC_Time client = new NTP_UTC_Time();

			String strUTCTime = "";
			// Queries the public NTP pool with a timeout argument of 2000; on failure, strUTCTime
			// stays empty.
			if(client.requestTime("pk.pool.ntp.org", 2000) == true) {
				long now = client.getNtpTime();
				strUTCTime = client.get_UTC_Datetime_from_timestamp(now);
			}
			return  strUTCTime;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty result means the time request failed, so the database is left untouched.
			if (!result.equals("")){
				db.open();
				int count = db.MarkErrorCalls(result);
				db.close();

				// A toast appears only when MarkErrorCalls reports at least one marked call.
				if(count > 0){
					Toast.makeText(Saved_Calls.this, count + " Calls Marked As Error", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Uploads a single call off the main thread and turns the server's reply into database updates
	 * and user messages. A non-cancelable progress dialog stays up for the whole run.
	 */
	private class BackgroundTask extends AsyncTask<String, Void, Void> {
		private ProgressDialog  dialog;
		Database db;

		public BackgroundTask(Saved_Calls activity) {
			// The progress dialog cannot be cancelled, so the user cannot dismiss it while the
			// upload runs.
			dialog = new ProgressDialog(activity);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			db = new Database(activity);
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Executing Call, please wait.");
			dialog.show();
		}

		@Override
		protected void onPostExecute(final Void unused) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		protected Void doInBackground(final String... args) {
			// This is a process-wide system property, so it also affects other HTTP connections in
			// the app.
			System.setProperty("http.keepAlive", "false");
			int ACTION_sending_index = Integer.valueOf(args[0]);
			List<CallJsonToSend> dataToSend = new ArrayList<>();
			// The call is wrapped in a one-element list so the JSON output is an array that
			// matches collectionType.
			dataToSend.add(callslistObj.get(ACTION_sending_index));
			// listItem is the same object held in callslistObj, so marking it "Executed" later
			// also changes the shared list.
			CallJsonToSend listItem = callslistObj.get(ACTION_sending_index);
			String jsonOutput = "";
			jsonOutput = gson.toJson(dataToSend, collectionType);
			File file = null;
			try {
				// hh is the 12-hour field with no AM/PM marker, so 14:07:09 on March 5, 2024 gives
				// "03052024020709", the same stamp as 02:07:09 that morning.
				String timeStamp = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime());
				// If empid was never stored, concatenation turns null into the text "null" in the
				// file name.
				String fname = sharedpreferences.getString("empid", null);

				File sdCard = getExternalFilesDir(null);
				fname = timeStamp + "_" + fname;

				file = new File(sdCard, fname + ".txt");

				// An existing file with the same name is recreated, so the file holds only this
				// upload.
				if (!file.exists()) {
					file.createNewFile();
				}
				else{
					file.delete();
					file.createNewFile();
				}
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try {
					// getBytes() uses the platform's default charset.
					fileOutputStream.write(jsonOutput.getBytes());
				} finally {
					fileOutputStream.close();
				}

				// url where the data will be posted
				String baseUrl = sharedpreferences.getString("BaseUrl", "http://sfe.example:6014/");
				// The file name goes into the URL path, so the server receives the same name as
				// the local file.
				String postReceiverUrl = baseUrl + "Webservice/MobileService.svc/UploadCallsData_New/" + fname + ".txt";

				HttpPost httpPost = new HttpPost(postReceiverUrl.trim());

				httpPost.setHeader("Content-type", "application/json");
				FileEntity reqEntity = new FileEntity(file, "text/plain");
				httpPost.setEntity(reqEntity);

				// instantiates httpclient to make request
				HttpClient httpClient = new DefaultHttpClient();
				// Response lines are joined without newlines, so the reply becomes one string.
				StringBuilder str = new StringBuilder();
				try {
					// An unreachable server throws here and ends in the IOException catch below.
					HttpResponse response = httpClient.execute(httpPost);
					Log.i("response", "" + response.toString());
					InputStream in = response.getEntity().getContent();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					String line = null;
					while ((line = reader.readLine()) != null) {
						str.append(line);
					}
					reader.close();
				} finally {
					// Shutting down in finally releases the connection even when execute or
					// reading throws.
					httpClient.getConnectionManager().shutdown();
				}

				// strip the surrounding quotes of the response; an empty reply is a failed upload
				if (str.length() < 2) {
					throw new IOException("Empty reply");
				}
				// Removes the first and last character, so a 7-character reply "abcde" with its
				// quotes becomes abcde.
				String finalResult = str.deleteCharAt(0).deleteCharAt(str.length() - 1).toString();
				try {
					// The file is deleted before parsing, so it is removed whether or not the JSON
					// is valid.
					if(file.exists()){
						file.delete();
					}
					// Removing all backslashes turns escaped quotes into plain quotes. URLDecoder
					// then decodes % sequences and turns every '+' into a space.
					final JSONArray jsonArray = new JSONArray(URLDecoder.decode(finalResult.replace("\\", ""), "UTF-8"));
					// Each array entry is handled separately, so a reply with several entries
					// shows several messages.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						// getBoolean and getString throw JSONException when a key is missing or
						// the wrong type, which leads to "Server response error".
						if ( jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("CallResponseMessage").contentEquals("CallSaved") ) {

							// The status is saved to the database before the UI reload, so the
							// reloaded list shows the call as executed.
							listItem.set_issend("Executed");
							db.open();
							db.updateCallWithObject(listItem, listItem.getEntryid());
							db.close();
							new SyncImg(getApplicationContext());
								// The list reload and the adapter swap run on the UI thread
								// because they touch views and the fields shared with the click
								// handlers.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										alert("Call Executed Successfully");
										db.open();
										callslistObj = db.getAllCallsObjectForCache(empid);
										db.close();
										adapter = new Saved_Calls_Adapter(Saved_Calls.this, callslistObj);

										list.setAdapter(adapter);
									}
								});
							} else if (jsonObject.getBoolean("isExecutedSuccessfully") == false
									&& jsonObject.getString("CallResponseMessage").contentEquals("Already Executed")) {
								// Each remaining branch maps a server message with a false flag to
								// its own user text.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										alert("Call with Selected Customer Has been done for today");
									}
								});
							} else if (jsonObject.getBoolean("isExecutedSuccessfully") == false
									&& jsonObject.getString("CallResponseMessage").contentEquals("Planned")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										alert("Call with Selected Customer Already Planned");
									}
								});
							}else if (jsonObject.getBoolean("isExecutedSuccessfully") == false
									&& jsonObject.getString("CallResponseMessage").contentEquals("PreeDays")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										alert("Call with Selected Customer cannot be done previous days not allowed");
									}
								});
							}else if (jsonObject.getBoolean("isExecutedSuccessfully") == false
									&& jsonObject.getString("CallResponseMessage").contentEquals("Not Allowed")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										alert("Call with Selected Customer cannot be done due to date");
									}
								});
							}else if (jsonObject.getBoolean("isExecutedSuccessfully") == false
									&& jsonObject.getString("CallResponseMessage").contentEquals("Meetingandleave")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										alert("You cannot execute call for today since you're on leave or unplanned meeting");
									}
								});
							}
							else {
								// Covers every other reply, including a true flag paired with any
								// message other than "CallSaved".
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										alert("Waiting for server connection");
									}
								});
							}
					}
				}
				catch (final JSONException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							alert("Server response error");
						}
					});

					e.printStackTrace();
				}
			}
			catch (IOException e) {
				// File and network I/O errors are logged, the upload file is removed and the user
				// is told. The progress dialog still closes in onPostExecute.
				Log.e("", "File write failed: " + e.toString());
				if (file != null && file.exists()) {
					file.delete();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// showDialog builds views, so it is posted to the UI thread.
						showDialog("Call could not be uploaded");
					}
				});
			}
			// Returning lets onPostExecute close the progress dialog whatever path was taken.
			return null;
		}
	}

	/**
	 * Shows an error dialog with the given message. Its "Try Again" button only dismisses the
	 * dialog and does not start another upload.
	 */
	void showDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error Saving Call");
		builder.setMessage(msg);
		builder.setPositiveButton("Try Again",
			new Dialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					dialog.dismiss();
				}
			});
		builder.show();
	}
}
