/*
 * Records one field activity or contact-point visit, with its quarter-hour time slot, notes and
 * device location, and uploads it to a server. The send button checks the form and today's local
 * leave records, then mapsFrag opens MapsActivity as a dialog with the latest fix and the
 * mock-location findings. A "ContactPointExecution" broadcast carrying coordinates then drives
 * executeCall, which asks for confirmation, range-checks contact points, builds a
 * ContactPointDataObject and hands its JSON to BackgroundTask. writeToFile runs on that task's
 * worker thread: it stores the JSON in a file, posts it, maps each reply entry to a message and,
 * on success, writes local records and resets the form. Fused and GPS fixes both feed
 * onLocationChanged, which keeps mLastLocation and isMockEnable for the next send, while the
 * static lati, longi and distanceInMeters carry state between the map round trip and the range
 * check.
 */
package com.application.bmc.prosafe.Activities.ContactPoint;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.bmc.prosafe.Activities.ContactPoint.Models.CallActivities;
import com.application.bmc.prosafe.Activities.ContactPoint.Models.ContactPointDataObject;
import com.application.bmc.prosafe.Activities.ContactPoint.Models.ManagerCallExeCheckModel;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.MapsActivity;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.ConnectivityAndDate.MyLocationListener;
import com.application.bmc.prosafe.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves as its own fused-client connection callback, its own fused location listener
 * and the click listener for the send button.
 */
public class ContactPointVisitActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener
{

    private TabLayout tabLayout;
    private ViewPager mViewPager;

    TextView headerText, headerSubText,dateMain;
    FloatingActionButton send;

    /**
     * st and et hold indices into startTimeSlots and endTimeSlots, activites indexes
     * activitiesArr, and contactpoint indexes the four contact lists. Position 0 of each is a
     * placeholder that validation treats as no choice.
     */
    Spinner st, et,activites,contactpoint;
    /**
     * Last positions the slot listeners acted on. The start listener keeps endtime one above
     * starttime.
     */
    int starttime,endtime;
    /**
     * Re-entry guards for the slot listeners. Before a listener calls setSelection, it lowers the
     * flag of the spinner being set, so the callback that setSelection triggers is skipped once.
     * Each listener then raises its own flag again.
     */
    boolean startime,endime;

    EditText notes;

    String notess;

    /**
     * Entries line up with activites positions. Index 0 is the placeholder with activity id "0"
     * and condition id "-1", and onClick and activityCallExe read entries by spinner position.
     */
    ArrayList<CallActivities> activitiesArr;
    /**
     * Kept in a field so onDestroy can unregister the same receiver object.
     */
    ContactPointExecution fragmentreciver;

    SharedPreferences sharedpreferences;
    SharedPreferences settings_bmcService;
    TableRow tableRow;
    Boolean isInternetPresent = false;

    /**
     * Shared by the location permission request and the app-settings screen opened from AlertBox.
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Passed to the Play services error dialog as its resolution request code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private LocationRequest mLocationRequest;

    /**
     * gson and collectionType are created in onClick, and executeCall later serializes the record
     * with them, so executeCall relies on a send click having happened first.
     */
    Gson gson;
    Database db;
    Type collectionType;
    /**
     * Form values that activityCallExe captures just before executeCall builds the record.
     */
    String formattedDateToSend,startimee,endtimee,activityName,activityId,empId,empName,deviceName,deviceMan,version;
    ConnectionDetector cd;
    String contact,hrchylvl;
    LocationManager locationManager;
    /**
     * onClick refreshes the date parts, and writeToFile reuses them for the local daily record.
     * conditionId is the selected activity's condition, -1 for the placeholder.
     */
    int year,month,day,conditionId;

    /**
     * Coordinates passed to the map dialog. The ContactPointExecution receiver overwrites them
     * with the values it receives, and checkInRange measures from them.
     */
    public static double lati,longi;
    private RecyclerView.ViewHolder mViewHolder;
    private Location mLastLocation;

    // Google client to interact with Google API
    private GoogleApiClient mGoogleApiClient;

    ArrayList<String> mTitles = new ArrayList<>();

    // Location update intervals in milliseconds
    private static int UPDATE_INTERVAL = 7000;
    private static int FATEST_INTERVAL = 2500;
    private static int DISPLACEMENT = 3; // meters

    List<ContactPointDataObject> contactPointDataObjects;

    /**
     * Slot strings built by FillStEt. The end list repeats the start list at equal indices and
     * adds one final slot.
     */
    List<String> startTimeSlots=new ArrayList<>();
    List<String> endTimeSlots=new ArrayList<>();
    /**
     * Parallel lists filled by FillContactPoint. Index i in each list belongs to contactpoint
     * position i, and the placeholder text sits at index 0 of all four.
     */
    ArrayList<String> contactNames=new ArrayList<>();
    ArrayList<String> contactIds=new ArrayList<>();
    ArrayList<String> contactLat=new ArrayList<>();
    ArrayList<String> contactLong=new ArrayList<>();
    /**
     * Written only by GPSLocation, from its listener's fix.
     */
    double latitude=0.0,longitude=0.0;
    /**
     * isMockEnable follows the latest fix and fakeCallDetection. isMockEnableFromMap holds the
     * flag that arrives with the broadcast.
     */
    boolean isMockEnable = false,isMockEnableFromMap;
    /**
     * Comma-joined package names from fakeCallDetection, sent to the map dialog. The broadcast
     * replaces it with its own value, which is null when that extra is absent.
     */
    String RunningApplicationPackages="";
    /**
     * Set only by checkInRange and sent with each record. When no distance is computed, the record
     * carries the value from an earlier call, or 0.0.
     */
    public static float distanceInMeters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_point_visit);

        tabLayout = (TabLayout) findViewById(R.id.tabs_obj_details);
        mViewPager = (ViewPager) findViewById(R.id.container_obj_details);

        headerText = (TextView) findViewById(R.id.name_mio);
        dateMain= (TextView) findViewById(R.id.date);

        headerSubText = (TextView) findViewById(R.id.numb_mio);

        st = (Spinner) findViewById(R.id.st);
        et = (Spinner) findViewById(R.id.et);
        activites=findViewById(R.id.activities);
        send=findViewById(R.id.sendbutton);
        notes=findViewById(R.id.notes);

        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);

        // Both default to empty strings when not stored. onClick skips the local leave lookup when
        // empId is empty.
        empId=sharedpreferences.getString("empid","");
        empName=sharedpreferences.getString("username","");

        contactpoint=findViewById(R.id.contactpoint);

        tableRow=findViewById(R.id.kci4);

        // checkPlayServices returns false only when a Play services update is required, so the
        // fused client is built for every other status code.
        if (checkPlayServices()) {
            // Building the GoogleApi client
            buildGoogleApiClient();
            createLocationRequest();
        }

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without Play services no fused fix comes; the GPS provider feeds the same handler.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Zero minimum time and zero minimum distance, so every GPS fix is delivered.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, gpsListener);
        }

        db=new Database(ContactPointVisitActivity.this);
        cd = new ConnectionDetector(this);


        // Lets this thread do disk and network access under StrictMode without being flagged. The
        // upload itself still runs in BackgroundTask.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        send.setOnClickListener(this);

        // The mobile number line is filled only when a username is also stored.
        if(sharedpreferences.contains("username"))
        {
            headerText.setText(sharedpreferences.getString("username", null));
            if(sharedpreferences.contains("MobileNumber"))
            {
                headerSubText.setText("+"+sharedpreferences.getString("MobileNumber", null));
            }
        }

        Calendar calendar = Calendar.getInstance();
        //Get current year
        year = calendar.get(Calendar.YEAR);
        //Get current month
        month = calendar.get(Calendar.MONTH) + 1;
        //Get current day
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month, day and year without zero padding, so a single-digit month or day stays one
        // character.
        String currentDate = month+"/"+day+"/"+year;
        dateMain.setText(currentDate);

        try {
            this.deviceName = Build.MODEL;
            this.deviceMan = Build.MANUFACTURER;
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Registered as not exported, so broadcasts from other apps with the action
        // "ContactPointExecution" do not reach it. onDestroy unregisters it.
        fragmentreciver = new ContactPointExecution();
        IntentFilter callinitfilter = new IntentFilter("ContactPointExecution");
        registerReceiver(fragmentreciver, callinitfilter, Context.RECEIVER_NOT_EXPORTED);

        // Runs last, after the views and helpers above are ready, because filling the spinners
        // reads the database and sets listeners that fire selection events.
        filldropdowns();


    }

    /**
     * Rebuilds all three dropdowns from scratch. refreshingView calls it after a save, which
     * discards the previous selections and selects the current time slot again.
     */
    public void filldropdowns(){

        FillStEt();
        FillActivities();
        FillContactPoint();
    }

    /**
     * Reads contact points from the local database and shows their names. The id, latitude and
     * longitude lists are rebuilt alongside, so checkInRange and activityCallExe can index them by
     * spinner position.
     */
    public void FillContactPoint()
    {
        try {
            contactNames=new ArrayList<>();
            contactIds=new ArrayList<>();
            contactLat=new ArrayList<>();
            contactLong=new ArrayList<>();
            // The placeholder goes into all four lists so the indices stay aligned with the
            // spinner, position 0 included.
            contactNames.add("Select Contact Point");   contactIds.add("Select Contact Point");
            contactLat.add("Select Contact Point");   contactLong.add("Select Contact Point");

            db.open();
            // Each row is read by position as id, name, latitude, longitude.
            ArrayList<ArrayList<String>> darray= db.getContactPoints();
            db.close();

            for(int i=0;i<darray.size();i++)
            {
                contactIds.add(darray.get(i).get(0));
                contactNames.add(darray.get(i).get(1));
                contactLat.add(darray.get(i).get(2));
                contactLong.add(darray.get(i).get(3));

            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ContactPointVisitActivity.this, R.layout.spinner_item, contactNames);
            contactpoint.setAdapter(dataAdapter);
            // Picking a contact point disables the activity spinner, and going back to the
            // placeholder enables it again. The activity listener does the reverse, so the user
            // selects one or the other.
            contactpoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i!=0){
                        activites.setEnabled(false);
                    }else{
                        activites.setEnabled(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the activity spinner from activitiesArr. ArrayAdapter shows each CallActivities
     * through its toString. Only SQLException is caught, so any other exception from here
     * propagates to the caller.
     */
    private void FillActivities(){
        try{
            activitiesArr=new ArrayList<>();

            CallActivities callActivities=new CallActivities();
            callActivities.setActivitesName("Select Activity");
            callActivities.setActivitesId("0");
            callActivities.setConditionId("-1");

            sharedpreferences.getString("hrchylvl",null);

            db.open();
            db.close();

            // Inserted at index 0 so spinner position 0 is the placeholder with condition "-1".
            // onClick parses that as conditionId -1 and sends it down its last branch.
            activitiesArr.add(0,callActivities);

            ArrayAdapter<CallActivities> dataAdapter = new ArrayAdapter<>(ContactPointVisitActivity.this, R.layout.spinner_item, activitiesArr);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activites.setPrompt("Select Activity");
            activites.setAdapter(dataAdapter);
            // Mirror of the contact-point listener: choosing a real activity locks the
            // contact-point spinner.
            activites.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i!=0){
                        contactpoint.setEnabled(false);
                    }else{
                        contactpoint.setEnabled(true);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }catch (SQLException e){
            e.printStackTrace();

        }
    }

    /**
     * Builds the quarter-hour slots. startTimeSlots is the placeholder followed by "8:00:00" through
     * "23:45:00": 16 hours × 4 = 64 slots, size 65. endTimeSlots has the same 64 slots at the same
     * indices plus "23:59:00" at index 65. So an end index of start+1 is always valid and always
     * one slot later.
     */
    private void FillStEt(){

        startTimeSlots=new ArrayList<String>();
        startTimeSlots=new ArrayList<String>();

        for(int i=0;i<17;i++){
            if(i==0){
                startTimeSlots.add(0,"Select Time");
            }else{
                for(int j=0;j<4;j++){
                    // The hour is 7+i, so i=1, j=2 yields "8:30:00". Minute 0 is written as
                    // "00:00" to keep the seconds field.
                    startTimeSlots.add((7+i)+":"+(j==0?"00:00":(j*15)+":00"));
                }
            }
        }

        endTimeSlots=new ArrayList<String>();
        for(int i=0;i<=17;i++){
            if(i==0){
                endTimeSlots.add(0,"Select Time");
            }else{
                if(i==17){
                    // Inserting at 65 needs the list to hold exactly 65 entries at this point, the
                    // placeholder plus 64 slots, or add throws IndexOutOfBoundsException.
                    endTimeSlots.add(65,(23)+":"+"59"+":00");
                }else {
                    for(int j=0;j<4;j++){
                        endTimeSlots.add((7+i)+":"+(j==0?"00:00":(j*15)+":00"));
                    }
                }
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ContactPointVisitActivity.this, R.layout.spinner_item, startTimeSlots);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(ContactPointVisitActivity.this, R.layout.spinner_item, endTimeSlots);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Both guards start true, so the first callbacks after setAdapter and the preselection
        // below are handled as real choices.
        starttime=0;
        endtime = 0;
        startime=true;
        endime=true;
        st.setPrompt("Select Start Time");
        st.setAdapter(dataAdapter);
        et.setPrompt("Select End Time");
        et.setAdapter(dataAdapter1);
        // Both spinners are disabled and not clickable. The start slot comes from the clock below
        // and the end slot from the start listener.
        st.setEnabled(false);
        et.setEnabled(false);
        st.setClickable(false);
        et.setClickable(false);
        // The current time is formatted and parsed back to drop milliseconds, so a time exactly on
        // a slot boundary compares equal to the parsed slot.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String dateTime=simpleDateFormat.format(cal.getTime());
        String justDate=simpleDateFormat2.format(cal.getTime());
        Date currDate;
        try {
            currDate=simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            currDate=null;
            e.printStackTrace();
        }
        // Selects slot j when slot[j] <= now <= slot[j+1]. At 10:20:05, index 10 ("10:15:00") and
        // index 11 ("10:30:00") bracket the time, so 10 is selected. On a boundary such as
        // 10:30:00 the earlier slot wins. Before 8:00 or after 23:45 no pair matches, and when j
        // reaches the last slot, slot 1 (8:00) is selected.
        for(int j=1;j<startTimeSlots.size();){
            try {
                if((j+1)!=startTimeSlots.size()){
                    // Each slot string is joined with today's date so both sides use the same
                    // pattern. A one-digit hour such as "8" parses because ':' separates the
                    // fields.
                    Date prevDate=simpleDateFormat.parse(justDate+" "+startTimeSlots.get(j));
                    Date nextDate=simpleDateFormat.parse(justDate+" "+startTimeSlots.get(j+1));
                    if((currDate.equals(prevDate)||currDate.after(prevDate))&&(currDate.equals(nextDate)||currDate.before(nextDate))){
                        st.setSelection(j);
                        break;
                    }
                }else{
                    st.setSelection(1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            j++;
        }
        // A start choice moves the end to the same index plus one, which in endTimeSlots is the
        // next slot: start 10 ("10:15:00") gives end 11 ("10:30:00"), and start 64 ("23:45:00")
        // gives end 65 ("23:59:00"). Choosing the placeholder clears the end as well. endime is
        // lowered first so the et callback from setSelection is ignored.
        st.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(startime){
                    starttime=position;
                    if(starttime!=0){
                        endime=false;
                        if(startTimeSlots.size()==starttime+1){
                            endtime=starttime+1;
                        }else{
                            endtime=starttime+1;
                        }
                        et.setSelection(endtime);
                    }else{
                        endime=false;
                        endtime=0;
                        et.setSelection(endtime);
                    }
                }
                // Raises the guard again after a skipped callback.
                startime=true;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only an end choice the guard accepts and that lies before the start is corrected. The
        // placeholder clears the start too. Any other earlier slot snaps back to start+1, or to
        // the start index itself when the start is the last start slot.
        et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(endime){
                    endtime=position;
                    if(endtime<starttime){
                        if(endtime==0){
                            startime=false;
                            starttime=0;
                            st.setSelection(starttime);
                        }else{
                            endime=false;
                            if(startTimeSlots.size()==starttime+1){
                                endtime=starttime;
                            }else{
                                endtime=starttime+1;
                            }
                            et.setSelection(endtime);
                        }
                    }
                }
                endime=true;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sendbutton) {
            gson = new Gson();
            // Stored in fields because executeCall serializes with them after the broadcast comes
            // back.
            collectionType = new TypeToken<List<ContactPointDataObject>>(){}.getType();
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Both providers must be enabled. Otherwise a dialog sends the user to location
            // settings and closes this screen.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                if (st.getSelectedItemPosition() == 0) {
                    alert("Provide Start time of the call");
                    return;
                }

                if (et.getSelectedItemPosition() == 0) {
                    alert("Provide End time of the call");
                    return;
                }

                // Either selection is enough. The spinner listeners keep the user from choosing
                // both.
                if(activites.getSelectedItemPosition() == 0 && contactpoint.getSelectedItemPosition() == 0) {
                    alert("Provide Activity or Contact Point");
                    return;
                }

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Calendar cal = Calendar.getInstance();
                String dateTime=simpleDateFormat.format(cal.getTime());
                try{

                    Calendar calendar = Calendar.getInstance();
                    //Get current year
                    year = calendar.get(Calendar.YEAR);
                    //Get current month
                    month = calendar.get(Calendar.MONTH) + 1;
                    //Get current day
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    // split gives s[0]=month, s[1]=day and s[2]=year, and checkManagerCallForToday
                    // receives them as day, month, year after the employee id. A non-numeric empId
                    // throws NumberFormatException, which the catch below logs.
                    String currentDate = month+"/"+day+"/"+year;
                    String[] s=currentDate.split("/");

                    // The placeholder's condition "-1" sends the flow to the last branch.
                    conditionId=Integer.valueOf(activitiesArr.get(activites.getSelectedItemPosition()).getConditionId());
                    // In this branch and the last one, choosing activity id 7 when any local
                    // record for today already has activity id 7 shows "Already Marked Leave" and
                    // stops before the map opens.
                    if(conditionId==1){
                        if (!empId.equals("")) {
                            db.open();
                            ArrayList<ManagerCallExeCheckModel> data = db.checkManagerCallForToday(Integer.valueOf(empId),Integer.valueOf(s[1]),Integer.valueOf(s[0]),Integer.valueOf(s[2]));
                            db.close();
                            if(data.size()>0){
                                if(Integer.valueOf(activitiesArr.get(activites.getSelectedItemPosition()).getActivitesId())==7){
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).getActivityId() == 7) {
                                            Toast.makeText(ContactPointVisitActivity.this, "Already Marked Leave", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }else if(conditionId==2){
                        if (!empId.equals("")) {
                            db.open();
                            ArrayList<ManagerCallExeCheckModel> data = db.checkManagerCallForToday(Integer.valueOf(empId),Integer.valueOf(s[1]),Integer.valueOf(s[0]),Integer.valueOf(s[2]));
                            db.close();
                            if(data.size()>0){
                                if(Integer.valueOf(activitiesArr.get(activites.getSelectedItemPosition()).getActivitesId())==7){
                                    for (int i = 0; i < data.size(); i++) {
                                    }
                                }
                            }
                        }
                    }else{
                        if (!empId.equals("")) {
                            db.open();
                            ArrayList<ManagerCallExeCheckModel> data = db.checkManagerCallForToday(Integer.valueOf(empId),Integer.valueOf(s[1]),Integer.valueOf(s[0]),Integer.valueOf(s[2]));
                            db.close();
                            if(data.size()>0){
                                if(Integer.valueOf(activitiesArr.get(activites.getSelectedItemPosition()).getActivitesId())==7){
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).getActivityId() == 7) {
                                            Toast.makeText(ContactPointVisitActivity.this, "Already Marked Leave", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when no earlier return fired. The send continues in executeCall
                    // once the broadcast arrives.
                    mapsFrag();

                }catch (Exception e){
                    // Logs the error with a timestamp, the frames from loopToStackTrace and the
                    // full trace, under the screen label "Frag_Planned".
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    Calendar cal1 = Calendar.getInstance();
                    String line = loopToStackTrace(e, "");
                    ExtraClass.Log(" <<<DateTime : " + simpleDateFormat1.format(cal1.getTime()) + "\n, Screen : Frag_Planned"
                            + "\n, Error : " + e.getMessage()
                            + "\n, Line:" + line
                            + "\n, StackTrace : " + Arrays.toString(e.getStackTrace()) + "\n\n>>> ", "");
                    e.printStackTrace();
                }
            }

            else {
                // The dialog cannot be cancelled by touching outside it or pressing back. OK opens
                // location settings and finishes this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Location Services Not Active");
                builder.setMessage("Please enable Location Services and GPS");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        finish();
                    }
                });
                android.app.Dialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        // consume the back key so the dialog cannot be dismissed
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
                alertDialog.dismiss();
                alertDialog.show();

            }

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
        // Hides these entries. Any other item in R.menu.my, such as menubottom, stays visible.
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.newdoctors).setVisible(false);
        menu.findItem(R.id.savedata).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);

        if(sharedpreferences.contains("username"))
        {
            sharedpreferences.getString("username", null);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // menubottom opens the bottom sheet, and sampledetails, att1 and newdoctors close this
            // screen. The other listed ids are consumed without any action.
            case R.id.refresh:

                return true;
            case R.id.sampledetails:
                finish();
                return true;
            case R.id.menubottom:
                ExtraClass.BottomSheet(ContactPointVisitActivity.this);
                return true;
            case R.id.about:
                return true;
            case R.id.att1:
                finish();
                break;
            case R.id.unplan:

                return true;
            case R.id.savedata:
                return true;
            case R.id.newdoctors:
                finish();
                return true;
            case R.id.logout:

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * commit writes the flag synchronously, unlike apply.
     */
    public void stoppingServiceAndLogout() {

        sharedpreferences.edit().putBoolean("isUserLoginChecked", false).commit();

    }

    @Override
    public void onConnected(Bundle arg0) {

        // Once connected with google api, get the location
        startLocationUpdates();

    }

    @Override
    public void onConnectionSuspended(int arg0) {

        // Reconnects at once. onConnected then restarts the updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // From API 23 the mock flag follows each fix's mock provider check or "mockLocation"
        // extra. Below that it stays as fakeCallDetection set it from the system setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Bundle bundle = location.getExtras();
            if (location.isFromMockProvider() || (bundle != null && bundle.getBoolean("mockLocation", false))) {
                isMockEnable=true;
            }else{
                isMockEnable=false;
            }
            // mapsFrag and executeCall use this as the device position.
            mLastLocation = location;
        }else{
            mLastLocation = location;
        }
    }

    /** Fixes from the GPS provider, handled like the fused ones. */
    private final android.location.LocationListener gpsListener = this::onLocationChanged;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(fragmentreciver);
        locationManager.removeUpdates(gpsListener);
    }

    @Override
    public void onStart() {
        // Connecting leads to onConnected, which starts fused updates. onStop undoes both, so
        // fused fixes arrive only between start and stop, while GPS fixes continue until destroy.
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so the update dialog reappears until Play services is
        // updated. The result is ignored here.
        checkPlayServices();
    }

    /**
     * Returns false only for SERVICE_VERSION_UPDATE_REQUIRED. In that case it shows a
     * non-cancelable resolution dialog if the error is recoverable, or finishes the activity if
     * not. Every other status, success included, returns true.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {

                android.app.Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            } else {
                Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent)
    {
        // A touch-down outside the focused EditText clears its focus and hides the keyboard. The
        // rect and the raw coordinates are both in screen space. The event is still passed on, so
        // the tap reaches its target.
        if ( motionEvent.getAction() == MotionEvent.ACTION_DOWN )
        {
            View view = getCurrentFocus();
            if ( view instanceof EditText )
            {
                Rect viewRect = new Rect();
                view.getGlobalVisibleRect(viewRect);
                if ( !viewRect.contains((int)motionEvent.getRawX(), (int)motionEvent.getRawY() ))
                {
                    view.clearFocus();
                    ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Long toast for validation and server messages. It must run on the UI thread, which is why
     * writeToFile posts it with runOnUiThread.
     */
    public void alert(String s)
    {
        Toast.makeText(ContactPointVisitActivity.this,s, Toast.LENGTH_LONG).show();
    }

    /**
     * Non-cancelable dialog whose OK opens this app's details settings so the location permission
     * can be granted by hand.
     */
    public void AlertBox() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this).setTitle("Permission Should be granted").setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(i, REQUEST_PERMISSIONS);
                    }
                });
        alert.show();
    }

    /**
     * Runs on BackgroundTask's worker thread: saves the JSON to a file, posts it, parses the reply
     * and updates the local database and the UI. The file name is a timestamp in MMddyyyyhhmmss
     * (hh is the 12-hour clock) joined to the stored employee id with "_", and the same name is
     * used in the upload URL.
     */
    private void writeToFile(final String input, final ContactPointDataObject data) {
        try {
            String timeStamp = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime());

            String empId = sharedpreferences.getString("empid", null);
            String imeiNo = timeStamp + "_" + empId;


            File filesDir = getExternalFilesDir(null);
            File myFile = new File(filesDir, imeiNo + ".txt");
            // An existing file with the same name is deleted and recreated, so the upload carries
            // only this record.
            if (!myFile.exists()) {
                myFile.createNewFile();
            } else {
                myFile.delete();
                myFile.createNewFile();
            }
            FileOutputStream output = new FileOutputStream(myFile);
            try {
                // getBytes encodes with the platform default charset.
                output.write(input.getBytes());
            } finally {
                output.close();
            }

            String uploadUrl = ExtraClass.urlCall + "MobileService.svc/UploadContactPointData_New/" + imeiNo + ".txt";
            HttpPost httpPost = new HttpPost(uploadUrl.trim());
            httpPost.setHeader("Content-type", "application/json");
            // The file is sent as the request body. The Content-type header says JSON, while the
            // entity is typed text/plain.
            httpPost.setEntity(new FileEntity(myFile, "text/plain"));
            HttpClient httpClient = new DefaultHttpClient();
            try {

                HttpResponse response = httpClient.execute(httpPost);
                Log.i("response", "" + response.toString());
                InputStream in = response.getEntity().getContent(); //Get the data in the entity
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are joined without separators.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                // Drops the first and last characters of the body. Together with the backslash
                // removal and URL-decoding below, this unwraps a body that is a quoted string with
                // escaped contents into a JSON array. A body shorter than two characters makes
                // deleteCharAt throw, and the generic catch below reports it.
                sb.deleteCharAt(0);
                sb.deleteCharAt(sb.length() - 1);
                String output1 = sb.toString();


                try {
                    // The local file is removed once a reply has been read. If execute throws, the
                    // file stays on disk.
                    if (myFile.exists()) {
                        myFile.delete();
                    }
                    final JSONArray responseJSON = new JSONArray(URLDecoder.decode(output1.replace("\\", ""), "UTF-8"));
                    // Each array element is handled on its own, so a reply with several entries
                    // shows several messages.
                    for (int i = 0; i < responseJSON.length(); i++) {
                        JSONObject innerObject = responseJSON.getJSONObject(i);
                        boolean status = innerObject.getBoolean("isInsertedSuccessfully");

                        // Only an inserted entry with the message "DataSaved" counts as success.
                        // The record and today's mark, using the date parts and conditionId from
                        // onClick, are stored locally, and then the form is reset on the UI
                        // thread. A null stored empId makes parseInt throw, and the generic catch
                        // below reports it.
                        if (status && innerObject.getString("ResponseMessage").contentEquals("DataSaved")) {
                            db.open();
                            db.insertManagementCallByEmpId(data);
                            db.close();

                            db.open();
                            db.insertManagerCallForToday(Integer.parseInt(empId),day,month,year,Integer.parseInt(data.getActivityId()),conditionId);
                            db.close();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Activity Saved Successfully");
                                    refreshingView();
                                }
                            });

                        } else if (!innerObject.getBoolean("isInsertedSuccessfully") && innerObject.getString("ResponseMessage").contentEquals("Already Leave Marked")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Leave Marked Already");
                                }
                            });

                        } else if (!innerObject.getBoolean("isInsertedSuccessfully") && innerObject.getString("ResponseMessage").contentEquals("Other Activity Locked due to Leave Mark")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Leave Marked Already");
                                }
                            });

                        } else if (!innerObject.getBoolean("isInsertedSuccessfully") && innerObject.getString("ResponseMessage").contentEquals("Leave Locked due to Other Activity")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Not allowed as you had executed other activity");
                                }
                            });
                        } else if (!innerObject.getBoolean("isInsertedSuccessfully") && innerObject.getString("ResponseMessage").contentEquals("Not Allowed")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Activity with Selected Doctor cannot be done due to date");
                                }
                            });

                        } else if (!innerObject.getBoolean("isInsertedSuccessfully") && innerObject.getString("ResponseMessage").contentEquals("Meetingandleave")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Activity cannot execute call for today since you're on leave or unplanned meeting");
                                }
                            });

                        } else if (!innerObject.getBoolean("isInsertedSuccessfully") && innerObject.getString("ResponseMessage").contentEquals("Already Contact Point Marked")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Already Marked Contact Point");
                                }
                            });
                        } else if (!innerObject.getBoolean("isInsertedSuccessfully") && innerObject.getString("ResponseMessage").contentEquals("Application Version Not Allowed")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A disallowed app version gets a dialog offering the update
                                    // instead of a toast.
                                    showUpdateVersionDialog("Unable to execute the activity. Application Version Not Allowed, Kindly update your application ");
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
                } catch (JSONException e) {
                    e.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            Calendar cal = Calendar.getInstance();
                            String line = loopToStackTrace(e, "");
                            ExtraClass.Log(" <<<DateTime : " + simpleDateFormat1.format(cal.getTime()) + "\n, Screen : Frag_Planned"
                                    + "\n, Error : " + e.getMessage()
                                    + "\n, Line:" + line
                                    + "\n, StackTrace : " + Arrays.toString(e.getStackTrace()) + "\n\n>>> ", "");
                            e.printStackTrace();

                            AlertForReport("An unwanted exception has occured use send button to report the issue");
                        }
                    });
                }
            } catch (IOException e) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Calendar cal = Calendar.getInstance();
                String line = loopToStackTrace(e, "");
                ExtraClass.Log(" <<<DateTime : " + simpleDateFormat1.format(cal.getTime()) + "\n, Screen : Frag_Planned"
                        + "\n, Error : " + e.getMessage()
                        + "\n, Line:" + line
                        + "\n, StackTrace : " + Arrays.toString(e.getStackTrace()) + "\n\n>>> ", "");
                e.printStackTrace();

                AlertForReport("An unwanted exception has occured use send button to report the issue");
            } catch (Exception e) {
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Calendar cal = Calendar.getInstance();
                String line = loopToStackTrace(e, "");
                ExtraClass.Log(" <<<DateTime : " + simpleDateFormat1.format(cal.getTime()) + "\n, Screen : Frag_Planned"
                        + "\n, Error : " + e.getMessage()
                        + "\n, Line:" + line
                        + "\n, StackTrace : " + Arrays.toString(e.getStackTrace()) + "\n\n>>> ", "");
                e.printStackTrace();

                AlertForReport("An unwanted exception has occured use send button to report the issue");
            } finally {
                // Shuts down the HTTP client's connection manager on every path out of the
                // request.
                httpClient.getConnectionManager().shutdown();
            }
        } catch (IOException e) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String line = loopToStackTrace(e, "");
            ExtraClass.Log(" <<<DateTime : " + simpleDateFormat1.format(cal.getTime()) + "\n, Screen : Frag_Planned"
                    + "\n, Error : " + e.getMessage()
                    + "\n, Line:" + line
                    + "\n, StackTrace : " + Arrays.toString(e.getStackTrace()) + "\n\n>>> ", "");
            e.printStackTrace();

            AlertForReport("An unwanted exception has occured use send button to report the issue");
        } catch (Exception e) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String line = loopToStackTrace(e, "");
            ExtraClass.Log(" <<<DateTime : " + simpleDateFormat1.format(cal.getTime()) + "\n, Screen : Frag_Planned"
                    + "\n, Error : " + e.getMessage()
                    + "\n, Line:" + line
                    + "\n, StackTrace : " + Arrays.toString(e.getStackTrace()) + "\n\n>>> ", "");
            e.printStackTrace();

            AlertForReport("An unwanted exception has occured use send button to report the issue");
        }
    }

    /**
     * Dialog for a disallowed app version. The negative button, labelled Update, opens the app's
     * store listing through ACTION_VIEW. The positive button, labelled Cancel, only dismisses the
     * dialog.
     */
    void showUpdateVersionDialog(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ContactPointVisitActivity.this);
            builder.setTitle("Unable to login");
            builder.setMessage(msg);
            builder.setNegativeButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.salesapp"));
                    startActivity(intent);
                    dialogInterface.dismiss();
                }
            });
            builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable report dialog with a custom view. Send works out today's log path,
     * Logs_ddMMyyyy.log under AppLogs in the external files directory, creates the folder if
     * needed, and calls ExtraClass.Log with empty text when the file is missing.
     */
    public void AlertForReport(String msg) {

        LayoutInflater inflater = LayoutInflater.from(ContactPointVisitActivity.this);
        View reportView = inflater.inflate(R.layout.dialog_custom_error_report, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ContactPointVisitActivity.this);
        dialogBuilder.setTitle("").setCancelable(false)
                .setView(reportView)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            File rootDirectory = new File(getExternalFilesDir(null) + "/AppLogs");
                            if (!rootDirectory.exists()) {
                                rootDirectory.mkdirs();
                            }

                            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
                            String fileName = "Logs_" + df.format(new Date()) + ".log";
                            File s_file = new File(rootDirectory.getPath() + File.separator + fileName);

                            if (!s_file.exists()) {
                                ExtraClass.Log("", "");
                            }
                            ArrayList<String> arr = new ArrayList<>();
                            arr.add(s_file.getAbsolutePath());
                        }  catch (Exception e) {
                            Toast.makeText(ContactPointVisitActivity.this, "Error to show Report Dialog", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // Skipped while the activity is finishing, because showing a dialog needs a window that is
        // still alive.
        if (!isFinishing()) {
            // may be called from a background thread, so show on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogBuilder.show();
                }
            });
        }
    }

    /**
     * Creating google api client object
     */
    protected synchronized void buildGoogleApiClient() {
        // Registers this activity for connection callbacks and failures. onStart calls connect.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Creating location request object
     */
    protected void createLocationRequest() {
        // Because of the minimum displacement, a device standing still gets no new fused fix
        // however much time passes, so mLastLocation can be older than the update interval.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Starting the location updates
     */
    protected void startLocationUpdates() {

        // With neither fine nor coarse permission, fine permission is requested only when no
        // rationale is due, and otherwise nothing is requested. With either permission granted,
        // fused updates start.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS);
            }
        }else{
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, fused updates restart if the client is connected. The GPS listener, which
        // onCreate skipped without permission, is also registered.
        if (requestCode == REQUEST_PERMISSIONS && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                startLocationUpdates();
            }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, gpsListener);
        }
    }

    /**
     * Copies the form into fields for executeCall. The placeholder activity id "0" becomes "-1",
     * the activity name falls back to the contact point's name when no activity is chosen, and the
     * placeholder contact id becomes "-1". Times are the slot strings, such as "10:15:00", and the
     * timestamp uses dd/MM/yyyy HH:mm:ss.
     */
    public void activityCallExe()
    {
        empId=sharedpreferences.getString("empid","");
        empName=sharedpreferences.getString("username","");
        activityId=activitiesArr.get(activites.getSelectedItemPosition()).getActivitesId().toString().equals("0")?"-1":activitiesArr.get(activites.getSelectedItemPosition()).getActivitesId().toString();
        if(activites.getSelectedItemPosition() != 0){
            activityName=activitiesArr.get(activites.getSelectedItemPosition()).getActivitesName().toString().equals("0")?"-1":activitiesArr.get(activites.getSelectedItemPosition()).getActivitesName().toString();
        }else{
            activityName=contactNames.get(contactpoint.getSelectedItemPosition());
        }
        contact=contactIds.get(contactpoint.getSelectedItemPosition()).toString().equals("Select Contact Point")?"-1":contactIds.get(contactpoint.getSelectedItemPosition()).toString();
        startimee = st.getSelectedItem().toString();
        endtimee = et.getSelectedItem().toString();
        notess = notes.getText().toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        formattedDateToSend=simpleDateFormat.format(cal.getTime());

    }

    /**
     * Reset after a successful save: fresh dropdowns and empty notes.
     */
    public void refreshingView(){
        filldropdowns();
        notes.setText("");

    }

    /**
     * Appends each frame after a newline, so frames A and B with an empty txt give "\nA\nB".
     */
    public  String loopToStackTrace(Exception e, String txt) {

        for (int l = 0; l < e.getStackTrace().length; l++) {
            txt = txt + "\n" + e.getStackTrace()[l] ;
        }
        return txt;
    }

    /**
     * Waits for a fix from MyLocationListener and writes it into the given data object.
     * onPreExecute shows progress and subscribes, doInBackground polls until both coordinates are
     * non-zero, and onPostExecute stores them as strings.
     */
    public class GPSLocation extends AsyncTask<Void, Void, ArrayList<String>> {

        ProgressDialog progressDialog;
        ContactPointDataObject data;

        GPSLocation(ContactPointDataObject data)
        {
            this.data=data;
        }

        MyLocationListener mlocListener;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(ContactPointVisitActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            } catch (Exception e) {
            }

            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            mlocListener = new MyLocationListener();
            // Without either location permission, the settings dialog is shown and no listener is
            // registered.
            if (ActivityCompat.checkSelfPermission(ContactPointVisitActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ContactPointVisitActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED) {
                AlertBox();
                return;
            }else{
                // Satellite updates need fine permission; with coarse only, the network provider is asked.
                locationManager.requestLocationUpdates(ActivityCompat.checkSelfPermission(ContactPointVisitActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ? "gps" : LocationManager.NETWORK_PROVIDER, 0L, 0.0F, mlocListener);
            }


        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(final ArrayList<String> result) {

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
            }

            // result holds latitude, then longitude, as doInBackground built it.
            data.setLatitude(result.get(0));
            data.setLongitude(result.get(1));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {

            // Prepares a Looper for this worker thread when it has none.
            if(Looper.myLooper()==null) {
                Looper.myLooper();
                Looper.prepare();
            }

            final ArrayList<String> locList = new ArrayList<>();
            boolean red = false;
            while (!red) {
                // Loops without pausing until the listener reports both coordinates as non-zero. A
                // fix with a coordinate of exactly zero keeps it waiting.
                if (mlocListener.lat != 0 && mlocListener.lng != 0) {
                    latitude = mlocListener.lat;
                    longitude = mlocListener.lng;
                    locList.add(String.valueOf(latitude));
                    locList.add(String.valueOf(longitude));
                    red = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityCompat.checkSelfPermission(ContactPointVisitActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ContactPointVisitActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED) {
                                AlertBox();
                                return;
                            }
                            // Listener removal is posted to the UI thread, where the updates were
                            // registered.
                            locationManager.removeUpdates(mlocListener);
                        }
                    });
                }
            }
            return locList;
        }
    }

    /**
     * Refreshes the mock-location findings first. It then opens MapsActivity as a full-screen
     * dialog with the last fix, but only when a fix exists and neither coordinate is zero.
     * Otherwise a toast asks the user to try again.
     */
    public void mapsFrag() {
        fakeCallDetection();
        if (mLastLocation != null) {
            if (mLastLocation.getLatitude() != 0 && mLastLocation.getLongitude() != 0) {

                lati = mLastLocation.getLatitude();
                longi = mLastLocation.getLongitude();

                MapsActivity fragment = new MapsActivity();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack("Frag_Planned");
                Bundle bundle = new Bundle();
                bundle.putDouble("Lati", lati);
                bundle.putDouble("Longi", longi);
                bundle.putBoolean("isMock", isMockEnable);
                bundle.putString("ApplicationPackages", RunningApplicationPackages);
                bundle.putBoolean("isContactPoint", true);
                fragment.setArguments(bundle);
                fragment.show(fragmentTransaction, "FullScreenDialog");

            } else {
                Toast.makeText(ContactPointVisitActivity.this, "Please Try Again Error Getting Location", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(ContactPointVisitActivity.this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Reads Lati, Longi, isMock and ApplicationPackages from the extras, overwriting the shared
     * coordinates and package list before executeCall asks for confirmation. A missing coordinate
     * extra reads as 0.0.
     */
    public class ContactPointExecution extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            lati = b.getDouble("Lati");
            longi = b.getDouble("Longi");
            isMockEnableFromMap = b.getBoolean("isMock");
            RunningApplicationPackages = "";
            RunningApplicationPackages = b.getString("ApplicationPackages");
            executeCall();
        }
    }

    /**
     * Asks for confirmation. On Yes it requires internet and a location permission, refreshes
     * mLastLocation from the fused client, captures the form, range-checks contact-point visits,
     * and sends a one-element JSON list through BackgroundTask.
     */
    public void executeCall() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Execute Activity");
        builder.setMessage("Are you sure you want to execute this activity ? ");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    if (ActivityCompat.checkSelfPermission(ContactPointVisitActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ContactPointVisitActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        AlertBox();
                        return;
                    }

                    // The record's coordinates come from this fresh fused fix, while the range
                    // check uses lati/longi from the map dialog. Without Play services there is
                    // no fused fix and the last GPS fix stays.
                    Location fused = mGoogleApiClient != null && mGoogleApiClient.isConnected() ? LocationServices.FusedLocationApi
                            .getLastLocation(mGoogleApiClient) : null;
                    if (fused != null) {
                        mLastLocation = fused;
                    }

                    activityCallExe();

                    // Range is checked only for contact-point visits. An activity skips the check
                    // and sends whatever distanceInMeters holds.
                    if(activites.getSelectedItemPosition() == 0){
                        if(!checkInRange()){
                            Toast.makeText(ContactPointVisitActivity.this,"Unable to execute the call since you're out of range ", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // The record's coordinates come from mLastLocation, not from lati/longi.
                    if (mLastLocation != null) {

                        double latitude = mLastLocation.getLatitude();
                        double longitude = mLastLocation.getLongitude();

                        contactPointDataObjects = new ArrayList<>();
                        ContactPointDataObject contactPointDataObject = new ContactPointDataObject();
                        contactPointDataObject.setContactPointId(contact);
                        contactPointDataObject.setEmpId(empId);
                        contactPointDataObject.setEmpName(empName);
                        contactPointDataObject.setActivityName(activityName);
                        contactPointDataObject.setStartTime(startimee);
                        contactPointDataObject.setEndTime(endtimee);
                        contactPointDataObject.setLatitude(String.valueOf(latitude));
                        contactPointDataObject.setLongitude(String.valueOf(longitude));
                        contactPointDataObject.setActivityId(activityId);
                        contactPointDataObject.setRemarks(notess);
                        contactPointDataObject.setMDateTime(formattedDateToSend);
                        contactPointDataObject.setConditionId(Integer.toString(conditionId));
                        contactPointDataObject.setDistance(String.valueOf(distanceInMeters));
                        contactPointDataObjects.add(contactPointDataObject);

                        // Serialized with the gson and collectionType set in onClick.
                        final String callJson = gson.toJson(contactPointDataObjects, collectionType);

                        ContactPointDataObject data = contactPointDataObjects.get(0);

                        new BackgroundTask(ContactPointVisitActivity.this,data).execute(callJson);
                    } else {
                        Toast.makeText(ContactPointVisitActivity.this,"Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ContactPointVisitActivity.this, "No internet found", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.show();

    }

    public void checkingServerCondition(String[] params)
    {
    }

    /**
     * Shows a blocking progress dialog while writeToFile runs on the worker thread with the JSON
     * as the first argument. The dialog is created in the constructor so onPreExecute can show it.
     */
    private class BackgroundTask extends AsyncTask<String, String, Void> {

        private ProgressDialog dialog;
        ContactPointDataObject callJsonToSend;

        public BackgroundTask(Activity activity, ContactPointDataObject callJsonToSend) {
            try {
                //Creating progress dialog
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

            } catch (Exception e) {
            }

            this.callJsonToSend=callJsonToSend;
        }

        @Override
        protected void onPreExecute() {

            try {
                dialog.setMessage("Executing Call, please wait.");
                dialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPostExecute(Void result) {

            // onPostExecute already runs on the UI thread, so runOnUiThread runs the dismissal at
            // once.
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
            }

        }

        @Override
        protected Void doInBackground(String... arg0) {
            writeToFile(arg0[0], callJsonToSend);
            return null;
        }
    }
    /**
     * Rebuilds appsMain and RunningApplicationPackages and reads this app's version name. From API
     * 23, the package scan runs only when the last fix was flagged as mock. Below that,
     * ALLOW_MOCK_LOCATION decides the flag, and when it is not "0", apps that request
     * ACCESS_MOCK_LOCATION and have a started service are listed.
     */
    public void fakeCallDetection() {
        appsMain = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(isMockEnable){
                    appsMain = new ArrayList<>();
                    List<ApplicationInfo> packages;
                    PackageManager pm;
                    pm = getPackageManager();
                    //get a list of installed apps.
                    packages = pm.getInstalledApplications(0);
                    for (int i=0;i<packages.size();i++){
                        getGrantedPermissions(packages.get(i).packageName, true);
                    }
                }
            }else {
                // A null setting makes equals throw. The empty catch then leaves isMockEnable
                // unchanged and appsMain empty.
                String mockLocation = Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
                if (mockLocation.equals("0"))
                    isMockEnable = false;
                else {

                    isMockEnable = true;
                    appsMain = new ArrayList<>();

                    List<ApplicationInfo> packages;
                    PackageManager pm;
                    pm = getPackageManager();
                    packages = pm.getInstalledApplications(0);
                    for (int i=0;i<packages.size();i++){
                        getGrantedPermissions(packages.get(i).packageName, false);
                    }

                }
            }
        }catch (Exception e){

        }

        RunningApplicationPackages="";
        // Joins with commas and no trailing comma: ["a", "b", "c"] gives "a,b,c", and an empty
        // list gives "".
        for (int k=0;k<appsMain.size();k++){
            if((k+1)!=appsMain.size()){
                RunningApplicationPackages = RunningApplicationPackages+appsMain.get(k)+",";
            }else {
                RunningApplicationPackages = RunningApplicationPackages+appsMain.get(k);
            }
        }

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = info.versionName;

    }
    /**
     * Filled through getGrantedPermissions during fakeCallDetection. It is static, so every
     * instance shares it.
     */
    public static List<String> appsMain;
    /**
     * Returns every permission the package requests. When one of them is ACCESS_MOCK_LOCATION, it
     * adds the package to appsMain if isLollypopCheck is true or isForeground finds it;
     * fakeCallDetection uses only this appsMain side effect. A package that requests no
     * permissions has a null array, which throws and is skipped by the empty catch.
     */
    List<String> getGrantedPermissions(final String appName, boolean isLollypopCheck) {
        List<String> granted = new ArrayList<>();
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(appName, PackageManager.GET_PERMISSIONS);
            for (int i = 0; i < pi.requestedPermissions.length; ++i) {
                granted.add(pi.requestedPermissions[i]);
                if (pi.requestedPermissions[i].contentEquals("android.permission.ACCESS_MOCK_LOCATION")) {
                    if (isLollypopCheck) {
                        appsMain.add(pi.packageName);
                    } else {
                        if (isForeground(pi.packageName)) {
                            appsMain.add(pi.packageName);
                        }
                    }
                }
            }
        }catch (Exception e){}
        return granted;
    }
    /**
     * Looks at running services, not tasks. It returns whether the first service found for the
     * package was started, and false when none of its services run or the list is empty. A package
     * whose first listed service is running but not started gives false even if a later one is
     * started.
     */
    public  boolean isForeground(String myPackage) {
        boolean isServiceStarted = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        manager.getRunningTasks(Integer.MAX_VALUE);
        List<ActivityManager.RunningServiceInfo> l = manager.getRunningServices(Integer.MAX_VALUE);
        if(!l.isEmpty()){
            for (int i = 0; i < l.size(); i++) {
                ActivityManager.RunningServiceInfo runningServiceInfo = l.get(i);
                String packageName = runningServiceInfo.service.getPackageName();
                if (packageName.contentEquals(myPackage)) {
                    if (runningServiceInfo.started == true) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return isServiceStarted;
    }

    /**
     * Compares the selected contact point's stored coordinates with lati/longi. Coordinates that
     * are both null, both "0" or both "" pass without measuring. Otherwise the check passes when
     * the distance is below the stored ContactRadius (default 0), or when GeoFencing is true. With
     * radius 200, a distance of 150 m passes, 250 m with GeoFencing false fails, and a distance
     * equal to the radius fails.
     */
    public boolean checkInRange()
    {
        // Needs a real contact point selected, since the placeholder's "Select Contact Point" text
        // would make parseDouble throw. onClick ensures a contact point is chosen whenever
        // executeCall reaches this without an activity.
        if (!((contactLat.get(contactpoint.getSelectedItemPosition()) == null) && (contactLong.get(contactpoint.getSelectedItemPosition()) == null)
                || (contactLat.get(contactpoint.getSelectedItemPosition()).equals("0") && contactLong.get(contactpoint.getSelectedItemPosition()).equals("0"))
                || (contactLat.get(contactpoint.getSelectedItemPosition()).equals("") && contactLong.get(contactpoint.getSelectedItemPosition()).equals("")))) {

            Location location = new Location("");
            location.setLatitude(Double.parseDouble(contactLat.get(contactpoint.getSelectedItemPosition())));
            location.setLongitude(Double.parseDouble(contactLong.get(contactpoint.getSelectedItemPosition())));


            Location locationB = new Location("");
            locationB.setLatitude(lati);
            locationB.setLongitude(longi);

            // Stored in the static field so executeCall can send it with the record.
            distanceInMeters = location.distanceTo(locationB);

            int radius = sharedpreferences.getInt("ContactRadius", 0);

            if (distanceInMeters < radius) {
                return true;
            } else {
                boolean isGeoFencing = sharedpreferences.getBoolean("GeoFencing", false);
                if (isGeoFencing) {
                    return true;
                } else {
                    return false;
                }
            }
        }else {
            return true;
        }
    }

}
