/*
 * Shows the farmers recorded for the current day in a two-column grid, reading them from the local
 * Database by today's date and handing them to FarmerNewAddAdapters. Any exception while loading
 * shows an error toast and returns to DayViewActivity, and the back button also returns there. The
 * options menu hides most entries and routes the bottom-sheet entry to ExtraClass.
 * stoppingServiceAndLogout clears the login flag in the service preferences that onCreate opens,
 * so it needs onCreate to have run first.
 */
package com.application.bmc.prosafe.Activities.Farmers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FarmersActivity  extends AppCompatActivity {

    Boolean isInternetPresent = false;
    /**
     * Opened through the application context rather than this activity, and used only by
     * stoppingServiceAndLogout.
     */
    SharedPreferences settings_bmcService;
    SharedPreferences sharedpreferences;

	Database db;
	List<DocNew> docNews;

	RecyclerView recycler_view_farmer_new_add;
	FarmerNewAddAdapters farmerNewAddAdapters;
    ConnectionDetector cd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_farmers);
	setTitle("Farmers");

		try {
			settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
			sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
			db = new Database(this);
			// The query key is today's date written as two-digit month, two-digit day and
			// four-digit year joined by slashes, taken from the device clock and default time
			// zone.
			String formattedDate = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
			recycler_view_farmer_new_add = findViewById(R.id.farmers);

			// The second argument sets two columns, so records fill the grid left to right, two
			// per row.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
			recycler_view_farmer_new_add.setLayoutManager(gridLayoutManager);
			docNews = new ArrayList<>();
			// The database is open only around the query. If the query throws, close still runs
			// and the catch below runs.
			db.open();
			try {
				docNews = db.getNewFarmerWithDate(formattedDate);
			} finally {
				db.close();
			}
			System.out.println("getNewFarmerWithDate  " + formattedDate + " formattedDate");
			// Both branches attach an adapter over the same list; the empty case only adds a toast
			// and leaves an empty grid.
			if (docNews.size() > 0) {
				farmerNewAddAdapters = new FarmerNewAddAdapters(this, docNews);
				recycler_view_farmer_new_add.setAdapter(farmerNewAddAdapters);
			} else {
				Toast.makeText(this, "No New Farmer Added Today", Toast.LENGTH_SHORT).show();
				farmerNewAddAdapters = new FarmerNewAddAdapters(this, docNews);
				recycler_view_farmer_new_add.setAdapter(farmerNewAddAdapters);
			}
		} catch (Exception e) {
			// Any failure during setup, including one thrown by the query, ends here: the user
			// sees a toast, the day view starts and this screen finishes.
			e.getLocalizedMessage();
			Toast.makeText(this, "Error in Data", Toast.LENGTH_SHORT).show();
			startActivity( new Intent(this,DayViewActivity.class));
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Each id must exist in R.menu.my, because setVisible is called directly on the result of
		// findItem; eight entries are hidden this way.
		MenuItem a = menu.findItem(R.id.refresh);
		a.setVisible(false);
		MenuItem b = menu.findItem(R.id.sampledetails);
		b.setVisible(false);
		MenuItem c = menu.findItem(R.id.unplan);
		c.setVisible(false);
		MenuItem d = menu.findItem(R.id.att1);
		d.setVisible(false);
		MenuItem e = menu.findItem(R.id.newdoctors);
		e.setVisible(false);
		MenuItem p = menu.findItem(R.id.savedata);
		p.setVisible(false);
		MenuItem q = menu.findItem(R.id.about);
		q.setVisible(false);
		MenuItem r = menu.findItem(R.id.logout);
		r.setVisible(false);

		if (sharedpreferences.contains("username")) {
			String username = sharedpreferences.getString("username", null);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
				// Only the bottom-sheet entry is handled here; every other id falls through to the
				// default handling.
				case R.id.menubottom:
					ExtraClass.BottomSheet(this);
					return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		// Back always starts DayViewActivity and finishes this screen, instead of returning to
		// whatever screen opened it.
		startActivity(new Intent(FarmersActivity.this, DayViewActivity.class));
		finish();
	}


	public void stoppingServiceAndLogout() {
		SharedPreferences.Editor navigateActivity = settings_bmcService.edit();
		// commit writes the flag synchronously before returning, so the cleared login state is
		// stored once this method ends.
		navigateActivity.putBoolean("isUserLoginChecked", false).commit();
	}
}
