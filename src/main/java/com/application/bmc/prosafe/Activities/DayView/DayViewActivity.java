/*
 * Shows the scheduled entries for one date, fetched for the employee id stored in preferences,
 * with a menu grid and a badge counting quiz forms whose status is "True". onCreate builds the
 * fixed widgets and then sets the rest of the screen up only once every runtime permission is
 * granted; otherwise it asks for them and onRequestPermissionsResult recreates the activity.
 * Loading runs in an AsyncTask: online it posts the date and employee id to a web service,
 * replaces that date's rows in the local cache database and fills the list; offline, or on
 * request, it reads the cache instead. The date text shown in the header is the shared key: it
 * goes into the request body, the cache writes and the cache lookup, and the date picker rewrites
 * it before each reload.
 */
package com.application.bmc.prosafe.Activities.DayView;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.Menu_Adapter;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizForm;
import com.application.bmc.prosafe.Activities.Quiz.QuizActivity;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.master.permissionhelper.PermissionHelper;
import com.nex3z.notificationbadge.NotificationBadge;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class DayViewActivity extends AppCompatActivity {
    /**
     * Request code shared by the runtime permission request, the PermissionHelper request and the
     * app-settings screen launched from AlertBox; onRequestPermissionsResult only acts on this
     * code.
     */
    private static final int REQUEST_PERMISSIONS = 20;

    Database db;
    SharedPreferences sharedpreferences, settings_bmcService;
    Resources res;
    ConnectionDetector cd;
    TextView date1, nameMio, nameTool, numbMio, toolbarName;
    boolean isexit;
    FloatingActionButton datec;
    private int year, month, day;
    /**
     * Set to this activity in onCreate; the Runnables posted from the loaders call hideKeyboard
     * through it.
     */
    public DayViewActivity CustomListView = null;
    RecyclerView list, recycleMenu;
    /**
     * Backing list handed to each new DayView_Adapter; every load clears it and refills it, from a
     * worker thread, before the adapter is built.
     */
    public ArrayList<DayView_Model> CustomListViewValuesArr = new ArrayList<>();
    Boolean isInternetPresent = false;
    PermissionHelper permissionHelper;
    /**
     * Stays "Large" when the screen size is XLARGE or undefined, since the switch in onCreate only
     * overwrites it for NORMAL, LARGE and SMALL; "Large" selects the three-column grid.
     */
    String screenDisplaySize = "Large";
    /**
     * Appended as the last path segment of the service URL, after "SchdulerDayView.asmx/".
     */
    private static String METHOD_NAME = "GetSchedulerDayView";
    Toolbar mToolbar;
    NotificationBadge badge;

    final Context context = this;
    /**
     * Parallel to menuImages and to menuRows in onCreate: the tile at position p shows
     * menuNames[p] and menuImages[p] and opens menuRows[p], so all three arrays need the same
     * order and length.
     */
    String menuNames[] = {"DayView", "CallExecution", "SavedData", "Quiz", "New Customer", "Survey", "Attendance", "Logout"};
    int menuImages[] = {R.drawable.user4, R.drawable.user_doctor, R.drawable.user_farmer, R.drawable.user4, R.drawable.user_doctor, R.drawable.user_farmer, R.drawable.user4, R.drawable.user_doctor};


    DayView_Adapter adapter;
    /**
     * Static, so it holds the observer of whichever instance last ran onCreate and updates that
     * instance's badge; it is assigned before the initial count below.
     */
    public static Observer<List<QuizForm>> quizBadgeObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dayview);
        setTitle("Day Views");

        // Turns off HTTP keep-alive for the whole process, not only for this screen's requests.
        System.setProperty("http.keepAlive", "false");
        date1 = (TextView) findViewById(R.id.date);
        datec = (FloatingActionButton) findViewById(R.id.calender);
        nameMio = (TextView) findViewById(R.id.name_mio);
        nameTool = (TextView) findViewById(R.id.toolbarName);
        numbMio = (TextView) findViewById(R.id.numb_mio);
        toolbarName = (TextView) findViewById(R.id.toolbarName);
        list = (RecyclerView) findViewById(R.id.list);
        recycleMenu = (RecyclerView) findViewById(R.id.recyclerMenu);
        badge = (NotificationBadge) findViewById(R.id.badge);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT >= 21) {
            mToolbar.setElevation(0);
        }

        settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);

        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        // Lifts all StrictMode thread checks, disk and network included, for the main thread of
        // the process.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        CustomListView = this;
        quizBadgeObserver = getQuizBadgeObserver();
        db = new Database(this);
        db.open();
        // Initial badge value: counts quiz forms whose status is exactly the string "True"; any
        // other value, differing case included, is not counted. With three forms of status True,
        // False and True the badge shows 2.
        List<QuizForm> quizData = db.getAllQuizForm();
        db.close();
        int qq = 0;
        for (int i = 0; i < quizData.size(); i++) {

            if (quizData.get(i).getStatus().equals("True")) {
                qq++;
            }


        }
        badge.setNumber(qq);
        badge.setAnimationEnabled(true);
        // Tapping the badge opens the quiz screen; the count is refreshed only through
        // quizBadgeObserver or a new onCreate.
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent(DayViewActivity.this, QuizActivity.class);
                startActivity(intent1);

            }
        });

        Menu_Adapter adapter = new Menu_Adapter(this, menuNames, menuImages);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycleMenu.setLayoutManager(manager);
        recycleMenu.setAdapter(adapter);
        // Each tile opens what the menu row of the same name opens
        final int[] menuRows = {R.id.nav_dayview, R.id.nav_unplanned_call, R.id.nav_saved_calls, R.id.nav_quiz, R.id.nav_new_customer, R.id.nav_survey, R.id.nav_attendance, R.id.nav_logout};
        adapter.setOnItemClickListener(new Menu_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ExtraClass.open(DayViewActivity.this, menuRows[position]);
            }
        });


        // Keeps only the size bits of screenLayout, so the switch compares one of the
        // SCREENLAYOUT_SIZE constants.
        int check = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;


        switch (check) {
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenDisplaySize = "Normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenDisplaySize = "Large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenDisplaySize = "Small";
                break;


        }
        // The screen is only set up when all six permissions are already granted. Otherwise the
        // request below is the only thing onCreate does, and the screen is set up when
        // onRequestPermissionsResult recreates the activity once all are granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {


            // Requests five of the six permissions checked above (READ_PHONE_STATE is not in this
            // list); the callbacks are empty, so the outcome of this request does not change what
            // the rest of onCreate does.
            permissionHelper = new PermissionHelper(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    REQUEST_PERMISSIONS);
            permissionHelper.request(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionDeniedBySystem() {
                }
            });

            res = getResources();
            LinearLayoutManager manager_small = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            GridLayoutManager manager_notsmall = new GridLayoutManager(this, 3);
            // Small and normal screens get a single vertical column; large screens, and any size
            // the switch left at the default, get a grid of three columns.
            if (screenDisplaySize.equals("Small") || screenDisplaySize.equals("Normal")) {
                list.setLayoutManager(manager_small);
            } else {
                list.setLayoutManager(manager_notsmall);
            }


            // The mobile number is shown, with a leading "+", only when a username is stored as
            // well.
            if (sharedpreferences.contains("username")) {
                nameMio.setText(sharedpreferences.getString("username", null));
                if (sharedpreferences.contains("MobileNumber")) {
                    numbMio.setText("+" + sharedpreferences.getString("MobileNumber", null));
                }
            }


            /************* Get Current Date of phone ************************/
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, hence month + 1: month index 0 and day 5 produce text
            // beginning "1/5/". This M/D/YYYY text, without zero padding, is the exact value sent
            // as dateTime and used as the cache key, so any change to the format changes both.
            date1.setText(new StringBuilder().append(month + 1).append("/")
                    .append(day).append("/").append(year));

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            cd = new ConnectionDetector(DayViewActivity.this);
            isInternetPresent = cd.isConnectingToInternet();
            // Online, the list is fetched from the service; offline, the alert lets the user fall
            // back to rows cached earlier for this date.
            if (isInternetPresent) {
                isexit = true;

                new BackgroundTask(this).execute("Internet");

            } else {
                showDialog("Internet Connection Required");

            }

            // Opens the managed dialog with id 0, which onCreateDialog builds as the date picker.
            datec.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialog(0);
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, REQUEST_PERMISSIONS);

        }
    }


    /**
     * Only clears focus from the focused view; when nothing has focus it does nothing.
     */
    public void hideKeyboard() {

        // clear focus from the current view

        View view = DayViewActivity.this.getCurrentFocus();

        if (view != null) {


            view.clearFocus();

        }

    }

    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Offline alert. "Try Again" has an empty listener, so the click only closes the alert without
     * reloading; "View from Cache" closes it and loads the current date's rows from the local
     * database.
     */
    void showDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Alert");
        dialog.setMessage(msg);
        dialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        dialog.setNegativeButton("View from Cache", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                new BackgroundTask(DayViewActivity.this).execute("Cache");

            }
        });
        dialog.show();

    }

    /**
     * Ignores the id and always returns a date picker seeded from the year, month and day fields.
     * The Activity keeps a managed dialog once created for an id and reuses it, so this runs once
     * per id for each activity instance.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, R.style.DialogTheme,
                pickerListener, year, month, day);


    }

    /**********************
     * Handles the date chosen in the Date Picker Dialog
     *****************************/
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Acts only while the picker view is shown; a date set with the view not shown is
            // ignored and nothing reloads.
            if (view.isShown()) {


                // The fields are updated before the header text because that text is what the
                // reload sends and caches under.
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;


                date1.setText(new StringBuilder().append(month + 1).append("/")
                        .append(day).append("/").append(year));


                cd = new ConnectionDetector(DayViewActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    isexit = true;

                    new BackgroundTask(DayViewActivity.this).execute("Internet");

                } else {
                    showDialog("Internet Connection Required");

                }

            }

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides eight items of the inflated menu; menubottom, which opens the bottom sheet, is not
        // among them.
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.newdoctors).setVisible(false);
        menu.findItem(R.id.savedata).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);
        String username = "";
        if (sharedpreferences.contains("username")) {

            username = sharedpreferences.getString("username", null);


        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh, savedata, unplan, about and logout are consumed without any action.
        // Sampledetails has no return of its own: it finishes the activity and falls into the
        // savedata case, which returns true.
        switch (item.getItemId()) {

            case R.id.refresh:


                return true;
            case R.id.sampledetails:

                finish();

            case R.id.savedata:

                return true;


            case R.id.unplan:

                return true;
            case R.id.about:

                return true;

            case R.id.logout:


                return true;
            case R.id.newdoctors:

                finish();
                return true;
            case R.id.menubottom:

                // The menubottom item opens the bottom sheet built by ExtraClass for this
                // activity.
                ExtraClass.BottomSheet(DayViewActivity.this);
                return true;


            case R.id.att1:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*****************
     * Background Task for Fetch Data
     ************************************************/
    private class BackgroundTaskGa extends AsyncTask<String, Void, Void> {

        private ProgressDialog dialog;
        ObservableEmitter<ArrayList<DayView_Model>> emitters;
        Context activity;

        /**
         * Same flow as BackgroundTask, but the network path is setListDataGa, which also reports
         * the fetched rows through the given emitter; the cache path ignores the emitter.
         */
        public BackgroundTaskGa(DayViewActivity activity1, ObservableEmitter<ArrayList<DayView_Model>> emitters) {
            dialog = new ProgressDialog(activity1);
            activity = activity1;
            this.emitters = emitters;


        }

        /********** Set Message To ProgressDialog **************/
        @Override
        protected void onPreExecute() {
            // Replaces the dialog made in the constructor with a shown, non-cancelable spinner, so
            // the user cannot dismiss it by back press or outside tap and waits for onPostExecute.
            dialog = ProgressDialog.show(activity, "", "Fetching Data, please wait.", true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void unused) {


            // Any exception from the dismissal is logged rather than thrown.
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("DayViewAnimal", e.getLocalizedMessage());
            }


        }

        @Override
        protected Void doInBackground(String... params) {

            // The first argument picks the source: "Internet" runs the network fetch, any other
            // string reads the cache. Calling execute with no argument throws here, since
            // params[0] is read unconditionally.
            if (params[0].equals("Internet")) {

                setListDataGa(this.emitters);
            } else {
                setListDataFromCache();
            }
            return null;
        }

    }


    /**************************
     * Background Task for Fetch Data
     ************************************************/
    private class BackgroundTask extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        Context activity;

        /**
         * Plain loader used by onCreate, the date picker and the offline alert; it shows a
         * progress dialog on the main thread while doInBackground runs one of the two list
         * loaders.
         */
        public BackgroundTask(DayViewActivity activity1) {
            dialog = new ProgressDialog(activity1);
            activity = activity1;

        }

        /********** Set Message To ProgressDialog **************/
        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(activity, "", "Fetching Data, please wait.", true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void unused) {


            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("DayViewAnimal", e.getLocalizedMessage());
            }


        }


        @Override
        protected Void doInBackground(String... params) {

            if (params[0].equals("Internet")) {
                setListData();
            } else {
                setListDataFromCache();
            }
            return null;
        }

    }


    /**
     * Runs on the worker thread of BackgroundTask. Posts {"employeeId": empid, "dateTime": header
     * text} as JSON and expects a JSON object whose "d" field is a string that itself holds a JSON
     * array of rows. Whatever happens, the list is cleared first and an adapter is set afterwards,
     * so a failed or empty fetch shows an empty or partly filled list.
     */
    public void setListData() {
        final Database db = new Database(this);

        CustomListViewValuesArr.clear();
        try {

            // trim only strips whitespace at the ends of the joined string, for example a trailing
            // space stored after the base URL.
            String url = sharedpreferences.getString("MobileServiceUrl", "http://dayview-service.example:6015/") + "SchdulerDayView.asmx" + "/" + METHOD_NAME;
            url = url.trim();


            HttpPost httppost = new HttpPost(url);

            JSONObject object = new JSONObject();

            object.put("employeeId", sharedpreferences.getString("empid", ""));
            object.put("dateTime", date1.getText().toString());

            StringEntity se = new StringEntity(object.toString());
            se.setContentType(new BasicHeader(
                    org.apache.http.protocol.HTTP.CONTENT_TYPE,
                    "application/json"));
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");
            HttpClient httpParams = new DefaultHttpClient();
            HttpResponse response = httpParams.execute(httppost);
            Log.i("response", "" + response.toString());
            HttpEntity entity = response.getEntity();
            String data = EntityUtils.toString(entity);
            // The body is fully read into data before the connection manager is shut down, so
            // parsing below does not need the connection.
            httpParams.getConnectionManager().shutdown();
            JSONObject jObject = new JSONObject(data);
            // A missing "d" key or a body that is not JSON throws, which lands in the catch below
            // and shows the connection toast.
            String resultResponce = jObject.getString("d");
            Log.i("Output", "" + data);
            // "noplans", the text "null" or an empty string mean no rows: the existing cache for
            // this date is left as it is and the list stays empty.
            if (resultResponce != null && !resultResponce.equals("noplans") && !resultResponce.equals("null") && !resultResponce.equals("")) {


                db.open();
                // Old cached rows for this date and employee are removed only once the response
                // carries rows, so a successful fetch replaces the date's cache rather than adding
                // to it.
                db.deleteCacheData(date1.getText().toString(), sharedpreferences.getString("empid", ""));
                db.close();

                JSONArray jsonMainArr = new JSONArray(resultResponce);
                for (int i = 0; i < jsonMainArr.length(); i++) {

                    // Every key below is read with getString, which throws if the key is missing;
                    // rows processed before such a row stay inserted in the cache and in the list.
                    JSONObject jsonChildNode = jsonMainArr.getJSONObject(i);
                    // Get Name and all other values from JSON Node
                    DayView_Model sched = new DayView_Model();
                    sched.setdocode(jsonChildNode.getString("DocCode"));
                    sched.setdocname(jsonChildNode.getString("DoctorName"));
                    sched.setdocid(jsonChildNode.getString("DoctorID"));
                    sched.setspec(jsonChildNode.getString("Speciality"));
                    sched.setclass(jsonChildNode.getString("Class"));
                    sched.setplanid(jsonChildNode.getString("plannerID"));
                    sched.setst(jsonChildNode.getString("startdate"));
                    sched.setet(jsonChildNode.getString("enddate"));
                    sched.setType(jsonChildNode.getString("IsExecuted"));
                    sched.setdesc(jsonChildNode.getString("MioDescription"));
                    sched.setcalltype(jsonChildNode.getString("CallType"));
                    sched.setdocArray(jsonChildNode.getString("DocArray"));
                    sched.setMobNumb(jsonChildNode.getString("MobileNumber"));
                    sched.setCity(jsonChildNode.getString("City"));
                    sched.setDoctype(jsonChildNode.getString("DocType"));
                    sched.setActId(jsonChildNode.getString("ActID"));
                    sched.setCompany(jsonChildNode.getString("CompanyName"));

                    // The database is opened and closed around each single insert, so every row is
                    // written separately rather than in one batch.
                    db.open();
                    db.insertCacheData(date1.getText().toString(), sharedpreferences.getString("empid", ""), sched);
                    db.close();


                    CustomListViewValuesArr.add(sched);


                }


            }

        } catch (Exception e) {

            runOnUiThread(new Runnable() {
                public void run() {
                    e.printStackTrace();
                    Toast.makeText(DayViewActivity.this, "Internet Connection Problem", Toast.LENGTH_LONG).show();

                }
            });


        }

        // Built after the try as well as after the catch, so the adapter reflects whatever the
        // list holds at this point.
        adapter = new DayView_Adapter(DayViewActivity.this, CustomListViewValuesArr);
        runOnUiThread(new Runnable() {
            public void run() {
                list.setAdapter(adapter);
                CustomListView.hideKeyboard();
                list.requestFocus();


            }
        });

        // Cleared after the network load, whatever its outcome; the cache loader does not touch
        // this flag.
        isexit = false;

    }

    /**
     * Reads cached rows by the header date text alone, with no employee id in the lookup, copies
     * them into the shared list and sets a new adapter on the main thread. A date with no cached
     * rows gives an empty list.
     */
    public void setListDataFromCache() {
        try {
            Database db = new Database(this);
            db.open();
            ArrayList<DayView_Model> fromCache = db.getCacheData(date1.getText().toString());
            db.close();
            CustomListViewValuesArr.clear();
            for (int i = 0; i < fromCache.size(); i++) {
                DayView_Model calls = fromCache.get(i);
                CustomListViewValuesArr.add(calls);
            }
            adapter = new DayView_Adapter(DayViewActivity.this, CustomListViewValuesArr);
            runOnUiThread(new Runnable() {
                public void run() {
                    list.setAdapter(adapter);
                    CustomListView.hideKeyboard();
                    list.requestFocus();
                }
            });


        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(DayViewActivity.this, e.getStackTrace().toString(), Toast.LENGTH_LONG).show();

                }
            });

        }
    }


    public void onItemClick(int mPosition) {

    }


    @Override
    public void onBackPressed() {
        // Finishes this activity and starts the home screen instead of calling the default back
        // handling, so back leaves the app rather than returning to any earlier screen.
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }

    public void stoppingServiceAndLogout() {

        // commit writes the flag synchronously before returning, unlike apply; the preferences are
        // opened from the application context in onCreate.
        settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // Each permission starts at 0, which equals PackageManager.PERMISSION_GRANTED, so
                // any permission missing from the result counts as granted. If the request is
                // interrupted and permissions is empty, no alert appears and nothing is recreated.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.READ_PHONE_STATE, 0);
                perms.put(Manifest.permission.CAMERA, 0);
                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    // grantResults is read at the same index as permissions, so both arrays must
                    // have equal length.
                    perms.put(permissions[i], grantResults[i]);
                }
                // One denied entry is enough for the alert: a result of PERMISSION_DENIED (-1) for
                // CAMERA alone shows AlertBox even if the other five are 0.
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // Permission Denied
                    AlertBox();
                } else if (permissions.length > 0) {
                    // All granted: onCreate runs again and now sets the screen up.
                    recreate();
                }
            }
            break;
        }
    }

    public void AlertBox() {
        // The alert cannot be cancelled; its only button opens the system details page for this
        // package, where permissions can be granted by hand.
        new AlertDialog.Builder(DayViewActivity.this)
                .setTitle("Permission Should be Granted")
                .setCancelable(false)
                .setMessage("Please allow permissions to continue")
                .setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, REQUEST_PERMISSIONS);
                            }
                        }).show();
    }

    /**
     * Recomputes the badge on each emitted list with the same rule as onCreate: only forms whose
     * status is exactly "True" count. Errors and completion are only logged and leave the badge at
     * its last value.
     */
    public Observer<List<QuizForm>> getQuizBadgeObserver() {
        return new Observer<List<QuizForm>>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.d("", "onSubscribe");
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<QuizForm> animal) {
                Log.d("", "Name: " + animal);

                int qq = 0;
                for (int i = 0; i < animal.size(); i++) {

                    if (animal.get(i).getStatus().equals("True")) {
                        qq++;
                    }

                }
                badge.setNumber(qq);


            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.e("", "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.d("", "All items are emitted!");
            }
        };
    }

    /**
     * Same request, cache replacement and list building as setListData, plus reporting to the
     * emitter. onNext and onComplete are called only when the response carries rows and all of
     * them parse; on "noplans", an empty result or an exception the emitter receives no call at
     * all.
     */
    public void setListDataGa(ObservableEmitter<ArrayList<DayView_Model>> emitter) {
        final Database db = new Database(this);

        CustomListViewValuesArr.clear();
        try {

            String url = sharedpreferences.getString("MobileServiceUrl", "http://dayview-service.example:6015/") + "SchdulerDayView.asmx" + "/" + METHOD_NAME;
            url = url.trim();


            HttpPost httppost = new HttpPost(url);

            JSONObject object = new JSONObject();

            object.put("employeeId", sharedpreferences.getString("empid", ""));
            object.put("dateTime", date1.getText().toString());

            StringEntity se = new StringEntity(object.toString());
            se.setContentType(new BasicHeader(
                    org.apache.http.protocol.HTTP.CONTENT_TYPE,
                    "application/json"));
            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json");
            HttpClient httpParams = new DefaultHttpClient();
            HttpResponse response = httpParams.execute(httppost);
            Log.i("response", "" + response.toString());
            HttpEntity entity = response.getEntity();
            String data = EntityUtils.toString(entity);
            httpParams.getConnectionManager().shutdown();
            JSONObject jObject = new JSONObject(data);
            String resultResponce = jObject.getString("d");
            Log.i("Output", "" + data);
            if (resultResponce != null && !resultResponce.equals("noplans") && !resultResponce.equals("null") && !resultResponce.equals("")) {


                db.open();
                db.deleteCacheData(date1.getText().toString(), sharedpreferences.getString("empid", ""));
                db.close();

                JSONArray jsonMainArr = new JSONArray(resultResponce);
                for (int i = 0; i < jsonMainArr.length(); i++) {

                    JSONObject jsonChildNode = jsonMainArr.getJSONObject(i);
                    // Get Name and all other values from JSON Node
                    DayView_Model sched = new DayView_Model();
                    sched.setdocode(jsonChildNode.getString("DocCode"));
                    sched.setdocname(jsonChildNode.getString("DoctorName"));
                    sched.setdocid(jsonChildNode.getString("DoctorID"));
                    sched.setspec(jsonChildNode.getString("Speciality"));
                    sched.setclass(jsonChildNode.getString("Class"));
                    sched.setplanid(jsonChildNode.getString("plannerID"));
                    sched.setst(jsonChildNode.getString("startdate"));
                    sched.setet(jsonChildNode.getString("enddate"));
                    sched.setType(jsonChildNode.getString("IsExecuted"));
                    sched.setdesc(jsonChildNode.getString("MioDescription"));
                    sched.setcalltype(jsonChildNode.getString("CallType"));
                    sched.setdocArray(jsonChildNode.getString("DocArray"));
                    sched.setMobNumb(jsonChildNode.getString("MobileNumber"));
                    sched.setCity(jsonChildNode.getString("City"));
                    sched.setDoctype(jsonChildNode.getString("DocType"));
                    sched.setActId(jsonChildNode.getString("ActID"));
                    sched.setCompany(jsonChildNode.getString("CompanyName"));

                    db.open();
                    db.insertCacheData(date1.getText().toString(), sharedpreferences.getString("empid", ""), sched);
                    db.close();


                    CustomListViewValuesArr.add(sched);


                }

                // Emits the shared list itself, the same instance that is handed to the adapter
                // below, so later loads that clear and refill it also change what the subscriber
                // received.
                emitter.onNext(CustomListViewValuesArr);
                emitter.onComplete();


            }

        } catch (Exception e) {

            runOnUiThread(new Runnable() {
                public void run() {
                    e.printStackTrace();
                    Toast.makeText(DayViewActivity.this, "Internet Connection Problem", Toast.LENGTH_LONG).show();

                }
            });


        }

        adapter = new DayView_Adapter(DayViewActivity.this, CustomListViewValuesArr);
        runOnUiThread(new Runnable() {
            public void run() {
                list.setAdapter(adapter);
                CustomListView.hideKeyboard();
                list.requestFocus();
            }
        });

        isexit = false;

    }


}
