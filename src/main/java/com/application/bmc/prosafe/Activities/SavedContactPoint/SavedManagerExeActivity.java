/*
 * Shows the logged-in employee's saved management visits in a list. onCreate reads the employee id
 * from shared preferences, opens the local database, loads that employee's records and closes it.
 * It then toggles an empty-state view and binds the records to SavedCallsManager_Adapter. The
 * close button returns to the day view, while the system back key goes to the device home screen
 * instead. The options menu hides most entries and handles only the bottom-sheet item itself.
 */
package com.application.bmc.prosafe.Activities.SavedContactPoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.ContactPoint.Models.ContactPointDataObject;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.Models.Calls;
import com.application.bmc.prosafe.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SavedManagerExeActivity extends AppCompatActivity {
	SharedPreferences sharedpreferences;
	/**
	 * Created during field initialisation with the activity as context, before onCreate runs; it
	 * is opened only around the query in onCreate.
	 */
	Database db = new Database(this);
	ListView list;
	ConnectionDetector cd;
	Boolean isInternetPresent = true;
	Button back;
	int index;
	String empid;
	String option = "all";
	RadioGroup group;
	Gson gson;
	LinearLayout emptyView;
	List<Calls> callslist;
	List<ContactPointDataObject> callslistObj;
	SavedCallsManager_Adapter adapter;
	String searchText = "";
	Type collectionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_manager_exe);
		setTitle("Saved Visits");
		gson = new Gson();
		collectionType = new TypeToken<List<CallJsonToSend>>() {
		}.getType();
		cd = new ConnectionDetector(SavedManagerExeActivity.this);

		list = (ListView) findViewById(R.id.list);

		back = (Button) findViewById(R.id.close);

		group = (RadioGroup) findViewById(R.id.group);
		emptyView = (LinearLayout) findViewById(R.id.emptyview);
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, 0);
		empid = sharedpreferences.getString("empid", null);
		// Lifts StrictMode's restrictions for the main thread, so disk or network work done on the
		// UI thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Finishes this screen before starting the day view, so this activity is not left
				// on the back stack.
				finish();
				Intent newintent = new Intent(SavedManagerExeActivity.this,
						DayViewActivity.class);
				startActivity(newintent);
			}
		});

		// Fetches the same preferences file again; MODE_PRIVATE has the value 0, so this matches
		// the earlier call.
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES,
				Context.MODE_PRIVATE);
		// The query must run between open and close. The returned list becomes the adapter's
		// backing list.
		db.open();
		callslistObj = db.getManagementCallByEmpId(empid);
		db.close();
		// Visibility of the empty view is set once, here, from the initial load only.
		if (callslistObj.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		adapter = new SavedCallsManager_Adapter(SavedManagerExeActivity.this,
				callslistObj);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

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
		// Hides these entries of the shared menu each time it is shown; entries not listed here,
		// such as menubottom, stay visible.
		menu.findItem(R.id.refresh).setVisible(false);
		menu.findItem(R.id.sampledetails).setVisible(false);
		menu.findItem(R.id.unplan).setVisible(false);
		menu.findItem(R.id.att1).setVisible(false);
		menu.findItem(R.id.newdoctors).setVisible(false);
		menu.findItem(R.id.savedata).setVisible(false);
		menu.findItem(R.id.about).setVisible(false);
		menu.findItem(R.id.logout).setVisible(false);
		if (sharedpreferences.contains("username")) {
			String username = sharedpreferences.getString("username", null);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// The menubottom item opens ExtraClass's bottom sheet, and any other item falls
			// through to the default handling.
			case R.id.menubottom:
				ExtraClass.BottomSheet(this);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public void stoppingServiceAndLogout() {
		// Clears the login flag; commit writes synchronously and returns only after the write
		// completes.
		sharedpreferences.edit().putBoolean("isUserLoginChecked", false)
				.commit();
	}

	@Override
	public void onBackPressed() {
		// Starts the home screen instead of calling super, so pressing back leaves this activity
		// alive in the background rather than finishing it.
		Intent home = new Intent();
		home.setAction(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
	}


}
