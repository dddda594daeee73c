/*
 * Lets an employee pick one of their customers from the local database and file a request to reset
 * that customer's location to the device's latest position fix. Location fixes arrive through
 * locationFetched and are kept in fields that the save dialog reads later, so each request carries
 * whatever fix was last delivered. When the device is online, a background task posts the request
 * to a SOAP service and stores it locally once the server accepts it. When the device is offline,
 * or the call throws, the request is stored locally with status "UnExecuted". After a successful
 * post, or a call that throws, the user is sent to the day view and this screen closes.
 */
package com.application.bmc.prosafe.Activities.DocLoctionReset;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.ConnectivityAndDate.LocationManagerInterface;
import com.application.bmc.prosafe.ConnectivityAndDate.SmartLocationManager;
import com.application.bmc.prosafe.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class DocLocationReset extends AppCompatActivity implements LocationManagerInterface {
    ListView doclvloc;
    Database db;
    ConnectionDetector cd;

    Boolean isInternetPresent = true;
    /**
     * Parallel to docname: docId.get(i) is the id of the customer shown at docname.get(i), and
     * fillDocList rebuilds both lists together to keep that pairing.
     */
    List<String> docId = new ArrayList<String>();
    ArrayList<String> docname = new ArrayList<>();
    ArrayAdapter<String> adp;
    SharedPreferences settings_bmcService;
    SharedPreferences sharedpreferences;
    SmartLocationManager mLocationManager;
    /**
     * lat, lng and timeLoc stay null until the first fix arrives, so a request saved before then
     * carries nulls. address and city are set only by currentAddress.
     */
    String timeLoc, lat,lng, address, city, country;
    Geocoder geocoder;
    List<Address> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_locationreset);
        setTitle("Customer Location History");
        doclvloc=findViewById(R.id.doclocresetlv);

        // Both permissions must be granted here; otherwise only the permission dialog is shown,
        // and the manager, database, preferences and list are left unset, which is why later hooks
        // check for null.
        if (ContextCompat.checkSelfPermission(DocLocationReset.this, ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(DocLocationReset.this, ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

            // The activity passes itself as the LocationManagerInterface, so fixes come back
            // through locationFetched.
            mLocationManager = new SmartLocationManager(getApplicationContext(),this,DocLocationReset.this,0,100 , 10000, 1000, 0);
            doclvloc.setTextFilterEnabled(true);
            // Two stores are used: the service settings, whose login flag is cleared by
            // stoppingServiceAndLogout, and the app preferences, which hold empid and the service
            // base URL.
            settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, 0);
            sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, 0);
            cd = new ConnectionDetector(this);
            db= new Database(this);
            geocoder = new Geocoder(this, Locale.getDefault());

            fillDocList();
            doclvloc.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
                {
                    // The row is cast to AppCompatTextView to match the single-line dropdown
                    // layout that fillDocList uses; its text is the "first- second" label built
                    // there.
                    AppCompatTextView tv = (AppCompatTextView) arg1;
                    String doctorName = tv.getText().toString();
                    // The id is found from the label's position, so if two customers share a
                    // label, indexOf returns the first and that customer's id is used.
                    final String docId1=docId.get(docname.indexOf(doctorName));
                    final String empid = sharedpreferences.getString("empid",null);

                    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(DocLocationReset.this);
                    View mView = layoutInflaterAndroid.inflate(R.layout.dialog_locreset, null);
                    final EditText  note = (EditText) mView.findViewById(R.id.note);
                    final TextView docnames = (TextView) mView.findViewById(R.id.docname);
                    docnames.setText("Customer Name: "+" "+doctorName);
                    final TextView currentadres = (TextView) mView.findViewById(R.id.curntadres);
                    currentadres.setText("Current Address: "+" "+address+","+city);
                    // The line is built from address and city, which hold null unless
                    // currentAddress has run. It is hidden, but its text is still stored as the
                    // request's address.
                    currentadres.setVisibility(View.GONE);

                    AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(DocLocationReset.this);
                    alertDialogBuilderUserInput.setTitle("Location Change Request");
                    alertDialogBuilderUserInput.setView(mView);

                    alertDialogBuilderUserInput.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String Note = note.getText().toString();
                            // Connectivity is checked when Save is pressed, not when the dialog
                            // opens, so the branch below follows the state at that moment.
                            isInternetPresent = cd.isConnectingToInternet();
                            if (isInternetPresent) {

                                    // The permission dialog opens only when both permissions are
                                    // denied; if either one is granted, the request goes ahead.
                                    if (ActivityCompat.checkSelfPermission(DocLocationReset.this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                            && ActivityCompat.checkSelfPermission(DocLocationReset.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                                        AlertBox();
                                    } else {
                                        // The model is built with status "Executed". createRequest
                                        // stores this same object only after the server replies
                                        // "Successfully", and stores an "UnExecuted" copy if the
                                        // call throws.
                                        new BackgroundTask(DocLocationReset.this).execute(new Saved_DocLocRes_Model(empid,docId1,docnames.getText().toString(),currentadres.getText().toString(),timeLoc,lat,lng,Note,"Executed"));

                                    }

                                }
                            else {
                                // No connection: keep the request locally for later upload
                                db.open();
                                db.addLocationRequest(new Saved_DocLocRes_Model(empid,docId1,docnames.getText().toString(),currentadres.getText().toString(),timeLoc,lat,lng,Note,"UnExecuted"));
                                db.close();
                                Toast.makeText(DocLocationReset.this, "This Saved in your Local Database",Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
                    alertDialogBuilderUserInput.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                    // Touches outside the dialog are ignored, so it closes only through its
                    // buttons or Back.
                    alertDialogAndroid.setCanceledOnTouchOutside(false);
                    alertDialogAndroid.show();

                }
            });
        }
        else
        {
            AlertBox();
        }
    }

    String searchText="";

    /**
     * Each record gives a label from positions 0 and 1 and an id from position 2; for example
     * ["Name","Area","42"] becomes the row "Name- Area" with id "42". The whole list is rebuilt,
     * so calling this again shows the current database contents.
     */
    public void fillDocList() {
        db.open();
        List<List<String>> records=db.getAllDoctorsOfEmployee();
        db.close();
        docname=new ArrayList<String>();
        docId=new ArrayList<String>();
        for(int i=0;i<records.size();i++)
        {
            List<String> doctors=records.get(i);
            docname.add(doctors.get(0)+"- "+doctors.get(1));
            docId.add(doctors.get(2));
        }
        // A new adapter is made on each call because the lists are replaced, not updated in place.
        adp = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, docname);
        doclvloc.setAdapter(adp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the shared menu's other entries on this screen; the bottom-menu item is left
        // untouched and is handled in onOptionsItemSelected.
        MenuItem logout = menu.findItem(R.id.refresh);
        logout.setVisible(false);
        MenuItem dt = menu.findItem(R.id.sampledetails);
        dt.setVisible(false);
        MenuItem up = menu.findItem(R.id.unplan);
        up.setVisible(false);
        MenuItem daylng = menu.findItem(R.id.att1);
        daylng.setVisible(false);
        MenuItem docs = menu.findItem(R.id.newdoctors);
        docs.setVisible(false);
        MenuItem sav = menu.findItem(R.id.savedata);
        sav.setVisible(false);
        MenuItem about = menu.findItem(R.id.about);
        about.setVisible(false);
        MenuItem lgout = menu.findItem(R.id.logout);
        lgout.setVisible(false);

        if (sharedpreferences != null && sharedpreferences.contains("username")) {
            String name = sharedpreferences.getString("username", null);
        }


        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menubottom:
                // The bottom-menu item opens the shared bottom sheet; every other id goes to the
                // default handling.
                ExtraClass.BottomSheet(DocLocationReset.this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }



    }


    /**
     * Shows a progress dialog that cannot be cancelled while createRequest runs off the UI thread,
     * and dismisses it when the work ends, whatever the outcome.
     */
    private class BackgroundTask  extends AsyncTask<Saved_DocLocRes_Model, Saved_DocLocRes_Model, Void> {
        private ProgressDialog dialog;

        public BackgroundTask(DocLocationReset exam_floor_layout) {
            dialog = new ProgressDialog(exam_floor_layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        @Override
        protected void onPreExecute() {
            this.dialog.setMessage("Executing , please wait.");
            this.dialog.show();
        }
        @Override
        protected void onPostExecute(Void success) {
            runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        @Override
        protected Void doInBackground(Saved_DocLocRes_Model... saved_docLocRes_models) {
            // Only the first model passed to execute is sent.
            createRequest(saved_docLocRes_models[0]);
            return null;
        }
    }


    /**
     * Runs on the task's worker thread, so every toast is posted through runOnUiThread. The result
     * decides whether the request is stored and whether the screen closes.
     */
    public void createRequest(Saved_DocLocRes_Model request)
    {

        // Together with the Connection: close header below, this makes each call open a new
        // connection instead of reusing a pooled one.
        System.setProperty("http.keepAlive", "false");
        // The service file name is appended straight after the stored base URL, so that base must
        // end with "/"; the default is used when no URL is stored.
        String url = sharedpreferences.getString("MobileServiceUrl", "http://mobile-service.example:6015/") + "SchdulerDayView.asmx";
        try {

            String METHOD_NAME = "PostResetLocation";
            String NAMESPACE = "http://tempuri.org/";
            // The SOAP action is the namespace followed by the method name, the form that ASMX
            // endpoints match against.
            String SOAP_ACTION = NAMESPACE + "PostResetLocation";
            SoapObject request2 = new SoapObject(NAMESPACE, METHOD_NAME);

           // Only employee id, customer id, date, latitude, longitude and note are sent; the
           // customer name and address stay in the local record.
           request2.addProperty("empId",request.empid);
            request2.addProperty("docId",request.docId);
            request2.addProperty("date", request.date);
            request2.addProperty("Lat", request.lat);
            request2.addProperty("Lng", request.lng);
            request2.addProperty("Note", request.Note);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Makes ksoap2 encode the body in the .NET style the service expects.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request2);

            // The timeout is 120000 ms, which is two minutes, before the call throws and the catch
            // below stores the request.
            HttpTransportSE httpTransport = new HttpTransportSE( url,120000);

            List<HeaderProperty> header = new ArrayList<HeaderProperty>();


            header.add(new HeaderProperty("Connection", "close"));
            httpTransport.call(SOAP_ACTION, envelope, header);
            // The cast assumes a plain value reply; a complex reply throws ClassCastException,
            // which the catch handles like a network failure.
            SoapPrimitive responsenew = (SoapPrimitive)  envelope.getResponse();

            // On a null reply nothing is stored and no message appears; the task only dismisses
            // its progress dialog.
            if (responsenew != null)
            {

                // Replies are matched as exact text. "Successfully" and "Already" are the only
                // ones recognised, and any other text shows a generic error and keeps the screen
                // open.
                if (responsenew.toString().equals("Successfully"))
                {
                    db.open();
                    // The stored object keeps the status set by the caller, "Executed" on the
                    // online Save path.
                    db.addLocationRequest(request);
                    db.close();

                    runOnUiThread(new Runnable() {
                        public void run() {
                            alert("Saved Successfully");
                        }
                    });

                    // Only the success path leaves the screen; an "Already" reply or an unknown
                    // reply stays here so the user can try another customer.
                    Intent i = new Intent(DocLocationReset.this, DayViewActivity.class);
                    startActivity(i);
                    finish();


                }
                else if (responsenew.toString().equals("Already"))
                {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getBaseContext(), "Location history already exists against the doctor", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                else
                {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getBaseContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }


        }
        catch (Exception E)
        {
            // Server unreachable: keep the request locally as unexecuted
            db.open();
            // Any exception, whether from the network, a timeout or the response cast, stores a
            // copy marked "UnExecuted" with the same fields, so it can be uploaded later.
            db.addLocationRequest(new Saved_DocLocRes_Model(request.empid,request.docId,request.doctorname,request.address,request.date,request.lat,request.lng,request.Note,"UnExecuted"));
            db.close();
            runOnUiThread(new Runnable() {
                public void run() {
                    alert("Unable to Connect to Server.  This Saved in your Local Database");
                }
            });

            Intent i = new Intent(DocLocationReset.this, DayViewActivity.class);
            startActivity(i);
            finish();

            }
        }



    public void alert(String value)
    {
        // Shows a long toast, so it must be called on the UI thread, as createRequest does through
        // runOnUiThread.
        Toast.makeText(this, value, Toast.LENGTH_LONG).show();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching starts in onResume, so it restarts after onPause paused it.
        // mLocationManager is null when permissions were missing at creation, so each lifecycle
        // hook checks for it first.
        if (mLocationManager != null) {
            mLocationManager.startLocationFetching();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationManager != null) {
            mLocationManager.abortLocationFetching();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationManager != null) {
            mLocationManager.pauseLocationFetching();
        }
    }

    @Override
    public void locationFetched(Location location1, Location location2, String timeOfLocationUpdate, String criteria) {

        // Only location1 is read; the second location and the criteria argument are ignored.
        lat = Double.toString(location1.getLatitude());
        lng = Double.toString(location1.getLongitude());
        // timeOfLocationUpdate must be epoch milliseconds written as digits, since parseLong
        // throws NumberFormatException on any other text.
        timeLoc =  convertTimeWithTimeZome( Long.parseLong(timeOfLocationUpdate));
    }

    /**
     * Formats in the device's default time zone. For example, 0 gives "01/01/1970 00:00:00" on a
     * device set to UTC, while other zones shift the hour.
     */
    public String convertTimeWithTimeZome(long time) {
        java.util.Date date = new java.util.Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        return format.format(date).toString();
    }
    /**
     * Reverse-geocodes to at most one result. If the lookup throws IOException, addresses keeps
     * its earlier contents, and an empty result leaves address, city and country unchanged.
     * parseDouble throws if either argument is null or not numeric.
     */
    public void currentAddress(String lat, String lng) {
        double lat1 = Double.parseDouble(lat);
        double longi = Double.parseDouble(lng);
        try {
            addresses = geocoder.getFromLocation(lat1, longi, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() != 0) {
            address = addresses.get(0).getAddressLine(0);
            city = addresses.get(0).getLocality();
            country = addresses.get(0).getCountryName();
            String knowName = addresses.get(0).getFeatureName();
        }

    }

    /**
     * Shows a dialog that cannot be dismissed; its OK button opens this app's system settings
     * page, where the user can grant location access. The settings page is started with request
     * code 20.
     */
    public void AlertBox()
    {
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_alertbox, null);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setTitle("Permission Should be granted")
                .setCancelable(false)
                .setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent1.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent1, 20);

                            }

                        });
        AlertDialog alertDialog = alertDialogBuilderUserInput.create();
        alertDialog.show();

    }
    public void stoppingServiceAndLogout()
    {
        // commit writes the flag to storage before returning. settings_bmcService is set only when
        // onCreate found both permissions granted, so this call needs that path to have run.
        settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();
    }
}
