/*
 * Runs a survey screen: the user picks a survey form that is active today and a customer, then
 * answers questions whose widgets are built at runtime from each question's JSON answer list. The
 * widget listeners add, update or remove entries in questionAndAnswerJsons through
 * checkingIfAsnwerExist, and the submit handler serializes that list with Gson. On submit, after
 * every question has an entry and location providers are on, the survey takes one of three paths.
 * BackgroundTask can upload it through writeToFile, which records it as "Executed" on a
 * "DataSaved" reply. GPSLocation can wait for a location fix and store it locally as "UnExecuted".
 * Or saveUnsent stores it locally when the upload fails. A GoogleApiClient, connected between
 * onStart and onStop when Play services passed the check in onCreate, supplies the last known
 * location that the upload path needs before it sends anything.
 */
package com.application.bmc.prosafe.Activities.SurveyForm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.CustomerContactMultiPlannedAdapter;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.QuestionsAdapter;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.QuestionAndAnswerJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyAnswers;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyDataSendingJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyForm;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyQuestion;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.ConnectivityAndDate.MyLocationListener;
import com.application.bmc.prosafe.Models.LastVisitModel;
import com.application.bmc.prosafe.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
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
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller that also acts as the Play services connection callback, the fused location
 * listener and the click listener of the submit button, so all of these share the fields below.
 */
public class Survey_Activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {

    /**
     * Written by GPSLocation.doInBackground once the platform listener reports a position with
     * both values non-zero.
     */
    double latitude = 0;
    double longitude = 0;
    LocationManager locationManager;
    /**
     * Built only when checkPlayServices passes in onCreate. Otherwise it stays null, and onStart
     * and onStop skip it.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Updated by onLocationChanged and read again from the fused API in the upload path. A null
     * value there stops the upload with a toast.
     */
    private Location mLastLocation;
    private LocationRequest mLocationRequest;
    Database db;
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    /**
     * Private preferences that supply "empid" for the payload and "BaseUrl" for the upload
     * address, and are checked for "username" when the menu is prepared.
     */
    SharedPreferences sharedpreferences;

    /**
     * Request code passed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Display names of the forms that are active today, with the "Form Type" placeholder at index
     * 0. Index k matches formIds index k and spinner position k.
     */
    List<String> formNames = new ArrayList<String>();
    List<String> formIds = new ArrayList<String>();

    /**
     * Receives each dropdown question's answer list, placeholder included, as creatingSurvay
     * builds it. Reset whenever a form is loaded or deselected.
     */
    List<List<SurveyAnswers>> datasAdapter;

    /**
     * Four parallel lists that FillDoctors fills from the same customer rows, each with a
     * placeholder at index 0, so one spinner position indexes all four.
     */
    List<String> doccode = new ArrayList<>();
    List<String> docname = new ArrayList<>();
    List<String> docadd = new ArrayList<>();
    List<String> docId = new ArrayList<>();

    List<SurveyQuestion> docArr;
    List<LastVisitModel> lastDocVisit;
    QuestionsAdapter questionsAdapter;

    Type collectionType;
    Gson gson;
    CustomerContactMultiPlannedAdapter pdfFileAdapter;

    Spinner doc;
    Spinner sector;
    String texttoShow;
    TextView question_multi;
    int counter=0;
    EditText desc;
    /**
     * Number of questions of the loaded form. The submit handler compares it with the number of
     * distinct question ids that have an answer entry.
     */
    int questionsCount = 0;
    /**
     * Loop counter of creatingSurvay kept as a field. When the loop ends it equals the question
     * count, so listeners never read it; each widget carries its own index in its tag.
     */
    int questionIndex;
    /**
     * The container of all question cards, and the card currently being built.
     */
    LinearLayout parentLinearLayout,currentQuestionLayout;

    /**
     * Orders strings with String.compareTo, which is case-sensitive, so "B" sorts before "a". Both
     * branches return the same comparison.
     */
    private Comparator<String> ComparatorForSampleDetails = new Comparator<String>() {
        @Override
        public int compare(String first, String second) {
            try {
                return first.compareTo(second);
            } catch (NumberFormatException e) {
                return first.compareTo(second);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or each of them returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);

        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        // Google Play Service Check
        if (checkPlayServices()) {
            buildGoogleApiClient();
            createLocationRequest();
        }
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        sector = (Spinner) findViewById(R.id.sector); //First Drop Down
        doc = (Spinner) findViewById(R.id.doc); //Second Drop Down
        question_multi = (TextView) findViewById(R.id.question_multi);
        parentLinearLayout = (LinearLayout) findViewById(R.id.parentLinear);
        desc = (EditText) findViewById(R.id.desc);
        // The single submit button. onClick dispatches on its id.
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);

        // call DB class
        db = new Database(this);

        connectionDetector = new ConnectionDetector(this);
        // for json data
        gson = new Gson();

        // Both spinners are filled once here. A form selection later rebuilds the question views
        // without touching the customer list.
        filldropdowns();

    }
    /**
     * Fills the form spinner and then the customer spinner. Each has its own database query and
     * placeholder entry.
     */
    public void filldropdowns() {
        FillForm();
        FillDoctors();
    }


    /**
     * Lists only the forms whose date range covers the current moment. Selecting a form rebuilds
     * all question widgets and drops any answers given so far.
     */
    private void FillForm() {
        sector.setEnabled(true);
        formNames = new ArrayList<String>();
        formIds = new ArrayList<String>();
        db.open();
        // The database is closed right after the read, so the loop below works on the returned
        // list alone.
        List<SurveyForm> aa = db.getAllSurveyForm();
        db.close();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");

        Calendar calendar = Calendar.getInstance();

        // With no stored forms, the spinner holds only the placeholder, and the submit handler
        // keeps rejecting with "Provide Survey Type".
        if (aa.size() != 0) {
            for (int k = 0; k < aa.size(); k++) {

                try {
                    // Form dates are parsed with "MM/dd/yy" to midnight, while today is the
                    // current instant including the time. A form is listed when now is strictly
                    // after the start midnight and either before the end midnight or on the end
                    // date itself. A one-day form
                    // (start equals end) is listed on that day. A date that does not fit the
                    // pattern throws ParseException and that form is skipped.
                    Date mindate=sdf.parse(String.valueOf(aa.get(k).getStartDate()));
                    // Example: a form running from day 1 to day 5 is listed at 10:00 on day 1
                    // (after the day-1 midnight) and at 10:00 on day 5 (same formatted day as the
                    // end), but not on day 6.
                    Date maxDate=sdf.parse(String.valueOf(aa.get(k).getEndDate()));
                    Date today=calendar.getTime();
                    if(today.after(mindate)&&(today.before(maxDate) || sdf.format(today).equals(sdf.format(maxDate))) || sdf.format(today).equals(sdf.format(mindate))&& mindate.equals(maxDate)){
                        formNames.add(aa.get(k).getFormName());
                        formIds.add(aa.get(k).getId());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

        // The same placeholder goes to index 0 of both lists. formNames (shown names) and formIds
        // (ids) then stay aligned with spinner positions. Position 0 means no form is chosen.
        formNames.add(0, "Form Type");
        formIds.add(0, "Form Type");

        ArrayAdapter<String> dataAdapteroption = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, formNames);

        sector.setPrompt("Select Form");
        sector.setAdapter(dataAdapteroption);
        // The listener reads formIds by position, so it relies on the placeholder added to both
        // lists at index 0.
        sector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                try {
                    // Any real form loads its questions. This also runs when the user re-picks the
                    // same form, which resets its answers.
                    if (arg2 != 0) {
                        // load the questions of the selected form
                        FillQuestionsWithId(formIds.get(arg2));

                    } else {
                        // Going back to the placeholder discards every answer and question view. A
                        // Spinner also reports its initial position 0 after the adapter is set, so
                        // this branch runs when the screen opens and gives the answer list its
                        // first, empty value.
                        questionAndAnswerJsons = new ArrayList<>();
                        datasAdapter = new ArrayList<>();
                        parentLinearLayout.removeAllViews();
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

    }

    /**
     * Sets the question label and gives it a click listener with an empty body.
     */
    private void FillQuestions() {
        texttoShow = "Select Question";
        question_multi.setText("Select Question");
        question_multi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Reads the questions stored for one form id and hands them to creatingSurvay, which clears
     * the old cards and answers before building new ones.
     */
    private void FillQuestionsWithId(String id) {

        db.open();
        List<SurveyQuestion> questions = db.getAllSurveyQuestionWithId(id);

        db.close();
        creatingSurvay(questions);

    }

    /**
     * Builds the customer spinner from the employee's customer rows. Index 0 of every parallel
     * list is a placeholder, which the submit handler rejects by position.
     */
    private void FillDoctors() {
        docname = new ArrayList<>();
        doccode = new ArrayList<>();
        docadd = new ArrayList<>();
        docId = new ArrayList<>();

        // docname and docId use "Select Customer" as the placeholder, and the submit handler
        // compares against exactly that text. doccode and docadd use "Select Doctor" and are not
        // compared.
        docname.add(0, "Select Customer");

        doccode.add(0, "Select Doctor");
        docadd.add(0, "Select Doctor");
        docId.add(0, "Select Customer");
        db.open();
        List<List<String>> aa = db.getAllDoctorsOfEmployee();
        db.close();

        // Each row is read positionally: 0 is the code, 1 is joined into the label, 2 is the id
        // and 3 goes to docadd. Example: row ["C12","Alpha","77","addr"] shows "C12-Alpha" and
        // submits customer id "77".
        for (int k = 0; k < aa.size(); k++) {
            List<String> customer = aa.get(k);


            docname.add(customer.get(0) + "-" + customer.get(1));

            doccode.add(customer.get(0));
            docadd.add(customer.get(3));
            docId.add(customer.get(2));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, docname);
        doc.setPrompt("Select Customer");
        doc.setAdapter(dataAdapter);
        // Selection changes need no handling here. The submit handler reads
        // doc.getSelectedItemPosition() directly.
        doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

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

        // The stored user name is read into a local that nothing else uses. The menu's content
        // does not depend on it.
        if (sharedpreferences.contains("username")) {
            String mobileName = sharedpreferences.getString("username", null);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // Opens the shared bottom sheet owned by ExtraClass for this activity.
            case R.id.menubottom:
                ExtraClass.BottomSheet(Survey_Activity.this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Submit button, assigned in onCreate before its click listener is set.
     */
    Button button;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                int questionAnswered = 0;
                // Both checks use spinner position 0 as "nothing chosen", which holds because each
                // list has its placeholder at index 0.
                if (sector.getSelectedItemPosition() == 0) {
                    alert("Provide Survey Type");
                } else if (doc.getSelectedItemPosition() == 0) {
                    alert("Provide Customer");
                } else {
                    //checking if all questions answered
                    Set<String> questionId = new HashSet<>();
                    for (int i = 0; i < questionAndAnswerJsons.size(); i++) {
                        questionId.add(questionAndAnswerJsons.get(i).getQuestionId());
                    }
                    questionAnswered = questionId.size();

                    if (questionsCount > questionAnswered) {
                        alert("Give The Answers Of All Questions");
                    } else {
                        LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                        // Both the GPS and the network provider must be on. If either is off,
                        // submission stops here with a blocking dialog.
                        if (!manager.isProviderEnabled("gps") || !manager.isProviderEnabled("network")) {

                            AlertDialog.Builder alertDialogBuilder =
                                    new AlertDialog.Builder(this);
                            alertDialogBuilder.setTitle("Location Services Not Active");
                            alertDialogBuilder.setMessage("Please enable Location Services and GPS");
                            alertDialogBuilder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        // Opening the settings screen also finishes this activity,
                                        // so the chosen form, customer and answers are discarded.
                                        // The user starts over after returning.
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Show location settings when the user acknowledges the alert dialog
                                            Intent intent = new Intent(
                                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                            Survey_Activity.this.finish();
                                        }
                                    });
                            Dialog alertDialog = alertDialogBuilder.create();
                            // The dialog cannot be dismissed by an outside touch, by cancel, or
                            // (through the key listener) by the back key, so OK is the only way
                            // out.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    // Returning true consumes the back key, so the dialog stays
                                    // open.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                                        return true;
                                    }
                                    return false;
                                }
                            });
                            alertDialog.dismiss();
                            alertDialog.show();


                        } else {
                            // ask whether to execute the survey now or save it for later
                            Calendar calendar = Calendar.getInstance();
                            // The dates and split parts computed here are not read by the dialog
                            // handlers, which take their own timestamp when a button is pressed.
                            String date = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                            try {
                                Date startDate = dateFormat.parse(date);
                                Date endDate = dateFormat.parse(date);
                                String dd[] = date.split("/");
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                                alertDialog.setTitle("Execute Survey");
                                alertDialog.setMessage("Are you sure you want to execute this survey now Or save it for later ? ");
                                // "Yes" executes now: online it tries an upload, and offline it
                                // waits for a location fix and stores the survey locally.
                                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Calendar calendar = Calendar.getInstance();
                                        // The survey time is taken when the button is pressed,
                                        // formatted as month/day/year with a 24-hour time.
                                        String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(calendar.getTime());

                                        // Gson needs a TypeToken to keep the generic element type,
                                        // because List<QuestionAndAnswerJson>.class cannot express
                                        // it. The answers become one JSON string stored inside the
                                        // payload.
                                        collectionType = new TypeToken<List<QuestionAndAnswerJson>>() {
                                        }.getType();

                                        List<QuestionAndAnswerJson> questionAndAnswerJsons1 = questionAndAnswerJsons;
                                        final String questions = gson.toJson(questionAndAnswerJsons1, collectionType);
                                        // The "-1", empty and "0" values are fallbacks. The
                                        // position-0 checks above already reject both
                                        // placeholders, so formId, surveyName, docid and docname1
                                        // always take real values here.
                                        String formId = "-1";
                                        String surveyName = "-1";
                                        String docid = "-1";
                                        String docname1 = "-1";
                                        String employeeId = "";
                                        String description = "0";

                                        if (!formIds.get(sector.getSelectedItemPosition()).toString().equals("Form Type")) {
                                            formId = formIds.get(sector.getSelectedItemPosition()).toString();
                                        }

                                        if (!formNames.get(sector.getSelectedItemPosition()).toString().equals("Form Type")) {
                                            surveyName = formNames.get(sector.getSelectedItemPosition()).toString();
                                        }
                                        // The employee id comes from preferences and falls back to
                                        // an empty string when the key is absent.
                                        employeeId = sharedpreferences.getString("empid", "");

                                        if (!docId.get(doc.getSelectedItemPosition()).toString().equals("Select Customer")) {
                                            docid = docId.get(doc.getSelectedItemPosition()).toString();
                                        }
                                        if (!docname.get(doc.getSelectedItemPosition()).toString().equals("Select Customer")) {
                                            docname1 = docname.get(doc.getSelectedItemPosition()).toString();
                                        }
                                        // An empty description is sent as "0".
                                        if (!desc.getText().toString().equals("")) {
                                            description = desc.getText().toString();
                                        }
                                        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                        // A live connection decides the path. Online, the survey
                                        // is uploaded and stored as "Executed" on success, or as
                                        // "UnExecuted" when the upload fails or its reply cannot be
                                        // read. Offline,
                                        // it is stored locally as "UnExecuted" after a GPS reading.
                                        isInternetPresent = connectionDetector.isConnectingToInternet();

                                        if (isInternetPresent) {
                                            // Without fine or coarse permission the handler
                                            // returns at once: nothing is uploaded or stored, and
                                            // no message is shown.
                                            if (ActivityCompat.checkSelfPermission(Survey_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Survey_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            // The fused API's last known fix can be null, for
                                            // example right after the client connects. The upload
                                            // then stops with the toast below, and nothing is
                                            // stored.
                                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                                            if (mLastLocation != null) {
                                                SurveyDataSendingJson surveyDataSendingJson = new SurveyDataSendingJson();
                                                surveyDataSendingJson.setFormid(formId);
                                                surveyDataSendingJson.setCustId(docid);
                                                surveyDataSendingJson.setEmpId(employeeId);
                                                surveyDataSendingJson.setSurveyName(surveyName);
                                                surveyDataSendingJson.setDescription(description);
                                                surveyDataSendingJson.setSurveyDateTime(currentDateTime);
                                                surveyDataSendingJson.setQuestions(questions);
                                                surveyDataSendingJson.setCustName(docname1);

                                                // The single payload is wrapped in a one-element
                                                // list, so the uploaded text is a JSON array holding
                                                // one object.
                                                collectionType = new TypeToken<List<SurveyDataSendingJson>>() {
                                                }.getType();
                                                List<SurveyDataSendingJson> timePickerDataJsons1 = new ArrayList<>();
                                                timePickerDataJsons1.add(surveyDataSendingJson);
                                                String jsonStringToSend = gson.toJson(timePickerDataJsons1, collectionType);

                                                // The upload runs on BackgroundTask's worker thread,
                                                // and the reply (or a failed upload) decides what is
                                                // stored locally.
                                                BackgroundTask backgroundTask = new BackgroundTask(Survey_Activity.this, timePickerDataJsons1.get(0));
                                                // The same payload object goes to the task, so
                                                // writeToFile can set its status and insert it into
                                                // the database after the server replies.
                                                backgroundTask.execute(jsonStringToSend);

                                            } else {

                                                Toast.makeText(Survey_Activity.this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                                            }

                                        } else {
                                            // The offline record is built like the upload payload,
                                            // but it is marked "UnExecuted" before the location
                                            // wait. GPSLocation sets the same status again when it
                                            // stores it.
                                            SurveyDataSendingJson surveyDataSendingJson = new SurveyDataSendingJson();
                                            surveyDataSendingJson.setFormid(formId);
                                            surveyDataSendingJson.setCustId(docid);
                                            surveyDataSendingJson.setEmpId(employeeId);
                                            surveyDataSendingJson.setSurveyName(surveyName);
                                            surveyDataSendingJson.setDescription(description);
                                            surveyDataSendingJson.setSurveyDateTime(currentDateTime);
                                            surveyDataSendingJson.setQuestions(questions);
                                            surveyDataSendingJson.setCustName(docname1);
                                            surveyDataSendingJson.setIsSend("UnExecuted");

                                            collectionType = new TypeToken<List<SurveyDataSendingJson>>() {
                                            }.getType();

                                            List<SurveyDataSendingJson> timePickerDataJsons1 = new ArrayList<>();
                                            timePickerDataJsons1.add(surveyDataSendingJson);
                                            String jsonStringToSend = gson.toJson(timePickerDataJsons1, collectionType);

                                            LocationManager manager = (LocationManager) Survey_Activity.this.getSystemService(Context.LOCATION_SERVICE);
                                            // This check needs only one provider: the survey waits
                                            // for a fix if either GPS or network is on. The
                                            // earlier check required both, so this toast appears
                                            // only when both are off by now.
                                            if (!manager.isProviderEnabled("gps") && !manager.isProviderEnabled("network")) {
                                                Toast.makeText(Survey_Activity.this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                                            } else {
                                                new GPSLocation(surveyDataSendingJson).execute();
                                            }


                                        }
                                        // Closes the choice dialog while the started task keeps
                                        // running with its own progress dialog.
                                        dialog.cancel();
                                    }
                                });
                                // "Save it for Later." never uploads, even when online. It builds
                                // the same payload as "Yes", marked "UnExecuted", and stores it
                                // through GPSLocation after a location fix.
                                alertDialog.setNegativeButton("Save it for Later.", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Calendar calendar = Calendar.getInstance();
                                        String currentDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(calendar.getTime());
                                        collectionType = new TypeToken<List<QuestionAndAnswerJson>>() {
                                        }.getType();
                                        List<QuestionAndAnswerJson> questionAndAnswerJsons1 = questionAndAnswerJsons;
                                        final String questions = gson.toJson(questionAndAnswerJsons1, collectionType);
                                        String formId = "-1";
                                        String surveyName = "-1";
                                        String docid = "-1";
                                        String docname1 = "-1";
                                        String employeeId = "";
                                        String description = "0";

                                        if (!formIds.get(sector.getSelectedItemPosition()).toString().equals("Form Type")) {
                                            formId = formIds.get(sector.getSelectedItemPosition()).toString();
                                        }
                                        if (!formNames.get(sector.getSelectedItemPosition()).toString().equals("Form Type")) {
                                            surveyName = formNames.get(sector.getSelectedItemPosition()).toString();
                                        }
                                        employeeId = sharedpreferences.getString("empid", "");
                                        if (!docId.get(doc.getSelectedItemPosition()).toString().equals("Select Customer")) {
                                            docid = docId.get(doc.getSelectedItemPosition()).toString();
                                        }
                                        if (!docname.get(doc.getSelectedItemPosition()).toString().equals("Select Customer")) {
                                            docname1 = docname.get(doc.getSelectedItemPosition()).toString();
                                        }
                                        if (!desc.getText().toString().equals("")) {
                                            description = desc.getText().toString();
                                        }

                                        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                        SurveyDataSendingJson surveyDataSendingJson = new SurveyDataSendingJson();
                                        surveyDataSendingJson.setFormid(formId);
                                        surveyDataSendingJson.setCustId(docid);
                                        surveyDataSendingJson.setEmpId(employeeId);
                                        surveyDataSendingJson.setSurveyName(surveyName);
                                        surveyDataSendingJson.setDescription(description);
                                        surveyDataSendingJson.setSurveyDateTime(currentDateTime);
                                        surveyDataSendingJson.setQuestions(questions);
                                        surveyDataSendingJson.setCustName(docname1);
                                        surveyDataSendingJson.setIsSend("UnExecuted");

                                        collectionType = new TypeToken<List<SurveyDataSendingJson>>() {
                                        }.getType();

                                        List<SurveyDataSendingJson> timePickerDataJsons1 = new ArrayList<>();
                                        timePickerDataJsons1.add(surveyDataSendingJson);
                                        // This serialized array is built but not passed on.
                                        // GPSLocation receives the payload object itself.
                                        String jsonStringToSend = gson.toJson(timePickerDataJsons1, collectionType);

                                        LocationManager manager = (LocationManager) Survey_Activity.this.getSystemService(Context.LOCATION_SERVICE);
                                        // Same rule as the offline Yes path: the survey is stored
                                        // only after a fix, and only when at least one provider is
                                        // on.
                                        if (!manager.isProviderEnabled("gps") && !manager.isProviderEnabled("network")) {
                                            Toast.makeText(Survey_Activity.this, "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                                        } else {
                                            new GPSLocation(surveyDataSendingJson).execute();
                                        }


                                    }
                                });


                                alertDialog.show();

                            } catch (Exception e) {
                                // Any exception while building or showing the dialog is swallowed,
                                // so the button press then has no visible effect.
                                e.getStackTrace();
                            }


                        }

                    }

                }
                break;

        }


    }


    /**
     * Shows a blocking progress dialog, polls a MyLocationListener until it reports a non-zero
     * position, then stores the given survey locally as "UnExecuted" and goes to the day view.
     */
    public class GPSLocation extends AsyncTask<Void, Void, ArrayList<String>> {
        MyLocationListener mlocListener;
        SurveyDataSendingJson data;
        ProgressDialog progressDialog;

        /**
         * The caller's payload object is kept and stored as-is in onPostExecute. The coordinates
         * found are not copied into it.
         */
        GPSLocation(SurveyDataSendingJson data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Survey_Activity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Processing...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            // Registers a fresh MyLocationListener with the platform LocationManager, independent
            // of the fused client. The wait in doInBackground reads this listener's lat and lng
            // fields.
            locationManager = (LocationManager) Survey_Activity.this.getSystemService(Context.LOCATION_SERVICE);
            mlocListener = new MyLocationListener();
            if (ActivityCompat.checkSelfPermission(Survey_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Survey_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // No fix can come without permission: stop waiting, nothing is saved.
                progressDialog.dismiss();
                // cancel(true) marks the task cancelled, so AsyncTask calls onCancelled instead of
                // onPostExecute and this survey is not stored. AlertBox then offers the app
                // settings page.
                cancel(true);
                AlertBox();
            } else

                // Satellite updates need fine permission; with coarse only, the network provider is asked.
                locationManager.requestLocationUpdates(ActivityCompat.checkSelfPermission(Survey_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, 0, 0, mlocListener);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(ArrayList<String> list) {

            // onPostExecute already runs on the main thread, so both runnables run in order there:
            // first the progress dialog is dismissed, then the record is stored and the screen
            // changes.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
            runOnUiThread(new Runnable() {
                public void run() {
                    // The status is set again here so the stored record is "UnExecuted" whichever
                    // path created it. isSurvey "No" matches what writeToFile and saveUnsent set.
                    data.setIsSend("UnExecuted");
                    data.setIsSurvey("No");
                    db.open();
                    db.insertSurvey(data);
                    db.close();
                    alert("The Calls is Saved in your Local Database");
                    // Going to DayViewActivity and finishing this one means the survey cannot be
                    // submitted twice from this screen.
                    Intent intent = new Intent(Survey_Activity.this, DayViewActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

        }

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {

            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.myLooper();
                looper.prepare();
            }
            int flag = 0;
            ArrayList<String> coordList = new ArrayList<>();
            // wait until the listener has reported a position
            while (flag == 0) {
                if (mlocListener.lat != 0 && mlocListener.lng != 0) {
                    flag = 1;
                    latitude = mlocListener.lat;
                    longitude = mlocListener.lng;
                    coordList.add(String.valueOf(latitude));
                    coordList.add(String.valueOf(longitude));
                    // Listener updates are removed on the main thread once a fix is taken. The
                    // permission check in front of removeUpdates reopens the settings prompt if
                    // permission was revoked meanwhile.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityCompat.checkSelfPermission(Survey_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Survey_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                AlertBox();
                                return;
                            }
                            locationManager.removeUpdates(mlocListener);
                        }
                    });
                }

            }
            return coordList;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Location updates start only after the client connects, because the fused API needs a
     * connected client.
     */
    @Override
    public void onConnected(Bundle connectionHint) {

        startLocationUpdates();


    }

    @Override
    public void onConnectionSuspended(int arg0) {

        mGoogleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location loc) {

        mLastLocation = loc;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        // Updates are removed before disconnecting, because removeLocationUpdates needs a
        // connected client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the Play services check, so the update dialog can reappear after the user
        // returns without updating. The result is not used here.
        checkPlayServices();
    }

    /**
     * Request code shared by the permission request and by the app settings screen that AlertBox
     * opens.
     */
    private static final int REQUEST_PERMISSIONS = 20;

    /**
     * Starts fused updates with mLocationRequest when either location permission is already held.
     * Otherwise it asks for fine location and returns, so updates begin on a later connect once
     * permission is granted.
     */
    protected void startLocationUpdates() {

        // Check whether the app has permission to access the location
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request the permission unless a rationale should be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSIONS);
            }
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    // Uploads the survey as a file; stores it locally as "Executed" once the server accepted it,
    // or as "UnExecuted" when the upload fails or the reply cannot be read
    private void writeToFile(String data, SurveyDataSendingJson callJsonToSend) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The timestamp names both the temporary file and the upload path. hh is the 12-hour
            // field, so 2 am and 2 pm give the same hour digits.
            String currentDateTime = new SimpleDateFormat("MMddyyyyhhmmss").format(calendar.getTime()) + "_";

            // The file goes in the app's external files directory, which needs no storage
            // permission. The delete-and-recreate below ensures a fresh, empty file even if a
            // same-named one is left over.
            File gpxfile = new File(this.getExternalFilesDir(null), currentDateTime + ".txt");
            if (!gpxfile.exists()) {
                gpxfile.createNewFile();
            } else {
                // DELETE FILE IF EXISTS
                gpxfile.delete();
                // CREATE NEW FILE
                gpxfile.createNewFile();
            }
            // The stream is closed in finally, so the file handle is released even when the write
            // throws. That IOException reaches the outer catch.
            FileOutputStream fOut = new FileOutputStream(gpxfile);
            try {
                fOut.write(data.getBytes());
            } finally {
                fOut.close();
            }
            // The server base comes from the "BaseUrl" preference with a built-in default. It must
            // end with "/" because the service path is appended directly.
            String systemip = sharedpreferences.getString("BaseUrl", "http://sfe.example:6014/");
            String uploadUrl = systemip + "Webservice/MobileService.svc/UploadSurveyData/" + currentDateTime + ".txt";
            HttpPost postRequest = new HttpPost(uploadUrl.trim());
            postRequest.setHeader("Content-type", "application/json");


            // The whole JSON text is posted as the request body from the file written above.
            FileEntity requestEntity = new FileEntity(gpxfile, "text/plain");

            postRequest.setEntity(requestEntity);
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = null;
            try {
                // A network or read failure throws IOException, which stores the survey locally as
                // "UnExecuted" through saveUnsent.
                response = httpClient.execute(postRequest);
                Log.i("response", "" + response.toString());
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String bufferedStrChunk = null;
                while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                    stringBuilder.append(bufferedStrChunk);
                }
                bufferedReader.close();
                try {
                    // Strips the first and last characters of the reply, then the code below
                    // removes backslashes and URL-decodes the rest. Example: a reply of
                    // "[{\"a\":1}]" wrapped in quotes becomes [{"a":1}]. A reply shorter than two
                    // characters throws StringIndexOutOfBoundsException and is stored as unsent.
                    String JSONS = stringBuilder.deleteCharAt(0).deleteCharAt(stringBuilder.length() - 1).toString();
                    // The upload file is deleted before the reply is parsed. It is therefore gone
                    // whether or not the server stored the survey; a reply that cannot be read
                    // keeps the survey in the local database instead.
                    if (gpxfile.exists()) {
                        gpxfile.delete();
                    }
                    JSONArray jsonArray = new JSONArray(URLDecoder.decode(JSONS.replace("\\", ""), "UTF-8"));
                    // Each reply object is handled on its own. Only isInsertedSuccessfully true
                    // with "DataSaved" stores the survey; every other known reply only shows a
                    // toast and leaves the activity open with nothing stored.
                    for (int n = 0; n < jsonArray.length(); n++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(n);
                        boolean isInsertedSuccessfully = jsonObject.getBoolean("isInsertedSuccessfully");
                        // On acceptance the same payload object is stored locally as "Executed",
                        // then the screen moves to the day view.
                        if (isInsertedSuccessfully && jsonObject.getString("ResponseMessage").contentEquals("DataSaved")) {

                            callJsonToSend.setIsSend("Executed");
                            callJsonToSend.setIsSurvey("No");
                            db.open();

                            db.insertSurvey(callJsonToSend);

                            db.close();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Survey Saved Successfully");
                                    Intent i = new Intent(Survey_Activity.this, DayViewActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });

                        } else if (!jsonObject.getBoolean("isInsertedSuccessfully") && jsonObject.getString("ResponseMessage").contentEquals("Already Executed")) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Call with Selected Doctor Has been done for today");
                                }
                            });
                        } else if (!jsonObject.getBoolean("isInsertedSuccessfully") && jsonObject.getString("ResponseMessage").contentEquals("Planned")) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Call with Selected Doctor Already Planned");
                                }
                            });
                        } else if (!jsonObject.getBoolean("isInsertedSuccessfully") && jsonObject.getString("ResponseMessage").contentEquals("PreeDays")) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Call with Selected Doctor cannot be done previous days not allowed");
                                }
                            });
                        } else if (!jsonObject.getBoolean("isInsertedSuccessfully") && jsonObject.getString("ResponseMessage").contentEquals("Not Allowed")) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Call with Selected Doctor cannot be done due to date");

                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Waiting for server connection");

                                }
                            });
                        }
                    }
                } catch (JSONException | StringIndexOutOfBoundsException je) {
                    je.printStackTrace();
                    saveUnsent(callJsonToSend);
                }

            } catch (IOException e) {
                e.printStackTrace();
                saveUnsent(callJsonToSend);
            } finally {
                // The file is removed here too, so a failed upload leaves no file behind. The
                // client's connection manager is shut down on every path.
                if (gpxfile.exists()) {
                    gpxfile.delete();
                }
                httpClient.getConnectionManager().shutdown();
            }

        } catch (IOException e) {
        }


    }

    /**
     * Stores the payload locally as "UnExecuted" and leaves for the day view, like GPSLocation's
     * result. It is called from the worker thread, so only the UI part is posted to the main
     * thread.
     */
    private void saveUnsent(SurveyDataSendingJson data) {
        data.setIsSend("UnExecuted");
        data.setIsSurvey("No");
        db.open();
        db.insertSurvey(data);
        db.close();
        runOnUiThread(new Runnable() {
            public void run() {
                alert("The Calls is Saved in your Local Database");
                Intent intent = new Intent(Survey_Activity.this, DayViewActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Toasts must be shown from the main thread, so callers on worker threads wrap this call in
     * runOnUiThread.
     */
    public void alert(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns true when Play services are available, and false after an error dialog or a toast
     * for SERVICE_VERSION_UPDATE_REQUIRED. Every other failure code also returns true, so the
     * client is still built.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // The dialog cannot be cancelled, so the user must follow the update flow or leave
                // with the system back stack.
                Dialog errordialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST);
                errordialog.setCancelable(false);
                errordialog.setCanceledOnTouchOutside(false);
                errordialog.show();
            } else {
                Toast.makeText(getApplicationContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Registers this activity for connection callbacks and failures and adds only the
     * LocationServices API. Connecting happens in onStart.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Fused location settings: updates about every 7000 ms, at most every 2500 ms, and only after
     * a move of at least 3 metres.
     */
    private static int UPDATE_INTERVAL = 7000;
    private static int FATEST_INTERVAL = 2500;
    private static int DISPLACEMENT = 3;

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        // High accuracy asks the fused provider to prefer GPS, which the upload path relies on
        // through getLastLocation.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Non-cancellable prompt whose only button opens this app's system settings page, where the
     * user can grant location permission.
     */
    public void AlertBox() {
        new AlertDialog.Builder(this)
                .setTitle("Permission Should be granted")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" URI with this app's package name makes the settings intent
                        // open this app's details page, not a list.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSIONS);
                    }
                }).show();

    }

    /**
     * Answers for the loaded form. It holds one entry per answered radio, text or dropdown
     * question and one per ticked box of a checkbox question. A new list replaces it whenever a
     * form is loaded or deselected.
     */
    private List<QuestionAndAnswerJson> questionAndAnswerJsons;


    /**
     * Builds one card per question and decides the widget from the type of its first decoded
     * answer: "rb" gives radio buttons, "cb" checkboxes, "txt" a text field, and any other type a
     * dropdown. Each answer list must decode to at least one entry.
     */
    public void creatingSurvay(List<SurveyQuestion> questions) {
        questionAndAnswerJsons = new ArrayList<>();
        datasAdapter = new ArrayList<>();
        parentLinearLayout.removeAllViews();
        // questionsCount is set before any listener can fire, so the submit check always compares
        // against the loaded form.
        questionsCount=questions.size();
        for (questionIndex = 0; questionIndex < questionsCount; questionIndex++) {
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            parms.setMargins(0, 0, 0, 0);

            currentQuestionLayout = new LinearLayout(this);
            currentQuestionLayout.setOrientation(LinearLayout.VERTICAL);
            currentQuestionLayout.setBackgroundResource(R.drawable.card_bg2);
            currentQuestionLayout.setPadding(5, 5, 5, 5);
            currentQuestionLayout.setLayoutParams(parms);
            // Focusable cards can take focus from the text fields when a card is touched.
            currentQuestionLayout.setTag(questionIndex);
            currentQuestionLayout.setFocusable(true);
            currentQuestionLayout.setFocusableInTouchMode(true);


            TextView questionTxt = new TextView(this);
            LinearLayout.LayoutParams tSet1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tSet1.setMargins(20, 20, 10, 10);
            questionTxt.setLayoutParams(tSet1);
            questionTxt.setTextSize(15);
            questionTxt.setTypeface(Typeface.DEFAULT_BOLD);
            questionTxt.setTextColor(getResources().getColor(R.color.colorAccent));
            questionTxt.setText(questions.get(questionIndex).getQuestion());

            final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
            horizontalScrollView.setLayoutParams(tSet1);

            final LinearLayout hLinear = new LinearLayout(this);
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setPadding(0, 10, 0, 0);
            hLinear.setLayoutParams(parms);

            final LinearLayout rbcbLayout = new LinearLayout(this);
            rbcbLayout.setOrientation(LinearLayout.VERTICAL);
            rbcbLayout.setLayoutParams(parms);


            // Hidden "Other :" row that shows the free text entered in the Other dialog. Each
            // question has its own row, and its listeners show or hide it.
            final LinearLayout hLinearmaintxt = new LinearLayout(this);
            hLinearmaintxt.setOrientation(LinearLayout.HORIZONTAL);
            hLinearmaintxt.setWeightSum(100f);
            hLinearmaintxt.setPadding(0, 10, 0, 0);
            hLinearmaintxt.setLayoutParams(parms);
            hLinearmaintxt.setVisibility(View.GONE);


            LinearLayout.LayoutParams labelParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            labelParm.setMargins(25, 2, 20, 20);
            final TextView label = new TextView(this);
            label.setText("Other :");
            label.setTag(questionIndex);
            label.setTextColor(getResources().getColor(android.R.color.black));
            label.setLayoutParams(labelParm);

            final TextView txtsdata = new TextView(this);
            txtsdata.setText("");
            txtsdata.setTag(questionIndex);
            txtsdata.setTextColor(getResources().getColor(android.R.color.black));
            txtsdata.setLayoutParams(labelParm);

            hLinearmaintxt.addView(label);
            hLinearmaintxt.addView(txtsdata);

            gson = new Gson();
            collectionType = new TypeToken<List<SurveyAnswers>>() {
            }.getType();
            // Each question's answer field holds a JSON array of SurveyAnswers, which is decoded
            // here into a fresh list per question.
            final List<SurveyAnswers> datas = gson.fromJson(questions.get(questionIndex).getAnswer(), collectionType);

            if (datas.get(0).getType().equals("rb")) {
                final RadioGroup radioGroup = new RadioGroup(this);
                LinearLayout.LayoutParams parmsRb = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parmsRb.setMargins(0, 10, 20, 0);

                radioGroup.setLayoutParams(parmsRb);

                radioGroup.setOrientation(RadioGroup.HORIZONTAL);
                radioGroup.setWeightSum(20);
                for (int i = 0; i < datas.size(); i++) {
                    LinearLayout.LayoutParams parmsRb1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parmsRb1.setMargins(10, 2, 10, 10);
                    final RadioButton radioButton = new RadioButton(this);
                    radioButton.setLayoutParams(parmsRb1);
                    radioButton.setText(datas.get(i).getAnswer());
                    // Each tag joins the question index, answer id, editable flag, question id and
                    // answer type with "~". Example: "2~15~1~40~rb" splits into tags[0]="2",
                    // tags[1]="15", tags[2]="1", tags[3]="40", tags[4]="rb".
                    radioButton.setTag(questionIndex + "~" + datas.get(i).getAnswerId() + "~" + datas.get(i).getIsEditable() + "~" + questions.get(questionIndex).getQuestionId() + "~" + datas.get(i).getType());
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The RadioGroup unchecks the previous button, which also calls this
                            // listener. Only the newly checked button records an answer, and the
                            // unchecked one just resets its padding.
                            if (radioButton.isChecked()) {
                                final String[] tags = ((String) radioButton.getTag()).split("~");
                                final int questionInd = Integer.parseInt(tags[0]);
                                // Editable flag "1" marks an answer that needs free text, entered
                                // in a dialog. Other answers are recorded at once with the text
                                // "NULL".
                                if (tags[2].equals("1")) {
                                    final View view = LayoutInflater.from(Survey_Activity.this).inflate(R.layout.dialog_answer, null);
                                    AlertDialog.Builder input = new AlertDialog.Builder(Survey_Activity.this);
                                    input.setTitle("Other");
                                    input.setCancelable(false);
                                    // OK gets a null listener here and its real listener in
                                    // onShow. Builder buttons always close the dialog, so this
                                    // lets an empty input keep the dialog open with a toast.
                                    input.setPositiveButton(android.R.string.ok, null);
                                    input.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel records nothing: the radio button stays
                                            // checked, and the question keeps whatever entry it
                                            // had before.
                                            dialog.dismiss();
                                        }
                                    });
                                    input.setView(view);
                                    final AlertDialog dailogs = input.create();
                                    dailogs.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(final DialogInterface dialogInterface) {
                                            Button okBtn = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                                            okBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    EditText editText = (EditText) view.findViewById(R.id.editText);


                                                    if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                                        // For "rb" the lookup matches by question id only,
                                                        // so choosing another option replaces the question's
                                                        // single entry instead of adding a second one.
                                                        final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                                        if (questionIndex != -1) {
                                                            QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                                            questionAndAnswerJson.setAnswerId(tags[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(tags[3]);
                                                        } else {
                                                            QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                            questionAndAnswerJson.setAnswerId(tags[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(tags[3]);
                                                            questionAndAnswerJsons.add(questionAndAnswerJson);
                                                        }
                                                        dialogInterface.dismiss();

                                                        txtsdata.setText(editText.getText().toString());
                                                        hLinearmaintxt.setVisibility(View.VISIBLE);
                                                    } else {
                                                        Toast.makeText(view.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    });


                                    dailogs.show();


                                } else {


                                    // Example: on question 40, picking answer 15 and then answer
                                    // 16 leaves one entry, (40, 16, "NULL"), because the second
                                    // pick finds and updates the first.
                                    final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                    if (questionIndex != -1) {
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                        questionAndAnswerJson.setAnswerId(tags[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(tags[3]);
                                    } else {
                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                        questionAndAnswerJson.setAnswerId(tags[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(tags[3]);
                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                    }
                                    // A non-editable pick clears and hides the Other row, so it
                                    // never shows text from an earlier editable choice.
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);
                                }

                                // The padding change is the only visual mark of the checked state
                                // beyond the radio itself.
                                radioButton.setPadding(0, 0, 5, 0);
                            } else {
                                radioButton.setPadding(0, 0, 0, 0);
                                radioButton.setBackground(null);
                            }
                        }
                    });
                    radioGroup.addView(radioButton);
                }
                hLinear.addView(radioGroup);

            } else if (datas.get(0).getType().equals("cb")) {
                final LinearLayout cb = new LinearLayout(this);
                LinearLayout.LayoutParams parmsRb = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                parmsRb.setMargins(0, 10, 20, 0);

                cb.setLayoutParams(parmsRb);
                cb.setOrientation(LinearLayout.HORIZONTAL);
                cb.setWeightSum(20);
                for (int i = 0; i < datas.size(); i++) {
                    LinearLayout.LayoutParams parmsRb1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parmsRb1.setMargins(10, 2, 10, 10);
                    final CheckBox checkBox = new CheckBox(this);
                    checkBox.setLayoutParams(parmsRb1);
                    checkBox.setText(datas.get(i).getAnswer());
                    checkBox.setTag(questionIndex + "~" + datas.get(i).getAnswerId() + "~" + datas.get(i).getIsEditable() + "~" + questions.get(questionIndex).getQuestionId() + "~" + datas.get(i).getType());
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Ticking adds or updates this box's entry. Unticking, in the else
                            // branch, removes it.
                            if (checkBox.isChecked()) {
                                final String[] tags = ((String) checkBox.getTag()).split("~");
                                final int questionInd = Integer.parseInt(tags[0]);
                                if (tags[2].equals("1")) {
                                    final View view = LayoutInflater.from(Survey_Activity.this).inflate(R.layout.dialog_answer, null);
                                    AlertDialog.Builder input = new AlertDialog.Builder(Survey_Activity.this);
                                    input.setTitle("Other");
                                    input.setView(view);
                                    input.setCancelable(false);
                                    input.setPositiveButton(android.R.string.ok, null);
                                    input.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    final AlertDialog dialog = input.create();
                                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(final DialogInterface dialogInterface) {
                                            Button okBtn = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                                            okBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    EditText editText = (EditText) view.findViewById(R.id.editText);

                                                    if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                                        final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                                        if (questionIndex != -1) {
                                                            QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                                            questionAndAnswerJson.setAnswerId(tags[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(tags[3]);
                                                        } else {
                                                            QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                            questionAndAnswerJson.setAnswerId(tags[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(tags[3]);
                                                            questionAndAnswerJsons.add(questionAndAnswerJson);
                                                        }
                                                        dialogInterface.dismiss();

                                                        txtsdata.setText(editText.getText().toString());
                                                        hLinearmaintxt.setVisibility(View.VISIBLE);
                                                    } else {
                                                        Toast.makeText(view.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    });

                                    dialog.show();
                                } else {

                                    // For "cb" the lookup needs both ids to match, so ticking a
                                    // second box adds a second entry with the same question id.
                                    final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                    if (questionIndex != -1) {
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                        questionAndAnswerJson.setAnswerId(tags[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(tags[3]);
                                    } else {
                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                        questionAndAnswerJson.setAnswerId(tags[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(tags[3]);
                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                    }
                                    // Ticking a non-editable box hides the question's Other row
                                    // even while an editable box stays ticked. That box's entry is
                                    // kept.
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);

                                }

                                checkBox.setPadding(0, 0, 5, 0);
                            } else {


                                // Unticking removes this box's entry, if one exists.
                                final String[] tags = ((String) checkBox.getTag()).split("~");
                                final int questionInd = Integer.parseInt(tags[0]);

                                final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                if (questionIndex != -1) {
                                    questionAndAnswerJsons.remove(questionIndex);

                                }
                                checkBox.setPadding(0, 0, 0, 0);
                                checkBox.setBackground(null);
                            }
                        }
                    });
                    cb.addView(checkBox);
                }
                hLinear.addView(cb);
            } else if (datas.get(0).getType().equals("txt")) {
                LinearLayout.LayoutParams parmsRb1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parmsRb1.setMargins(10, 2, 10, 10);
                final EditText editText = new EditText(this);
                editText.setLayoutParams(parmsRb1);
                editText.setTag(questionIndex + "~" + datas.get(0).getAnswerId() + "~" + datas.get(0).getIsEditable() + "~" + questions.get(questionIndex).getQuestionId() + "~" + datas.get(0).getType());
                editText.setTextSize(15);
                int maxLength = 220;
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(maxLength);
                // Input must pass both filters: the character filter below and a 220-character
                // limit.
                editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
                // Single-line mode keeps the Enter key from adding line breaks to the answer.
                editText.setSingleLine(true);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Runs after every edit, so the entry tracks the field's text keystroke by
                        // keystroke.
                        final String[] tags = ((String) editText.getTag()).split("~");
                        final int questionInd = Integer.parseInt(tags[0]);
                        // The text field itself holds the free text, so its edits are stored
                        // directly rather than through the Other dialog.
                        if (tags[2].equals("1") && !tags[4].equals("txt")) {
                            final View view = LayoutInflater.from(Survey_Activity.this).inflate(R.layout.dialog_answer, null);
                            AlertDialog.Builder input = new AlertDialog.Builder(Survey_Activity.this);
                            input.setTitle("Other");
                            input.setView(view);
                            input.setCancelable(false);
                            input.setPositiveButton(android.R.string.ok, null);
                            input.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            final AlertDialog dialog = input.create();
                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(final DialogInterface dialogInterface) {
                                    Button okBtn = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                                    okBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EditText otherText = (EditText) view.findViewById(R.id.editText);

                                            if (otherText.getText().length() != 0 && !otherText.getText().equals("")) {
                                                final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                                if (questionIndex != -1) {
                                                    QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                                    questionAndAnswerJson.setAnswerId(tags[1]);
                                                    questionAndAnswerJson.setText(otherText.getText().toString());
                                                    questionAndAnswerJson.setQuestionId(tags[3]);
                                                } else {
                                                    QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                    questionAndAnswerJson.setAnswerId(tags[1]);
                                                    questionAndAnswerJson.setText(otherText.getText().toString());
                                                    questionAndAnswerJson.setQuestionId(tags[3]);
                                                    questionAndAnswerJsons.add(questionAndAnswerJson);
                                                }
                                                dialogInterface.dismiss();

                                                txtsdata.setText(otherText.getText().toString());
                                                hLinearmaintxt.setVisibility(View.VISIBLE);
                                            } else {
                                                Toast.makeText(view.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });

                            dialog.show();
                        } else {

                            // Example: typing "ab" appends (q, a, "a") on the first keystroke and
                            // updates it to "ab" on the second. Deleting both letters removes the
                            // entry, so the question counts as unanswered again.
                            final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                            if (questionIndex != -1) {

                                if (editText.getText().toString().equals("")) {
                                    questionAndAnswerJsons.remove(questionIndex);

                                } else {
                                    QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                    questionAndAnswerJson.setAnswerId(tags[1]);
                                    questionAndAnswerJson.setText(editText.getText().toString());
                                    questionAndAnswerJson.setQuestionId(tags[3]);
                                }
                            } else {
                                QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                questionAndAnswerJson.setAnswerId(tags[1]);
                                questionAndAnswerJson.setText(editText.getText().toString());
                                questionAndAnswerJson.setQuestionId(tags[3]);
                                questionAndAnswerJsons.add(questionAndAnswerJson);
                            }

                            // A text answer has no Other row, so the row stays hidden.
                            txtsdata.setText("");
                            hLinearmaintxt.setVisibility(View.GONE);
                        }


                    }
                });
                rbcbLayout.addView(editText);

            } else {
                SurveyAnswers surveyAnswers = new SurveyAnswers();
                surveyAnswers.setAnswer("Select Answer");
                surveyAnswers.setType("A");
                surveyAnswers.setIsEditable("0");
                // Inserting at 0 shifts the decoded answers up by one, so spinner position p shows
                // datas.get(p) and position 0 stays the placeholder.
                datas.add(0, surveyAnswers);

                datasAdapter.add(datas);
                LinearLayout.LayoutParams parmsRb1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 30f);
                parmsRb1.setMargins(10, 2, 10, 10);
                final Spinner spinner = new Spinner(this);
                spinner.setLayoutParams(parmsRb1);
                // This tag is built after the placeholder was inserted. tags[1] and tags[4]
                // therefore hold the placeholder's answer id and the type "A"; the chosen item's
                // answer id is read from datas at the selected position.
                spinner.setTag(questionIndex + "~" + datas.get(0).getAnswerId() + "~" + datas.get(0).getIsEditable() + "~" + questions.get(questionIndex).getQuestionId() + "~" + datas.get(0).getType());
                // The adapter shows each SurveyAnswers through its toString.
                ArrayAdapter<SurveyAnswers> dataAdapteroptions = new ArrayAdapter<SurveyAnswers>(this,
                        android.R.layout.simple_dropdown_item_1line, datas);
                spinner.setPrompt("Select Opportunity");
                spinner.setAdapter(dataAdapteroptions);
                Spinner.OnItemSelectedListener o;
                spinner.setOnItemSelectedListener(o = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, final View selectedView, final int position, long id) {

                        try {
                            final String[] tags = ((String) spinner.getTag()).split("~");
                            final int questionInd = Integer.parseInt(tags[0]);


                            // The editable flag is read from the selected item, not from the tag,
                            // so any dropdown option can open the Other dialog. The answer id
                            // stored on OK is that item's id.
                            if (datas.get(position).getIsEditable().equalsIgnoreCase("1")) {
                                final View view = LayoutInflater.from(Survey_Activity.this).inflate(R.layout.dialog_answer, null);
                                AlertDialog.Builder input = new AlertDialog.Builder(Survey_Activity.this);
                                input.setTitle("Other");
                                input.setView(view);
                                input.setCancelable(false);
                                input.setPositiveButton(android.R.string.ok, null);
                                input.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }

                                });

                                final AlertDialog dialog = input.create();
                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(final DialogInterface dialogInterface) {
                                        Button okBtn = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
                                        okBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EditText editText = (EditText) view.findViewById(R.id.editText);

                                                if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                                    final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                                    if (questionIndex != -1) {
                                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                                        questionAndAnswerJson.setAnswerId(datas.get(position).getAnswerId());
                                                        questionAndAnswerJson.setText(editText.getText().toString());
                                                        questionAndAnswerJson.setQuestionId(tags[3]);
                                                    } else {
                                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                        questionAndAnswerJson.setAnswerId(datas.get(position).getAnswerId());
                                                        questionAndAnswerJson.setText(editText.getText().toString());
                                                        questionAndAnswerJson.setQuestionId(tags[3]);
                                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                                    }
                                                    dialogInterface.dismiss();

                                                    txtsdata.setText(editText.getText().toString());
                                                    hLinearmaintxt.setVisibility(View.VISIBLE);
                                                } else {
                                                    Toast.makeText(v.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });

                                dialog.show();

                            } else if (position == 0) {
                                // Back to the placeholder: the question is unanswered again.
                                final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);
                                if (questionIndex != -1) {
                                    questionAndAnswerJsons.remove(questionIndex);
                                }


                                txtsdata.setText("");
                                hLinearmaintxt.setVisibility(View.GONE);

                            } else {
                                // A plain option replaces the question's single entry. The tag's
                                // type "A" makes the lookup match by question id alone.
                                final int questionIndex = checkingIfAsnwerExist(tags[3], tags[1], tags[4]);

                                if (questionIndex != -1) {
                                    QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(questionIndex);
                                    questionAndAnswerJson.setAnswerId(datas.get(position).getAnswerId());
                                    questionAndAnswerJson.setText("NULL");
                                    questionAndAnswerJson.setQuestionId(tags[3]);
                                } else {
                                    QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                    questionAndAnswerJson.setAnswerId(datas.get(position).getAnswerId());
                                    questionAndAnswerJson.setText("NULL");
                                    questionAndAnswerJson.setQuestionId(tags[3]);
                                    questionAndAnswerJsons.add(questionAndAnswerJson);
                                }


                                txtsdata.setText("");
                                hLinearmaintxt.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            Toast.makeText(Survey_Activity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                rbcbLayout.addView(spinner);
            }


            currentQuestionLayout.addView(questionTxt);

            // Radio and checkbox rows sit in a horizontal scroll view so a long list of options
            // can scroll sideways. Text fields and dropdowns fill the card's width instead.
            if (datas.get(0).getType().equals("rb") || datas.get(0).getType().equals("cb")) {
                horizontalScrollView.addView(hLinear);
                currentQuestionLayout.addView(horizontalScrollView);
                currentQuestionLayout.addView(hLinearmaintxt);
            } else {
                currentQuestionLayout.addView(rbcbLayout);
                currentQuestionLayout.addView(hLinearmaintxt);
            }
            parentLinearLayout.addView(currentQuestionLayout);
        }

    }

    // allows only letters, digits and spaces
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String chars = "[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 ]";

            for (int i = start; i < end; i++) {
                // The class with "*" matches each single character on its own, so only ASCII
                // letters, digits and spaces pass; accented letters and punctuation do not.
                Pattern pattern = Pattern.compile(chars + "*");
                Matcher matcher = pattern.matcher(String.valueOf(source.charAt(i)));
                boolean flag = matcher.matches();
                if (!flag) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Dropdown-only builder. It creates one entry per question up front, at the index equal to the
     * spinner's Integer tag, and selections edit that entry in place.
     */
    public void creatingSurvayold(List<SurveyQuestion> questions) {
        questionAndAnswerJsons = new ArrayList<>();
        datasAdapter = new ArrayList<>();
        parentLinearLayout.removeAllViews();
        for (questionIndex = 0; questionIndex < questions.size(); questionIndex++) {
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            parms.setMargins(0, 0, 0, 0);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundResource(R.drawable.card_bg2);
            linearLayout.setPadding(5, 5, 5, 5);
            linearLayout.setLayoutParams(parms);

            TextView questionTxt = new TextView(this);
            LinearLayout.LayoutParams tSet1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tSet1.setMargins(20, 20, 10, 10);
            questionTxt.setLayoutParams(tSet1);
            questionTxt.setTextSize(18);
            questionTxt.setTextColor(getResources().getColor(R.color.colorAccent));
            questionTxt.setText(questions.get(questionIndex).getQuestion());
            // The entry starts with only the question id and is added after the views. Listener
            // lookups by tag depend on entries being added in question order.
            QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
            questionAndAnswerJson.setQuestionId(questions.get(questionIndex).getQuestionId());
            LinearLayout hLinear = new LinearLayout(this);
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setWeightSum(30f);
            hLinear.setPadding(0, 10, 0, 0);
            hLinear.setLayoutParams(parms);
            gson = new Gson();
            collectionType = new TypeToken<List<SurveyAnswers>>() {
            }.getType();
            final List<SurveyAnswers> datas = gson.fromJson(questions.get(questionIndex).getAnswer(), collectionType);
            SurveyAnswers surveyAnswers = new SurveyAnswers();
            surveyAnswers.setAnswer("Select Answer");
            surveyAnswers.setType("A");
            // Unlike creatingSurvay, the placeholder here has no editable flag, and an item of
            // type "t" opens the Other dialog.
            datas.add(0, surveyAnswers);
            datasAdapter.add(datas);
            LinearLayout.LayoutParams parmsRb1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 30f);
            parmsRb1.setMargins(10, 2, 10, 10);
            final Spinner spinner = new Spinner(this);
            spinner.setLayoutParams(parmsRb1);
            spinner.setTag(questionIndex);
            ArrayAdapter<SurveyAnswers> dataAdapteroptions = new ArrayAdapter<SurveyAnswers>(this,
                    android.R.layout.simple_dropdown_item_1line, datas);
            spinner.setPrompt("Select Opportunity");
            spinner.setAdapter(dataAdapteroptions);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, final View selectedView, final int position, long id) {

                    try {
                        if (datas.get(position).getType().equalsIgnoreCase("t")) {

                            final View view = LayoutInflater.from(Survey_Activity.this).inflate(R.layout.dialog_answer, null);
                            AlertDialog.Builder input = new AlertDialog.Builder(Survey_Activity.this);
                            input.setTitle("Other");
                            input.setView(view);
                            // Here OK uses a builder listener, so the dialog closes even on empty
                            // input. The toast appears and the answer id is cleared.
                            input.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EditText editText = (EditText) view.findViewById(R.id.editText);

                                    if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(((Integer) spinner.getTag()));
                                        questionAndAnswerJson.setAnswerId(datas.get(position).getAnswerId());
                                        questionAndAnswerJson.setText((editText.getText().toString()));
                                    } else {
                                        Toast.makeText(selectedView.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                        questionAndAnswerJsons.get(((Integer) spinner.getTag())).setAnswerId(null);
                                    }
                                }
                            });
                            input.create();
                            input.show();

                        } else if (position == 0) {
                            // Choosing the placeholder clears the answer id but keeps the entry in
                            // the list.
                            questionAndAnswerJsons.get(((Integer) spinner.getTag())).setAnswerId(null);

                        } else {
                            QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(((Integer) spinner.getTag()));
                            questionAndAnswerJson.setAnswerId(datas.get(position).getAnswerId());
                            questionAndAnswerJson.setText("NULL");
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        Toast.makeText(Survey_Activity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            hLinear.addView(spinner);
            linearLayout.addView(questionTxt);
            linearLayout.addView(hLinear);
            questionAndAnswerJsons.add(questionAndAnswerJson);
            parentLinearLayout.addView(linearLayout);
        }

    }


    /**
     * Runs writeToFile on a worker thread behind a non-cancellable progress dialog. The upload
     * result is handled entirely inside writeToFile.
     */
    private class BackgroundTask extends AsyncTask<String, String, Void> {
        private ProgressDialog dialog;
        SurveyDataSendingJson callJsonToSend;

        /**
         * The dialog is created from the given activity when the task is constructed, so the task
         * must be constructed on the main thread.
         */
        public BackgroundTask(Activity context, SurveyDataSendingJson callJsonToSend) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            this.callJsonToSend = callJsonToSend;
        }


        @Override
        protected void onPreExecute() {
            dialog.setMessage("Executing Survey, please wait.");
            dialog.show();

        }

        @Override
        protected void onPostExecute(Void a) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

        }

        @Override
        protected Void doInBackground(String... params) {

            // params[0] is the JSON array text built by the Yes handler. The payload object
            // travels separately, so it can be stored after the reply.
            writeToFile(params[0], callJsonToSend);

            return null;
        }
    }

    /**
     * Returns the position in questionAndAnswerJsons of an answer that can be updated instead of
     * appended. For "rb", "txt" and the dropdown ("A", its placeholder's type) a question holds at
     * most one entry, so only the question id is compared. For "cb" every ticked box has its own
     * entry, so the question id and the answer id must both match. Any other type returns -1, and
     * the caller then appends a new entry.
     */
    public int checkingIfAsnwerExist(String questionId, String answerId,String type) {
        // Example: with entries [(q1,a1), (q2,a5)], a "cb" lookup for (q2,a6) returns -1 and the
        // caller appends, while an "rb" lookup for q2 returns 1 and the caller overwrites that
        // entry.
        for (int counter = 0; counter < questionAndAnswerJsons.size(); counter++) {

            if (type.equals("rb") || type.equals("txt") || type.equals("A")) {
                if (questionAndAnswerJsons.get(counter).getQuestionId().equals(questionId))
                {
                    return counter;
                }
            } else if (type.equals("cb")) {
                if (questionAndAnswerJsons.get(counter).getQuestionId().equals(questionId) & questionAndAnswerJsons.get(counter).getAnswerId().equals(answerId)) {
                    return counter;
                }
            }

        }
        return -1;
    }

}
