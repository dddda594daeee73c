/*
 * Shows, in a two-column grid, the new customers (DocNew records) that the local Database returns
 * for the current date, and trims the shared options menu. onCreate formats today's date, opens
 * the database, loads the matching list, closes the database and passes the list to
 * NewCustomerHistory_Adapter. The list is read only in onCreate, so records added while the screen
 * is open appear only after the activity is created again. Menu selections other than menubottom
 * go to the superclass.
 */
package com.application.bmc.prosafe.Activities.AddNewCustomer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewCustomerHistory  extends AppCompatActivity {
    RecyclerView recycler_view_farmer_new_add;
    Database db;
    List<DocNew> docNews;
    NewCustomerHistory_Adapter farmerNewAddAdapters;

    /**
     * Application-wide preferences file that holds the isUserLoginChecked flag written by
     * stoppingServiceAndLogout.
     */
    SharedPreferences settings_bmcService;
    /**
     * Per-app preferences under ExtraClass.MyPREFERENCES, read in onPrepareOptionsMenu.
     */
    SharedPreferences sharedpreferences;
    Boolean isInternetPresent = false;

    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcustomer_history);
        setTitle("New Customer History");

        settings_bmcService = MainApplication.getAppContext().getSharedPreferences(
                MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);

        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);

        db = new Database(NewCustomerHistory.this);
        db.open();
        // The pattern gives two-digit month, two-digit day and four-digit year separated by
        // slashes. SimpleDateFormat uses the device's default time zone, so this is the local
        // calendar day that getNewFarmerWithDate receives as its date key.
        String ss = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
        db.getNewFarmerWithDate(ss);

        recycler_view_farmer_new_add = findViewById(R.id.farmers);
        // A span count of 2 places two customer cards side by side in each row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        recycler_view_farmer_new_add.setLayoutManager(mGridLayoutManager);

        docNews = new ArrayList<DocNew>();
        db.open();
        // Replaces the empty list from the line above. The connection is closed right after the
        // read because the adapter only needs the returned list.
        docNews = db.getNewFarmerWithDate(ss);
        db.close();

        farmerNewAddAdapters = new NewCustomerHistory_Adapter(NewCustomerHistory.this, docNews);
        recycler_view_farmer_new_add.setAdapter(farmerNewAddAdapters);


        farmerNewAddAdapters.getItemCount();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hiding these eight entries leaves the other entries of R.menu.my visible on this screen.
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.newdoctors).setVisible(false);
        menu.findItem(R.id.savedata).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);
        if (sharedpreferences.contains("username")) {
            sharedpreferences.getString("username", null);

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menubottom:
                // Opens ExtraClass's bottom sheet bound to this activity. Returning true marks the
                // selection as handled.
                ExtraClass.BottomSheet(NewCustomerHistory.this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * commit writes the false login flag synchronously, so the value is on disk before this method
     * returns.
     */
    public void stoppingServiceAndLogout() {

        settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();
    }
}
