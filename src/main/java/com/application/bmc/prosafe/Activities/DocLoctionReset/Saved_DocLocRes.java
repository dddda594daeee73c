/*
 * Lists the location-reset requests cached in the local database and lets the user send one of
 * them to a SOAP web service. onCreate loads every request into the list through the adapter.
 * Tapping a row works only when the adapter has set ExtraClass.isOk. It asks for confirmation and
 * stores the tapped position in the index field. It then reloads the list and, if that row is
 * still "UnExecuted", starts BackgroundTask. The task posts the row to PostResetLocation and, on a
 * "Successfully" reply, marks the row "Executed" in the database and rebinds the list.
 * LocationReqlist is replaced by each reload, both on the UI thread and inside the task.
 */
package com.application.bmc.prosafe.Activities.DocLoctionReset;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Saved_DocLocRes extends AppCompatActivity {
    ConnectionDetector cd;
    ListView list;
    Saved_DocLocRes_Adapter adapter;
    Button back;
    List<Saved_DocLocRes_Model> LocationReqlist;
    SharedPreferences sharedpreferences;
    /**
     * Created as a field with this activity as context. Each use opens it, runs one query or
     * update, and closes it again.
     */
    Database db = new Database(this);
    Boolean isInternetPresent = true;
    /**
     * Preferences file taken from MainApplication's context. In this class it is only written, by
     * stoppingServiceAndLogout.
     */
    SharedPreferences settings_bmcService;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.listofcachedlocationhistory);
        setTitle("Saved Customer Location");
        cd = new ConnectionDetector(Saved_DocLocRes.this);

        list = (ListView) findViewById(R.id.list);
        back = (Button) findViewById(R.id.close);
        // The Close button finishes this screen and opens DayViewActivity in its place.
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                finish();

                Intent i = new Intent(Saved_DocLocRes.this, DayViewActivity.class);
                startActivity(i);
            }
        });
        settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        // The activity's own preferences supply the username and the MobileServiceUrl that
        // BackgroundTask reads.
        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);


        // Requests are read once here, and the adapter keeps a reference to this list instance.
        db.open();
        LocationReqlist = db.getAllLocationRequest();
        db.close();

        adapter = new Saved_DocLocRes_Adapter(Saved_DocLocRes.this, LocationReqlist);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // The adapter sets ExtraClass.isOk to false while it shows the placeholder row for
                // an empty list, so tapping that row does nothing.
                if (ExtraClass.isOk) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(Saved_DocLocRes.this);
                    builder.setTitle(LocationReqlist.get(position).doctorname);
                    // The position is kept in the index field so that the Yes handler can read it
                    // after the dialog closes.
                    index = position;
                    builder.setMessage("Are you sure you want to Send this now ?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The list is reloaded before the status check, so a request already
                            // sent by an earlier task is seen as "Executed". The saved position is
                            // applied to this fresh list, so it relies on the database returning
                            // rows in the same order as when the list was drawn.
                            db.open();
                            LocationReqlist = db.getAllLocationRequest();
                            db.close();

                            if (LocationReqlist.get(index).Status.equals("UnExecuted")) {

                                // The position is passed as a string because the task's parameter
                                // type is String.
                                new BackgroundTask(Saved_DocLocRes.this).execute(String.valueOf(index));


                            } else {
                                // Rows whose status is anything other than "UnExecuted" are not
                                // sent again.
                                Toast.makeText(getBaseContext(), "Already Saved", Toast.LENGTH_LONG).show();

                            }


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    Dialog dialog = builder.create();
                    // The dialog can only be left through Yes or No, not by tapping outside it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.my, menu);
        return true;
    }

    /**
     * Hides these items of the shared menu, leaving others such as menubottom visible.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.newdoctors).setVisible(false);
        menu.findItem(R.id.savedata).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);


        if (sharedpreferences.contains("username")) {
            String uname = sharedpreferences.getString("username", null);
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menubottom:

                // Opens the bottom sheet provided by ExtraClass.
                ExtraClass.BottomSheet(this);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back opens the home screen through a launcher intent and does not call super. This screen is
     * not finished and stays on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * Sends one request off the UI thread behind a progress dialog the user cannot cancel. It
     * reports the result with toasts posted back to the UI thread, and it uses its own Database
     * instance.
     */
    private class BackgroundTask extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        Database db;

        public BackgroundTask(Saved_DocLocRes activity) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            db = new Database(activity);

        }


        @Override
        protected void onPreExecute() {
            dialog.setMessage("Executing , please wait.");
            dialog.show();

        }

        @Override
        protected void onPostExecute(final Void success) {

            // Both the success path and the exception path may already have dismissed the dialog,
            // so it is checked before being dismissed here.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // Turns off HTTP keep-alive for the whole process. Together with the Connection: close
            // header below, this makes each call use a fresh connection.
            System.setProperty("http.keepAlive", "false");
            db.open();
            // This reload runs on the worker thread and replaces the activity's list. The success
            // runnable later rebinds the adapter to this new list.
            LocationReqlist = db.getAllLocationRequest();
            db.close();
            // params[0] is the position string passed by the Yes handler.
            int index = Integer.valueOf(params[0]);

            // The URL is the stored MobileServiceUrl, or a built-in default if none is stored,
            // followed by "SchdulerDayView.asmx". The stored value must end with "/" for the path
            // to join correctly.
            String webServiceUrl = sharedpreferences.getString("MobileServiceUrl", "http://prosafe.example:6015/") + "SchdulerDayView.asmx";

            try {
                // The SOAP action is the namespace followed by the method name.
                String SOAP_ACTION = "http://tempuri.org/" + "PostResetLocation";
                String METHOD_NAME = "PostResetLocation";
                String NAMESPACE = "http://tempuri.org/";


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Six properties are sent under the parameter names the service method expects,
                // each copied from the model's fields.
                request.addProperty("empId", LocationReqlist.get(index).empid);
                request.addProperty("docId", LocationReqlist.get(index).docId);
                request.addProperty("date", LocationReqlist.get(index).date);
                request.addProperty("Lat", LocationReqlist.get(index).lat);
                request.addProperty("Lng", LocationReqlist.get(index).lng);
                request.addProperty("Note", LocationReqlist.get(index).Note);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                // Makes ksoap2 serialise the envelope in the form that .NET ASMX services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The transport timeout is given in milliseconds, so 120 * 1000 means 120 seconds.
                final HttpTransportSE androidHttpTransport = new HttpTransportSE(webServiceUrl, 120 * 1000);


                //this is the actual part that will call the webservice

                List<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
                headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));

                // This call blocks until the service replies or the timeout expires.
                androidHttpTransport.call(SOAP_ACTION, envelope, headerPropertyArrayList);

                // Get the SoapResult from the envelope result
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                // A null response shows no toast. Only onPostExecute runs afterwards, to dismiss
                // the progress dialog.
                if (response != null) {

                    String ServiceResult = response.toString();// here Result of WebService

                    // The reply text decides the outcome: "Successfully" marks the row as sent,
                    // "Already" and any other text only show a message.
                    if (ServiceResult.equals("Successfully")) {

                        // adm is the list element itself, so setting Status also changes the list
                        // that is rebound below. The database row is found by the model's id.
                        Saved_DocLocRes_Model adm = LocationReqlist.get(index);
                        adm.Status = "Executed";

                        db.open();
                        db.updateLocationRequest(adm, String.valueOf(LocationReqlist.get(index).id));
                        db.close();

                        // Toasts and adapter changes must run on the UI thread, not on the task's
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            public void run() {

                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                Toast.makeText(getBaseContext(), "Saved Successfully", Toast.LENGTH_LONG).show();

                                db.open();
                                db.getAllAtt();
                                db.close();
                                // A new adapter is built from the updated list, so the sent row
                                // now shows "Executed" in green.
                                adapter = new Saved_DocLocRes_Adapter(Saved_DocLocRes.this, LocationReqlist);
                                list.setAdapter(adapter);


                            }
                        });
                    } else if (ServiceResult.equals("Already")) {
                        runOnUiThread(new Runnable() {
                            public void run() {

                                Toast.makeText(getBaseContext(), "Location history already exists against the doctor", Toast.LENGTH_LONG).show();

                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {

                                Toast.makeText(getBaseContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();

                            }
                        });
                    }
                }

            } catch (final Exception e) {
                String msg = e.getMessage();
                // Any exception lands here, including network failure, timeout, or a reply that is
                // not a SoapPrimitive. No status is changed, so the row stays "UnExecuted" and can
                // be sent again.
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Toast.makeText(getBaseContext(), "Unable to Connect to Service.", Toast.LENGTH_LONG).show();

                    }
                });

            }
            return null;
        }
    }

    /**
     * Position of the tapped row. The click handler writes it and the Yes handler reads it.
     */
    int index;

    /**
     * Clears the isUserLoginChecked flag. commit writes it synchronously before returning.
     */
    public void stoppingServiceAndLogout() {
        settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();


    }
}
