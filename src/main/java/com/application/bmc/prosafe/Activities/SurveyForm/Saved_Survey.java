/*
 * Lists survey records stored in the local Database and uploads one of them to a web service when
 * the user taps it and confirms. onCreate loads db.getSurvey() into a LazyAdapterSurvey. The tap
 * handler and its dialogs re-read the records and branch on each record's isSend status:
 * "Executed", "UnExecuted", or anything else, which is offered for deletion. For an "UnExecuted"
 * record, BackgroundTask serializes it with Gson to a timestamped text file and posts that file to
 * the service. It then parses the reply and, on success, marks the record Executed and rebuilds
 * the list on the UI thread. callslistObj, index, adapter, gson and sharedpreferences are activity
 * fields shared by the UI thread and the task's worker thread.
 */
package com.application.bmc.prosafe.Activities.SurveyForm;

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
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyDataSendingJson;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.SurveyForm.Adapter.LazyAdapterSurvey;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.Models.Calls;
import com.application.bmc.prosafe.R;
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

public class Saved_Survey extends AppCompatActivity {
	ConnectionDetector cd;
	LazyAdapterSurvey adapter;
	String option,  searchText, empid;
	ListView list;
	List<Calls> callslist;
	/**
	 * Reloaded from the database before each use rather than trusted from an earlier load;
	 * BackgroundTask also reassigns it from its worker thread.
	 */
	List<SurveyDataSendingJson> callslistObj;
	/**
	 * Created with the activity as context; every query below opens and closes it around a single
	 * call.
	 */
	Database db = new Database(this);
	SharedPreferences sharedpreferences;
	RadioGroup group;
	Button back;
	Boolean isInternetPresent = true;
	/**
	 * Row position of the last tap; the confirmation handlers read it later, after the dialogs
	 * return.
	 */
	int index;
	Gson gson;
	Type collectionType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_survey);
		setTitle("Saved Calls");

		option = "all";
		searchText = "";

		gson = new Gson();
		// Type passed to gson.toJson in BackgroundTask when the single-record list is serialized.
		collectionType = new TypeToken<List<CallJsonToSend>>(){}.getType();

		cd = new ConnectionDetector(Saved_Survey.this);

		list = (ListView) findViewById(R.id.list);
		back = (Button) findViewById(R.id.close);

		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
		// May be null if no "empid" was ever stored.
		this.empid = sharedpreferences.getString("empid", null);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				Intent mainIntent = new Intent(Saved_Survey.this, DayViewActivity.class);
				Saved_Survey.this.startActivity(mainIntent);
			}
		});

		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);

		db.open();
		callslistObj = db.getSurvey();
		db.close();

		adapter = new LazyAdapterSurvey(this, callslistObj);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {
				// When ExtraClass.isOk is false the tap is ignored entirely.
				if (ExtraClass.isOk) {
					MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
					db.open();
					// A fresh read picks up status changes made since the adapter was built;
					// position i is assumed to match the database order returned by getSurvey().
					callslistObj = db.getSurvey();
					db.close();
					index = i;
					if (callslistObj.get(index).getIsSend().equals("Executed")) {
						Toast.makeText(getBaseContext(), "Call Already Saved", Toast.LENGTH_LONG).show();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(Saved_Survey.this);
						builder.setTitle(callslistObj.get(i).getSurveyName());
						builder.setMessage("Are you sure you want to execute this call now ?");
						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								db.open();
								callslistObj = db.getSurvey();
								db.close();
								// Status is checked again after confirmation because an upload
								// finishing while the dialog was open may already have set it to
								// "Executed".
								if (callslistObj.get(index).getIsSend().equals("UnExecuted")) {
									// The index travels as a string and is parsed back with
									// Integer.valueOf in doInBackground.
									new BackgroundTask(Saved_Survey.this).execute(new String[]{String.valueOf(index)});
								} else if (callslistObj.get(index).getIsSend().equals("Executed")) {
									Toast.makeText(getBaseContext(), "Call Already Saved", Toast.LENGTH_LONG).show();
								} else {
									AlertDialog.Builder builder = new AlertDialog.Builder(Saved_Survey.this);
									builder.setTitle("Error in Call !");
									builder.setMessage("Delete this call now ?");
									builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											db.open();
											// Deletes by the record's database id, then builds a
											// new adapter from a fresh read so the removed row
											// disappears.
											db.deleteSurvey(callslistObj.get(index).getDbId());
											db.close();
											db.open();
											final List<SurveyDataSendingJson> temp = db.getSurvey();
											db.close();
											adapter = new LazyAdapterSurvey(Saved_Survey.this, temp);
											list.setAdapter(adapter);
										}
									});
									builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									});
									Dialog errorDialog = builder.create();
									// Touches outside the dialog do not close it, so the user must
									// answer Yes or No.
									errorDialog.setCanceledOnTouchOutside(false);
									errorDialog.show();
								}
							}
						});
						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						Dialog dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
				}
			}
		});
	}

	/**
	 * Called both from UI handlers and, through runOnUiThread, from BackgroundTask, since a Toast
	 * must be shown on the UI thread.
	 */
	public void alert(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.my, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The menu resource is shared with other screens; each of these items is hidden here,
		// leaving only items such as menubottom visible.
		MenuItem refresh = menu.findItem(R.id.refresh);
		refresh.setVisible(false);
		MenuItem sampledetails = menu.findItem(R.id.sampledetails);
		sampledetails.setVisible(false);
		MenuItem unplan = menu.findItem(R.id.unplan);
		unplan.setVisible(false);
		MenuItem att1 = menu.findItem(R.id.att1);
		att1.setVisible(false);
		MenuItem newdoctors = menu.findItem(R.id.newdoctors);
		newdoctors.setVisible(false);
		MenuItem savedata = menu.findItem(R.id.savedata);
		savedata.setVisible(false);
		MenuItem about = menu.findItem(R.id.about);
		about.setVisible(false);
		MenuItem logout = menu.findItem(R.id.logout);
		logout.setVisible(false);
		if (sharedpreferences.contains("username")) {
			sharedpreferences.getString("username", null);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The bottom-sheet item is handled here; every other id goes to the superclass.
			case R.id.menubottom:
				ExtraClass.BottomSheet(this);
				return true;
			default:
				return super.onOptionsItemSelected(item);

		}
	}

	/**
	 * Runs one upload off the UI thread, keeping a non-cancelable progress dialog on screen from
	 * onPreExecute to onPostExecute. It uses its own Database instance.
	 */
	private class BackgroundTask extends AsyncTask<String, Void, Void> {
		private ProgressDialog dialog;
		Database db;

		public BackgroundTask(Saved_Survey activity) {
			dialog = new ProgressDialog(activity);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			db = new Database(activity);
		}

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Executing Call, please wait.");
			this.dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs whether the upload succeeded or failed, because each failure inside
			// doInBackground is caught and reported with a toast.
			if (dialog.isShowing())
				dialog.dismiss();
		}

		@Override
		protected Void doInBackground(String... params) {

			// Disables HTTP keep-alive for the whole process, not only for this request.
			System.setProperty("http.keepAlive", "false");

			db.open();
			callslistObj = db.getSurvey();
			db.close();
			// The position must still exist in the freshly read list; get throws
			// IndexOutOfBoundsException if rows were removed since the tap, and that exception is
			// not caught here.
			final int index = Integer.valueOf(params[0]);


			List<SurveyDataSendingJson> temp1 = new ArrayList<SurveyDataSendingJson>();
			// Wrapping the one record in a list makes the payload a JSON array with a single
			// element.
			temp1.add(callslistObj.get(index));

			SurveyDataSendingJson json = callslistObj.get(index);


			/* Creating Json*/

			String abc = gson.toJson(temp1,collectionType);

			try {
				// The file name is the current time to the second on a 12-hour clock plus an
				// underscore; if a file with that name already exists, it is deleted and recreated
				// below.
				SimpleDateFormat simpleDateFormat =
						new SimpleDateFormat("MMddyyyyhhmmss");
				String format = simpleDateFormat.format(Calendar.getInstance().getTime());

				sharedpreferences.getString("empid", null);
				String filename  = format+"_";
				File file = new File(getExternalFilesDir(null), filename+".txt");

				if(!file.exists()) {
					file.createNewFile();
				}else{
					file.delete();
					file.createNewFile();
				}

				FileOutputStream FOS = new FileOutputStream(file);

				try {
					FOS.write(abc.getBytes());
				} finally {
					FOS.close();

				}
				HttpClient httpclient;
				HttpPost httppost;

				// Falls back to a default host when no "BaseUrl" preference is stored. The same
				// file name appears in the URL path and is sent as the request body.
				String baseUrl = sharedpreferences.getString("BaseUrl", "http://upload.example:6014/");
				String url = baseUrl+"Webservice/MobileService.svc/UploadSurveyData/" + filename + ".txt";
				httppost = new HttpPost(url.trim());
				httppost.setHeader("Content-type", "application/json");
				FileEntity entity = new FileEntity(file, "text/plain");
				httppost.setEntity(entity);
				httpclient = new DefaultHttpClient();
				HttpResponse responseGet1 = null;

				// On an IOException the connection manager is shut down and the exception rethrown
				// to the outer catch. The finally block removes the temporary file whether or not
				// the request succeeded.
				try {
					responseGet1 = httpclient.execute(httppost);
				} catch (IOException e) {
					httpclient.getConnectionManager().shutdown();
					throw e;
				} finally {
					if(file.exists()) {
						file.delete();
					}
				}
				// responseGet1 is non-null here, since a failed execute rethrows before reaching
				// this line.
				final String responseString = responseGet1.toString();
				Log.i("response", ""+responseString);

				InputStream content = responseGet1.getEntity().getContent();

				BufferedReader buffer = new BufferedReader(new InputStreamReader(content));

				// Lines are joined without separators, so any line breaks in the reply body are
				// dropped.
				StringBuilder sb1 = new StringBuilder();

				String s1;
				try {
					while((s1 = buffer.readLine()) != null) {
						sb1.append(s1);
					}
				} finally {
					buffer.close();
					// Runs even if reading fails, so the connection is always released once the
					// body has been consumed or abandoned.
					httpclient.getConnectionManager().shutdown();
				}
				try {
					// strip the first and last character wrapping the server response (an empty
					// reply is a response error)
					String serverResponse = sb1.deleteCharAt(0).deleteCharAt(sb1.length()-1).toString();

					// Every backslash is removed, the text is URL-decoded (which also turns '+'
					// into a space), and the result is parsed as a JSON array. A quoted body such
					// as "[{\"isInsertedSuccessfully\":true}]" becomes
					// [{"isInsertedSuccessfully":true}].
					JSONArray jsonArray = new JSONArray(URLDecoder.decode(serverResponse.replace("\\", ""), "UTF-8"));

					for (int l = 0; l < jsonArray.length(); l++) {

						JSONObject explrObject = jsonArray.getJSONObject(l);
						// Success requires both a true flag and a ResponseMessage of exactly
						// "DataSaved"; each array element is judged on its own.
						if (explrObject.getBoolean("isInsertedSuccessfully") && explrObject.getString("ResponseMessage").contentEquals("DataSaved")) {

							// json is the same object held in callslistObj, so updateSurvey writes
							// the new status and survey flag back to its row before the UI thread
							// reloads the list.
							json.setIsSend("Executed");
							json.setIsSurvey("No");
							db.open();
							db.updateSurvey(json);
							db.close();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									alert("Survey Saved Successfully");
									db.open();
									callslistObj = db.getSurvey();
									db.close();
									adapter = new LazyAdapterSurvey(Saved_Survey.this, callslistObj);
									list.setAdapter(adapter);
								}
							});
						} else {
							// Failures are told apart by ResponseMessage. Any combination not
							// listed falls through to the "Waiting for server connection" message.
							// A missing key throws JSONException, which shows "Server response
							// error".
							if (!explrObject.getBoolean("isInsertedSuccessfully") && explrObject.getString("ResponseMessage").contentEquals("Already Executed")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
									alert("Call with Selected Doctor Has been done for today");
								}
								});
							} else {
								if (!explrObject.getBoolean("isInsertedSuccessfully") && explrObject.getString("ResponseMessage").contentEquals("Planned")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
											alert("Call with Selected Doctor Already Planned");
										}
										});
								} else {
											if (!explrObject.getBoolean("isInsertedSuccessfully") && explrObject.getString("ResponseMessage").contentEquals("PreeDays")) {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
													alert("Call with Selected Doctor cannot be done previous days not allowed");;
												}
												});
											} else {
													if (!explrObject.getBoolean("isInsertedSuccessfully") && explrObject.getString("ResponseMessage").contentEquals("Not Allowed")) {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
															alert("Call with Selected Doctor cannot be done due to date");
														}
														});
													} else {
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
														alert("Waiting for server connection");
													}
													});


												}

											}


									}
							}


					}
					}

				} catch (JSONException | StringIndexOutOfBoundsException e) {
					runOnUiThread(new Runnable() {
						public void run() {
							alert("Server response error");
						}
					});
					e.printStackTrace();
				}


			} catch (IOException e) {
				// Write and network failures are logged and reported to the user.
				Log.e("", "Survey upload failed: " + e.toString());
				runOnUiThread(new Runnable() {
					public void run() {
						alert("Survey could not be sent, please try again");
					}
				});
			}


			// The Void result is ignored; onPostExecute only dismisses the progress dialog.
			return null;
		}
	}

}
