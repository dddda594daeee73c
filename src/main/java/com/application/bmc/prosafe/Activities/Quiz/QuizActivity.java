/*
 * Lets a user pick an active quiz and a farmer, builds one answer widget per question at run time,
 * collects the chosen answers and either sends the quiz or stores it for later. FillForm and
 * FillDoctors fill the two top spinners from Database calls. Choosing a quiz runs
 * FillQuestionsWithId and creatingSurvay, whose listeners keep questionAndAnswerJsons, the shared
 * list of answers, in step with the widgets. The submit button checks that every question is
 * answered. Online, BackgroundTask and writeToFile post the quiz as JSON; otherwise GPSLocation
 * waits for a location fix and inserts the quiz locally as unexecuted. A Google Play services
 * client, connected in onStart and released in onStop, keeps fused location updates running while
 * the screen is visible.
 */
package com.application.bmc.prosafe.Activities.Quiz;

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
import android.view.ViewGroup;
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
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.QuestionAndAnswerJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyAnswers;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyQuestion;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizDataSendingJson;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizForm;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.ConnectivityAndDate.MyLocationListener;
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
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
 * Acts as its own click listener for the submit button and as the callback target of the Play
 * services client and its fused location updates. All the connection lifecycle methods below
 * therefore work on mGoogleApiClient, which exists only when checkPlayServices passed in onCreate.
 */
public class QuizActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {
    /**
     * sector lists the quizzes, and its positions index formNames and formIds. doc lists the
     * farmers, and its positions index docname, doccode, docadd and docId. Both spinners hold a
     * placeholder at position 0.
     */
    Spinner sector, doc;
    LocationManager locationManager;
    SharedPreferences sharedpreferences;
    String texttoShow;
    TextView question_multi;
    LinearLayout parentLinearLayout, card;
    /**
     * Answers chosen so far for the quiz on screen; each entry holds a question id, an answer id
     * and a text, with "NULL" as the text of a plain option. creatingSurvay and the placeholder
     * quiz choice replace it with an empty list, and onClick serializes it as the question object
     * of the submitted quiz.
     */
    private List<QuestionAndAnswerJson> questionAndAnswerJsons;
    /**
     * Request code for the fine location permission request in startLocationUpdates and for the
     * app settings screen that AlertBox opens.
     */
    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Loop index shared by creatingSurvay and creatingSurvayold. Listeners created inside those
     * loops copy it into finalIndex, because by the time they run the field already holds the
     * question count.
     */
    int i;
    double latitude = 0, longitude = 0;
    /**
     * Refreshed from isConnectingToInternet only when the user confirms the Yes choice; true takes
     * the online send path and false takes the local save path through GPSLocation.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    EditText desc;
    /**
     * Request code handed to the Play services error dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Built by createLocationRequest and passed to requestLocationUpdates in startLocationUpdates;
     * it stays null when Play services failed the check in onCreate.
     */
    private LocationRequest mLocationRequest;

    // Location update intervals in milliseconds, displacement in meters
    private static int UPDATE_INTERVAL = 7000;
    private static int FATEST_INTERVAL = 2500;
    private static int DISPLACEMENT = 3;

    /**
     * Stays null when checkPlayServices returns false in onCreate, which is why onStart and onStop
     * test it for null before connecting or disconnecting.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Written by onLocationChanged and again by getLastLocation when an online submit is
     * confirmed; the online send goes ahead only when it is non-null at that moment.
     */
    private Location mLastLocation;
    Database db;
    Button button;
    Gson gson;
    /**
     * Shared Gson Type, reassigned to a list of SurveyAnswers, QuestionAndAnswerJson or
     * QuizDataSendingJson right before each fromJson or toJson call. Several methods overwrite it,
     * so each use must set it immediately beforehand.
     */
    Type collectionType;

    /**
     * Option lists of the dropdown questions, each with the "Select Answer" placeholder already
     * inserted at index 0, appended in question order; reset together with the answers.
     */
    List<List<SurveyAnswers>> datasAdapter;
    /**
     * Kept aligned with the sector spinner: FillForm fills both lists in the same loop and inserts
     * the "Select Quiz" placeholder at index 0 of each.
     */
    List<String> formNames = new ArrayList<>();
    List<String> formIds = new ArrayList<>();
    /**
     * Four lists kept aligned with the doc spinner; FillDoctors puts "Select Farmer" at index 0 of
     * each before appending one value per farmer row.
     */
    List<String> doccode = new ArrayList<>();
    List<String> docname = new ArrayList<>();
    List<String> docadd = new ArrayList<>();
    List<String> docId = new ArrayList<>();
    /**
     * questionsCount is set by creatingSurvay and compared in onClick with the number of answered
     * questions. It is not reset when the placeholder quiz is chosen; onClick rejects position 0
     * before reading it.
     */
    int p = 0, questionsCount = 0;
    List<SurveyQuestion> docArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Shared Preferences
        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES,
                Context.MODE_PRIVATE);
        // The Play services client and the location request are created only when the services are
        // usable; otherwise mGoogleApiClient stays null and no fused updates are ever requested.
        if (checkPlayServices()) {
            buildGoogleApiClient();
            createLocationRequest();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        sector = (Spinner) findViewById(R.id.sector);
        doc = (Spinner) findViewById(R.id.doc);
        question_multi = (TextView) findViewById(R.id.question_multi);
        parentLinearLayout = (LinearLayout) findViewById(R.id.parentLinear);
        TextView text = (TextView) findViewById(R.id.surveyText);
        text.requestFocus();
        desc = (EditText) findViewById(R.id.desc);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        db = new Database(this);
        cd = new ConnectionDetector(this);
        gson = new Gson();

        // Runs last, once the spinners, the question container and the Database object all exist.
        filldropdowns();


    }

    /**
     * Fills the quiz spinner and then the farmer spinner. Each call builds new lists, so calling
     * it again rebuilds both spinners from the current database contents.
     */
    public void filldropdowns() {

        FillForm();

        FillDoctors();

    }

    /**
     * Rebuilds the quiz spinner from getAllQuizForm, keeping a form only when its status is
     * "True", getQuizToCheckIfItisExecuted returns no rows for its id and the stored empid, and
     * the current day lies in its date range. writeToFile and GPSLocation set a form's status to
     * "False" after saving it, so that form drops out the next time this runs.
     */
    private void FillForm() {
        sector.setEnabled(true);
        formNames = new ArrayList<>();
        formIds = new ArrayList<>();

        db.open();
        List<QuizForm> allQuizForm = db.getAllQuizForm();//getting form from local database
        db.close();
        // The same pattern both parses the stored dates and formats the day strings compared
        // below, so those equality checks compare month, day and two-digit year text only.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
        final Calendar c = Calendar.getInstance();

        if (allQuizForm.size() != 0) {
            for (int i = 0; i < allQuizForm.size(); i++) {
                Date startDate;
                Date endDate;
                Date currentDate;
                // The try sits inside the loop, so a form whose dates cannot be parsed is skipped
                // while the remaining forms are still listed.
                try {
                    // The status must be exactly "True"; the comparison is case-sensitive, so
                    // "true" or "False" hides the form.
                    if (allQuizForm.get(i).getStatus().equals("True")) {
                        db.open();
                        // Any returned row for this form id and employee counts as an earlier
                        // execution and hides the form; when empid is missing the lookup uses "".
                        if (db.getQuizToCheckIfItisExecuted(allQuizForm.get(i).getId(), sharedpreferences.getString("empid", "")).size() <= 0) {
                            // Dates are read as MM/dd/yy and parse to midnight, while currentDate
                            // keeps the time of day. The start day counts after its first moment,
                            // and the end day counts whole. A start of day 1 and an end of day 5
                            // list the form on days 1 to 5; a one-day form (start equals end) is
                            // listed on that day.
                            startDate = simpleDateFormat.parse(String.valueOf(allQuizForm.get(i).getStartDate()));
                            endDate = simpleDateFormat.parse(String.valueOf(allQuizForm.get(i).getEndDate()));
                            currentDate = c.getTime();
                            if ((currentDate.after(startDate) && (currentDate.before(endDate) || simpleDateFormat.format(currentDate).equals(simpleDateFormat.format(endDate)))) || (simpleDateFormat.format(currentDate).equals(simpleDateFormat.format(startDate)) && startDate.equals(endDate))) {

                                formNames.add(allQuizForm.get(i).getFormName());
                                formIds.add(allQuizForm.get(i).getId());
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // The placeholder is inserted after the loop, at index 0 of both lists. Names in formNames
        // and ids in formIds stay aligned with the spinner positions.
        formNames.add(0, "Select Quiz");
        formIds.add(0, "Select Quiz");
        // The adapter shows formNames, while the listener below reads formIds at the same
        // position, so the two lists must keep the same length and order.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, formNames);
        sector.setPrompt("Select Quiz");
        sector.setAdapter(dataAdapter);
        // Android also reports the initial selection once the adapter is set; that lands on
        // position 0 and only clears an already empty layout.
        sector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Performing action onItemSelected and onNothing selected
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                try {

                    // Position 0 is the "Select Quiz" placeholder, so it clears the answers, the
                    // dropdown option lists and every question card instead of loading questions.
                    if (position != 0) {
                        // Switching to another quiz discards all answers given so far, because
                        // creatingSurvay starts with a new answer list.
                        FillQuestionsWithId(formIds.get(position));

                    } else {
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
     * Reads the questions of one form id and hands them to creatingSurvay, which replaces every
     * card on screen.
     */
    private void FillQuestionsWithId(String value) {

        db.open();
        List<SurveyQuestion> allQuizQuestion = db.getAllQuizQuestionWithId(value);
        db.close();
        creatingSurvay(allQuizQuestion);

    }


    /**
     * Rebuilds the four farmer lists and the doc spinner from getAllDoctorsOfEmployee. Every row
     * must hold at least four strings: elements 0 and 1 joined with "-" become the shown label,
     * element 0 goes to doccode, element 2 to docId and element 3 to docadd.
     */
    private void FillDoctors() {
        docname = new ArrayList<>();
        doccode = new ArrayList<>();
        docadd = new ArrayList<>();
        docId = new ArrayList<>();

        // The placeholders go in first, so row k of the query ends up at spinner position k + 1 in
        // all four lists.
        docname.add(0, "Select Farmer");
        doccode.add(0, "Select Farmer");

        docadd.add(0, "Select Farmer");

        docId.add(0, "Select Farmer");

        db.open();
        List<List<String>> Doctors = db.getAllDoctorsOfEmployee();
        db.close();

        // Example: a row ["A1", "B", "9", "C"] shows as "A1-B" and stores "A1" in doccode, "9" in
        // docId and "C" in docadd.
        for (int i = 0; i < Doctors.size(); i++) {

            List<String> subtitle = Doctors.get(i);

            docname.add(subtitle.get(0) + "-" + subtitle.get(1));
            doccode.add((subtitle.get(0)));

            docadd.add((subtitle.get(3)));

            docId.add(subtitle.get(2));


        }
        // The listener set below does nothing on selection; the chosen farmer position is read
        // only inside onClick.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, docname);
        doc.setPrompt("Select Farmer");
        doc.setAdapter(dataAdapter);
        doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Clears the old cards and answers, then for each question decodes its answer JSON into
     * SurveyAnswers with Gson and picks the widget from the first answer's type: "rb" radio group,
     * "cb" check boxes, "txt" a single-line text field, anything else a dropdown with a "Select
     * Answer" placeholder. Each widget carries the tag
     * "index~answerId~isEditable~questionId~type", and its listener adds, updates or removes
     * entries of questionAndAnswerJsons through checkingIfAsnwerExist. Options flagged editable
     * "1" open an "Other" dialog whose confirmed text appears in a hidden "Other :" row under the
     * question.
     */
    public void creatingSurvay(final List<SurveyQuestion> surveyListMain) {
        questionAndAnswerJsons = new ArrayList<>();

        datasAdapter = new ArrayList<>();
        parentLinearLayout.removeAllViews();
        // Stored for onClick, which requires at least this many distinct question ids among the
        // answers before a submit goes ahead.
        questionsCount = surveyListMain.size();
        for (i = 0; i < questionsCount; i++) {

            //Layout card view params
            LinearLayout.LayoutParams lparamsMain = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // width
                    ViewGroup.LayoutParams.WRAP_CONTENT // height
            );
            lparamsMain.setMargins(0, 0, 0, 0);
            card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundResource(R.drawable.card_bg2);
            card.setPadding(5, 5, 5, 5);
            card.setLayoutParams(lparamsMain);
            // finalIndex freezes the current index for the tags and listeners built below; those
            // listeners run later, when the field i has moved on.
            final Integer finalIndex = i;
            card.setTag(finalIndex);
            card.setFocusable(true);
            card.setFocusableInTouchMode(true);

            //Question text of the card
            final TextView tv = new TextView(this);
            LinearLayout.LayoutParams htmlParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // width
                    ViewGroup.LayoutParams.WRAP_CONTENT // height
            );
            htmlParam.setMargins(20, 20, 10, 10);
            tv.setLayoutParams(htmlParam);
            tv.setTextSize(15f);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(getResources().getColor(R.color.colorAccent));
            String connectString = (surveyListMain.get(finalIndex)).getQuestion();
            tv.setText(connectString);
            // hScrollWeb and hLinear hold radio or check options in one scrollable row; vLinear
            // holds a text field or dropdown. Only one of the two is attached to the card at the
            // end of the loop.
            final HorizontalScrollView hScrollWeb = new HorizontalScrollView(this);
            hScrollWeb.setLayoutParams(htmlParam);
            LinearLayout hLinear = new LinearLayout(this);
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setPadding(0, 10, 0, 0);
            hLinear.setLayoutParams(lparamsMain);

            final LinearLayout vLinear = new LinearLayout(this);
            vLinear.setOrientation(LinearLayout.VERTICAL);
            vLinear.setLayoutParams(lparamsMain);

            // The "Other :" row: txt1 is its fixed label and txtsdata shows the text confirmed in
            // an Other dialog. It starts hidden; an editable answer confirmed with OK shows it,
            // and choosing a plain answer clears and hides it again.
            final LinearLayout hLinearmaintxt = new LinearLayout(this);
            hLinearmaintxt.setOrientation(LinearLayout.HORIZONTAL);
            hLinearmaintxt.setWeightSum(100);
            hLinearmaintxt.setPadding(0, 10, 0, 0);
            hLinearmaintxt.setLayoutParams(lparamsMain);
            hLinearmaintxt.setVisibility(View.GONE);

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, // width
                    ViewGroup.LayoutParams.WRAP_CONTENT, // height
                    1.0f // weight
            );
            lparams.setMargins(25, 2, 20, 20); //left, top, right, bottom

            final TextView txt1 = new TextView(this);
            txt1.setText("Other :");
            txt1.setTag(finalIndex);
            txt1.setTextColor(getResources().getColor(android.R.color.black));
            txt1.setLayoutParams(lparams);

            final TextView txtsdata = new TextView(this);
            txtsdata.setText("");
            txtsdata.setTag(finalIndex);
            txtsdata.setTextColor(getResources().getColor(android.R.color.black));
            txtsdata.setLayoutParams(lparams);

            hLinearmaintxt.addView(txt1);
            hLinearmaintxt.addView(txtsdata);

            // collectionType is the shared field, set here to a list of SurveyAnswers right before
            // fromJson reads the question's answer JSON.
            gson = new Gson();
            collectionType = new TypeToken<List<SurveyAnswers>>() {
            }.getType();
            // The answer JSON must decode to a non-empty array, since the first element's type
            // decides which widget the whole question gets.
            final List<SurveyAnswers> datas = gson.fromJson(surveyListMain.get(finalIndex).getAnswer(), collectionType);
            // All radio options share one RadioGroup, so checking one option unchecks the previous
            // one and its listener fires for both buttons.
            if ((datas.get(0)).getType().equals("rb")) {
                final RadioGroup radioGroup = new RadioGroup(this);
                LinearLayout.LayoutParams paramsGroup = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT //height
                );
                paramsGroup.setMargins(0, 10, 20, 0);
                radioGroup.setLayoutParams(paramsGroup);
                radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                radioGroup.setWeightSum(20);
                for (int j = 0; j < datas.size(); j++) {
                    LinearLayout.LayoutParams paramsRadioButton = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, // width
                            ViewGroup.LayoutParams.WRAP_CONTENT // height
                    );
                    paramsRadioButton.setMargins(10, 2, 10, 10);
                    final RadioButton radioButton = new RadioButton(this);
                    radioButton.setLayoutParams(paramsRadioButton);
                    radioButton.setText((datas.get(j)).getAnswer());
                    // Example tag "2~15~1~7~rb": after split rdt[0] is "2", rdt[1] is answer id
                    // "15", rdt[2] is the editable flag "1", rdt[3] is question id "7" and rdt[4]
                    // is type "rb". An answer id that is null turns into the text "null".
                    radioButton.setTag(finalIndex + "~" + (datas.get(j)).getAnswerId() + "~" + (datas.get(j)).getIsEditable() + "~" + surveyListMain.get(finalIndex).getQuestionId() + "~" + (datas.get(j)).getType());
                    // The uncheck branch only resets padding and background and leaves the stored
                    // entry alone, because the option that was just checked overwrites the
                    // question's single entry.
                    radioButton.setOnCheckedChangeListener(
                            new CompoundButton.OnCheckedChangeListener()

                            {
                                @Override
                                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                                    if (radioButton.isChecked()) {
                                        final String[] rdt = ((String) radioButton.getTag()).split("~");
                                        Integer.parseInt(rdt[0]);

                                        // Editable flag "1" asks for free text first; any other
                                        // flag stores the choice at once.
                                        if (rdt[2].equals("1")) {
                                            final View views = LayoutInflater.from(QuizActivity.this).inflate(R.layout.dialog_answer, null);
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(QuizActivity.this);
                                            dialog.setTitle("Other");
                                            dialog.setCancelable(false);
                                            // The OK button gets a null listener here and its real
                                            // click handler in onShow. The builder's own handler
                                            // would close the dialog even with an empty field; the
                                            // handler set later keeps it open and shows a toast
                                            // until some text is typed.
                                            dialog.setPositiveButton(android.R.string.ok, null);
                                            // Cancel only closes the dialog: the radio button
                                            // stays checked, while the stored entry for this
                                            // question keeps its previous answer, or there is none
                                            // yet.
                                            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.setView(views);
                                            final AlertDialog alertDialog = dialog.create();

                                            // AlertDialog.getButton returns the button only once
                                            // the dialog has been shown, so the click handler is
                                            // attached from onShow.
                                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                                @Override
                                                public void onShow(DialogInterface dialog) {
                                                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                                    b.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                            EditText editText = (EditText)
                                                                    views.findViewById(R.id.editText);
                                                            if (editText.getText().length() == 0 || editText.getText().equals("")) {
                                                                Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();

                                                            } else {
                                                                // For "rb" the entry is found by question id alone.
                                                                // Example: picking answer 15 and then 16 for
                                                                // question 7 leaves a single entry with answer id
                                                                // 16.
                                                                int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                                                if (cond != -1) {
                                                                    QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                                                    is.setAnswerId(rdt[1]);
                                                                    is.setText(editText.getText().toString());
                                                                    is.setQuestionId((rdt[3]));
                                                                } else {
                                                                    QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                                                    is.setAnswerId(rdt[1]);
                                                                    is.setText(editText.getText().toString());
                                                                    is.setQuestionId((rdt[3]));
                                                                    questionAndAnswerJsons.add(is);
                                                                }
                                                                dialog.dismiss();
                                                                txtsdata.setText(editText.getText().toString());
                                                                hLinearmaintxt.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            alertDialog.show();
                                        } else {
                                            // A plain option stores the text "NULL", and the Other
                                            // row is cleared because an editable answer previously
                                            // confirmed for this question is replaced.
                                            int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                            if (cond != -1) {
                                                QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                                is.setAnswerId(rdt[1]);
                                                is.setText("NULL");
                                                is.setQuestionId((rdt[3]));
                                            } else {
                                                QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                                is.setAnswerId(rdt[1]);
                                                is.setText("NULL");
                                                is.setQuestionId((rdt[3]));
                                                questionAndAnswerJsons.add(is);
                                            }
                                            txtsdata.setText("");
                                            hLinearmaintxt.setVisibility(View.GONE);

                                        }

                                        radioButton.setPadding(0, 0, 5, 0);
                                    } else {
                                        radioButton.setPadding(0, 0, 0, 0);
                                        radioButton.setBackground(null);
                                    }
                                }
                            }

                    );
                    radioGroup.addView(radioButton);
                }

                hLinear.addView(radioGroup);
            } else if ((datas.get(0)).getType().equals("cb")) {
                final LinearLayout hLinearcb = new LinearLayout(this);
                LinearLayout.LayoutParams paramsGroup = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT //height
                );
                paramsGroup.setMargins(0, 10, 20, 0);
                hLinearcb.setLayoutParams(paramsGroup);
                hLinearcb.setOrientation(LinearLayout.HORIZONTAL);
                hLinearcb.setWeightSum(20);
                for (int j = 0; j < datas.size(); j++) {
                    LinearLayout.LayoutParams paramsRadioButton = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, // width
                            ViewGroup.LayoutParams.WRAP_CONTENT // height
                    );
                    paramsRadioButton.setMargins(10, 2, 10, 10);
                    final CheckBox checkBox = new CheckBox(this);
                    checkBox.setLayoutParams(paramsRadioButton);
                    checkBox.setText((datas.get(j)).getAnswer());
                    // Same tag layout as the radio buttons, with type "cb" as the fifth part.
                    checkBox.setTag(finalIndex + "~" + (datas.get(j)).getAnswerId() + "~" + (datas.get(j)).getIsEditable() + "~" + surveyListMain.get(finalIndex).getQuestionId() + "~" + (datas.get(j)).getType());
                    checkBox.setOnCheckedChangeListener(
                            new CompoundButton.OnCheckedChangeListener()

                            {
                                @Override
                                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                                    // A ticked box adds its own entry, or updates it when the same
                                    // box was ticked and confirmed before.
                                    if (checkBox.isChecked()) {
                                        final String[] rdt = ((String) checkBox.getTag()).split("~");
                                        Integer.parseInt(rdt[0]);

                                        if (rdt[2].equals("1")) {
                                            final View views = LayoutInflater.from(QuizActivity.this).inflate(R.layout.dialog_answer, null);
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(QuizActivity.this);
                                            dialog.setTitle("Other");
                                            dialog.setView(views);
                                            dialog.setCancelable(false);
                                            dialog.setPositiveButton(android.R.string.ok, null);
                                            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            final AlertDialog alertDialog = dialog.create();

                                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                                @Override
                                                public void onShow(DialogInterface dialog) {
                                                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                                    b.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            EditText editText = (EditText)
                                                                    views.findViewById(R.id.editText);
                                                            if (editText.getText().length() == 0 || editText.getText().equals("")) {
                                                                Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();

                                                            } else {
                                                                // Because the key includes the answer id, confirming
                                                                // the same editable box again replaces its text
                                                                // rather than adding a second entry.
                                                                int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                                                if (cond != -1) {
                                                                    QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                                                    is.setAnswerId(rdt[1]);
                                                                    is.setText(editText.getText().toString());
                                                                    is.setQuestionId((rdt[3]));
                                                                } else {
                                                                    QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                                                    is.setAnswerId(rdt[1]);
                                                                    is.setText(editText.getText().toString());
                                                                    is.setQuestionId((rdt[3]));
                                                                    questionAndAnswerJsons.add(is);
                                                                }
                                                                dialog.dismiss();
                                                                txtsdata.setText(editText.getText().toString());
                                                                hLinearmaintxt.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            alertDialog.show();
                                        } else {
                                            // A plain box adds its own "NULL" entry; other ticked
                                            // boxes of the same question keep their entries.
                                            int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                            if (cond != -1) {
                                                QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                                is.setAnswerId(rdt[1]);
                                                is.setText("NULL");
                                                is.setQuestionId((rdt[3]));
                                            } else {
                                                QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                                is.setAnswerId(rdt[1]);
                                                is.setText("NULL");
                                                is.setQuestionId((rdt[3]));
                                                questionAndAnswerJsons.add(is);
                                            }
                                            // Ticking any plain box clears and hides the Other
                                            // row, even while an editable box of the same question
                                            // stays ticked with its text still stored.
                                            txtsdata.setText("");
                                            hLinearmaintxt.setVisibility(View.GONE);
                                        }

                                        checkBox.setPadding(0, 0, 5, 0);
                                    } else {
                                        // Unticking removes only this box's entry. Example: boxes
                                        // 15 and 16 ticked for question 7 give two entries;
                                        // unticking 16 leaves the entry for 15, so the question
                                        // still counts as answered.
                                        String[] rdt = ((String) checkBox.getTag()).split("~");
                                        Integer.parseInt(rdt[0]);
                                        // When no entry exists for this box, for instance after
                                        // its Other dialog was cancelled, nothing is removed.
                                        int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                        if (cond != -1) {
                                            questionAndAnswerJsons.remove(cond);
                                        }
                                        checkBox.setPadding(0, 0, 0, 0);
                                        checkBox.setBackground(null);
                                    }
                                }
                            }

                    );
                    hLinearcb.addView(checkBox);
                }

                hLinear.addView(hLinearcb);
            } else if ((datas.get(0)).getType().equals("txt")) {
                LinearLayout.LayoutParams paramsEditText = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT // height
                );
                paramsEditText.setMargins(10, 2, 10, 10);
                final EditText editText = new EditText(this);
                editText.setLayoutParams(paramsEditText);
                editText.setTag(finalIndex + "~" + (datas.get(0)).getAnswerId() + "~" + (datas.get(0)).getIsEditable() + "~" + surveyListMain.get(finalIndex).getQuestionId() + "~" + (datas.get(0)).getType());
                editText.setTextSize(15f);
                InputFilter lengthFilter = new InputFilter.LengthFilter(220);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Filters run in order: filter drops any inserted text that holds a character
                // other than an ASCII letter or digit, and the length filter then caps the field
                // at 220 characters.
                editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(220)});
                // Single line with plain text input, so a newline is never part of the stored
                // answer.
                editText.setSingleLine(true);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    // Runs after every edit, so the stored entry follows the field keystroke by
                    // keystroke.
                    @Override
                    public void afterTextChanged(Editable editable) {
                        String[] rdt = ((String) editText.getTag()).split("~");
                        Integer.parseInt(rdt[0]);

                        // The text field itself holds the free text, so its edits are stored
                        // directly rather than through the Other dialog.
                        if (rdt[2].equals("1") && !rdt[4].equals("txt")) {
                            final View views = LayoutInflater.from(QuizActivity.this).inflate(R.layout.dialog_answer, null);
                            AlertDialog.Builder dialog = new AlertDialog.Builder(QuizActivity.this);
                            dialog.setTitle("Other");
                            dialog.setView(views);
                            dialog.setCancelable(false);
                            dialog.setPositiveButton(android.R.string.ok, null);
                            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            final AlertDialog alertDialog = dialog.create();
                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    b.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            EditText editText = (EditText)
                                                    views.findViewById(R.id.editText);
                                            if (editText.getText().length() == 0 || editText.getText().equals("")) {
                                                Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();

                                            } else {
                                                int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                                if (cond != -1) {
                                                    QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                                    is.setAnswerId(rdt[1]);
                                                    is.setText(editText.getText().toString());
                                                    is.setQuestionId((rdt[3]));
                                                } else {
                                                    QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                                    is.setAnswerId(rdt[1]);
                                                    is.setText(editText.getText().toString());
                                                    is.setQuestionId((rdt[3]));
                                                    questionAndAnswerJsons.add(is);
                                                }
                                                dialog.dismiss();
                                                txtsdata.setText(editText.getText().toString());
                                                hLinearmaintxt.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            });
                            alertDialog.show();
                        } else {
                            // The entry is found by question id because the type is "txt".
                            // Clearing the field removes the entry, so the question counts as
                            // unanswered again; any non-empty text updates it, and the first
                            // keystroke adds it.
                            int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                            if (cond != -1) {
                                if (editText.getText().toString().equals("")) {
                                    questionAndAnswerJsons.remove(cond);
                                } else {
                                    QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                    is.setAnswerId(rdt[1]);
                                    is.setText(editText.getText().toString());
                                    is.setQuestionId((rdt[3]));
                                }
                            } else {
                                QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                is.setAnswerId(rdt[1]);
                                is.setText(editText.getText().toString());
                                is.setQuestionId((rdt[3]));
                                questionAndAnswerJsons.add(is);
                            }
                            txtsdata.setText("");
                            hLinearmaintxt.setVisibility(View.GONE);

                        }
                    }
                });
                vLinear.addView(editText);
            } else {

                // The placeholder gets no answer id, type "A" and editable flag "0"; it sits at
                // position 0, so that position means no answer has been chosen.
                SurveyAnswers surveyAnswers = new SurveyAnswers();
                surveyAnswers.setAnswer("Select Answer");
                surveyAnswers.setType("A");
                surveyAnswers.setIsEditable("0");
                datas.add(0, surveyAnswers);
                // The option list is kept with the placeholder already at index 0, the same list
                // the spinner adapter shows.
                datasAdapter.add(datas);

                LinearLayout.LayoutParams paramsSpinner = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT, // height
                        30 // weight
                );
                paramsSpinner.setMargins(10, 2, 10, 10);
                final Spinner spinner = new Spinner(this);
                spinner.setLayoutParams(paramsSpinner);
                // The tag is built after the placeholder was inserted at position 0. Its answer
                // id, editable flag ("0") and type ("A") therefore come from the placeholder row;
                // the chosen option's answer id is read from datas at the selected position.
                spinner.setTag(finalIndex + "~" + (datas.get(0)).getAnswerId() + "~" + (datas.get(0)).getIsEditable() + "~" + surveyListMain.get(finalIndex).getQuestionId() + "~" + (datas.get(0)).getType());
                ArrayAdapter<SurveyAnswers> dataAdapter = new ArrayAdapter<SurveyAnswers>(this, android.R.layout.simple_dropdown_item_1line, datas);
                spinner.setPrompt("Select Opportunity");
                spinner.setAdapter(dataAdapter);
                // Android reports the initial position 0 once the spinner is laid out; that
                // reaches the placeholder branch and removes nothing when no answer is stored.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    // Performing action onItemSelected and onNothing selected
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        try {
                            String[] rdt = ((String) spinner.getTag()).split("~");
                            Integer.parseInt(rdt[0]);

                            // The editable flag is read from the selected option, not from the
                            // tag, and the placeholder's "0" keeps position 0 from opening the
                            // dialog. An option whose isEditable is missing throws here, and the
                            // catch below shows the message as a toast.
                            if (datas.get(position).getIsEditable().equalsIgnoreCase("1")) {

                                final View views = LayoutInflater.from(QuizActivity.this).inflate(R.layout.dialog_answer, null);
                                AlertDialog.Builder dialog = new AlertDialog.Builder(QuizActivity.this);
                                dialog.setTitle("Other");
                                dialog.setView(views);
                                dialog.setCancelable(false);
                                dialog.setPositiveButton(android.R.string.ok, null);
                                dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });


                                final AlertDialog alertDialog = dialog.create();
                                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {

                                        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                        b.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                EditText editText = (EditText)
                                                        views.findViewById(R.id.editText);
                                                if (editText.getText().length() == 0 || editText.getText().equals("")) {
                                                    Toast.makeText(view.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // The tag's type is "A", so the entry is found by
                                                    // question id and a new choice overwrites the
                                                    // previous one, as with radio buttons.
                                                    int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                                    if (cond != -1) {
                                                        QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                                        // The answer id comes from the option at the chosen
                                                        // position, because rdt[1] holds the placeholder's
                                                        // id.
                                                        is.setAnswerId(datas.get(position).getAnswerId());
                                                        is.setText(editText.getText().toString());
                                                        is.setQuestionId((rdt[3]));
                                                    } else {
                                                        QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                                        is.setAnswerId(datas.get(position).getAnswerId());
                                                        is.setText(editText.getText().toString());
                                                        is.setQuestionId((rdt[3]));
                                                        questionAndAnswerJsons.add(is);
                                                    }
                                                    dialog.dismiss();
                                                    txtsdata.setText(editText.getText().toString());
                                                    hLinearmaintxt.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });

                                    }
                                });
                                alertDialog.show();

                            } else {
                                // Going back to the placeholder removes the stored answer, so
                                // onClick counts this question as unanswered again.
                                if (position == 0) {
                                    int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                    if (cond != -1) {
                                        questionAndAnswerJsons.remove(cond);
                                    }
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);
                                } else {
                                    // A plain option stores the text "NULL" and clears any Other
                                    // text shown for this question.
                                    int cond = checkingIfAsnwerExist(rdt[3], rdt[1], rdt[4]);
                                    if (cond != -1) {
                                        QuestionAndAnswerJson is = questionAndAnswerJsons.get(cond);
                                        is.setAnswerId(datas.get(position).getAnswerId());
                                        is.setText("NULL");
                                        is.setQuestionId((rdt[3]));
                                    } else {
                                        QuestionAndAnswerJson is = new QuestionAndAnswerJson();
                                        is.setAnswerId(datas.get(position).getAnswerId());
                                        is.setText("NULL");
                                        is.setQuestionId((rdt[3]));
                                        questionAndAnswerJsons.add(is);
                                    }
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            // Errors raised in the selection handler are reported to the user as a
                            // toast with the exception message instead of being thrown.
                            Toast.makeText(QuizActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                vLinear.addView(spinner);
            }
            card.addView(tv);

            // Every card shows the question text first. Radio and check options go inside the
            // horizontal scroll, text fields and dropdowns inside the vertical container, and the
            // Other row always comes last.
            if ((datas.get(0)).getType().equals("rb") || (datas.get(0)).getType().equals("cb")) {
                hScrollWeb.addView(hLinear);
                card.addView(hScrollWeb);
                card.addView(hLinearmaintxt);
            } else {
                card.addView(vLinear);
                card.addView(hLinearmaintxt);
            }
            // Cards are appended in question order, so the card at position k shows question k of
            // the list passed in.
            parentLinearLayout.addView(card);

        }
    }

    /**
     * Builds the same kinds of cards but keeps answers by position: an entry holding only the
     * question id is appended at the end of each iteration, so entry k belongs to question k.
     * Listeners overwrite questionAndAnswerJsons.get(index) in place and never add or remove
     * entries; an empty Other text or the dropdown placeholder sets the answer id to null instead.
     * Tags carry only "index~answerId~isEditable", or "index~answerId" for text, and
     * questionsCount is not set here.
     */
    public void creatingSurvayold(final List<SurveyQuestion> surveyListMain) {
        questionAndAnswerJsons = new ArrayList<>();

        datasAdapter = new ArrayList<>();
        parentLinearLayout.removeAllViews();

        for (i = 0; i < surveyListMain.size(); i++) {

            //Layout card view params
            LinearLayout.LayoutParams lparamsMain = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // width
                    ViewGroup.LayoutParams.WRAP_CONTENT // height
            );
            lparamsMain.setMargins(20, 5, 20, 5);

            card = new LinearLayout(this);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundResource(R.drawable.card_bg2);
            card.setPadding(5, 5, 5, 5);
            card.setLayoutParams(lparamsMain);
            card.setTag(i);
            card.setFocusable(true);
            card.setFocusableInTouchMode(true);

            //Question text of the card

            LinearLayout.LayoutParams htmlParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // width
                    ViewGroup.LayoutParams.WRAP_CONTENT // height
            );
            htmlParam.setMargins(20, 20, 10, 10);
            final TextView tv = new TextView(this);
            tv.setLayoutParams(htmlParam);
            tv.setTextSize(15f);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(getResources().getColor(R.color.colorAccent));
            tv.setText(surveyListMain.get(i).getQuestion());
            // The entry is created before the widgets but appended only after the card is built;
            // listeners fire later from user input, when entry finalIndex already exists.
            QuestionAndAnswerJson is = new QuestionAndAnswerJson();
            is.setQuestionId((surveyListMain.get(i).getQuestionId()));

            // Copies the field i so that tags and listeners keep this question's index.
            final Integer finalIndex = i;

            HorizontalScrollView hScrollWeb = new HorizontalScrollView(this);
            hScrollWeb.setLayoutParams(htmlParam);
            LinearLayout hLinear = new LinearLayout(this);
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setPadding(0, 10, 0, 0);
            hLinear.setLayoutParams(lparamsMain);

            LinearLayout vLinear = new LinearLayout(this);
            vLinear.setOrientation(LinearLayout.VERTICAL);
            vLinear.setLayoutParams(lparamsMain);


            gson = new Gson();
            collectionType = new TypeToken<List<SurveyAnswers>>() {
            }.getType();
            final List<SurveyAnswers> datas = gson.fromJson(surveyListMain.get(i).getAnswer(), collectionType);
            if ((datas.get(0)).getType().equals("rb")) {
                RadioGroup radioGroup = new RadioGroup(this);
                LinearLayout.LayoutParams paramsGroup = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT //height
                );
                paramsGroup.setMargins(0, 10, 20, 0);
                radioGroup.setLayoutParams(paramsGroup);
                radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                radioGroup.setWeightSum(20);
                for (int j = 0; j < datas.size(); j++) {
                    LinearLayout.LayoutParams paramsRadioButton = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, // width
                            ViewGroup.LayoutParams.WRAP_CONTENT // height
                    );
                    paramsRadioButton.setMargins(10, 2, 10, 10);
                    final RadioButton radioButton = new RadioButton(this);
                    radioButton.setLayoutParams(paramsRadioButton);
                    radioButton.setText((datas.get(j)).getAnswer());
                    // Example tag "3~15~1": rdt[0] "3" is the list position of the entry, rdt[1]
                    // "15" the answer id and rdt[2] "1" the editable flag.
                    radioButton.setTag(finalIndex + "~" + (datas.get(j)).getAnswerId() + "~" + (datas.get(j)).getIsEditable());
                    radioButton.setOnCheckedChangeListener(
                            new CompoundButton.OnCheckedChangeListener()

                            {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                    if (radioButton.isChecked()) {
                                        String[] rdt = ((String) radioButton.getTag()).split("~");
                                        // The index from the tag is used directly as a position in
                                        // questionAndAnswerJsons, relying on one entry per
                                        // question in question order.
                                        final Integer index = Integer.parseInt(rdt[0]);

                                        if (rdt[2].equals("1")) {
                                            final View views = LayoutInflater.from(QuizActivity.this).inflate(R.layout.dialog_answer, null);
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(QuizActivity.this);
                                            dialog.setTitle("Other");
                                            dialog.setView(views);
                                            // The builder's own OK handler closes the dialog
                                            // whatever was typed, so an empty text sets the answer
                                            // id to null and shows a toast instead of keeping the
                                            // dialog open.
                                            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    EditText editText = (EditText)
                                                            views.findViewById(R.id.editText);
                                                    if (editText.getText().length() == 0 || editText.getText().equals("")) {
                                                        Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                        // The entry keeps its question id but loses its
                                                        // answer id, so a blank Other answer is stored as no
                                                        // answer.
                                                        QuestionAndAnswerJson is = questionAndAnswerJsons.get(index);
                                                        is.setAnswerId(null);
                                                    } else {

                                                        QuestionAndAnswerJson is = questionAndAnswerJsons.get(index);
                                                        is.setAnswerId(rdt[1]);
                                                        is.setText(editText.getText().toString());
                                                    }
                                                }
                                            });
                                            dialog.create();
                                            dialog.show();
                                        } else {
                                            // A plain option overwrites the same positional entry,
                                            // so the newest choice for the question wins.
                                            QuestionAndAnswerJson is = questionAndAnswerJsons.get(index);
                                            is.setAnswerId(rdt[1]);
                                            is.setText("NULL");
                                        }

                                        radioButton.setPadding(0, 0, 5, 0);
                                    } else {
                                        radioButton.setPadding(0, 0, 0, 0);
                                        radioButton.setBackground(null);
                                    }
                                }
                            }

                    );
                    radioGroup.addView(radioButton);
                }

                hLinear.addView(radioGroup);
            } else if ((datas.get(0)).getType().equals("cb")) {
                LinearLayout hLinearcb = new LinearLayout(this);
                LinearLayout.LayoutParams paramsGroup = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT //height
                );
                paramsGroup.setMargins(0, 10, 20, 0);
                hLinearcb.setLayoutParams(paramsGroup);
                hLinearcb.setOrientation(LinearLayout.HORIZONTAL);
                hLinearcb.setWeightSum(20);
                for (int j = 0; j < datas.size(); j++) {
                    LinearLayout.LayoutParams paramsRadioButton = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, // width
                            ViewGroup.LayoutParams.WRAP_CONTENT // height
                    );
                    paramsRadioButton.setMargins(10, 2, 10, 10);
                    final CheckBox checkBox = new CheckBox(this);
                    checkBox.setLayoutParams(paramsRadioButton);
                    checkBox.setText((datas.get(j)).getAnswer());
                    checkBox.setTag(finalIndex + "~" + (datas.get(j)).getAnswerId() + "~" + (datas.get(j)).getIsEditable());
                    checkBox.setOnCheckedChangeListener(
                            new CompoundButton.OnCheckedChangeListener()

                            {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                    if (checkBox.isChecked()) {
                                        String[] rdt = ((String) checkBox.getTag()).split("~");
                                        final Integer index = Integer.parseInt(rdt[0]);

                                        if (rdt[2].equals("1")) {
                                            final View views = LayoutInflater.from(QuizActivity.this).inflate(R.layout.dialog_answer, null);
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(QuizActivity.this);
                                            dialog.setTitle("Other");
                                            dialog.setView(views);
                                            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    EditText editText = (EditText)
                                                            views.findViewById(R.id.editText);
                                                    if (editText.getText().length() == 0 || editText.getText().equals("")) {
                                                        Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                        QuestionAndAnswerJson is = questionAndAnswerJsons.get(index);
                                                        is.setAnswerId(null);
                                                    } else {

                                                        QuestionAndAnswerJson is = questionAndAnswerJsons.get(index);
                                                        is.setAnswerId(rdt[1]);
                                                        is.setText(editText.getText().toString());
                                                    }
                                                }
                                            });
                                            dialog.create();
                                            dialog.show();
                                        } else {
                                            QuestionAndAnswerJson is = questionAndAnswerJsons.get(index);
                                            is.setAnswerId(rdt[1]);
                                            is.setText("NULL");
                                        }

                                        checkBox.setPadding(0, 0, 5, 0);
                                    } else {
                                        checkBox.setPadding(0, 0, 0, 0);
                                        checkBox.setBackground(null);
                                    }
                                }
                            }

                    );
                    hLinearcb.addView(checkBox);
                }

                hLinear.addView(hLinearcb);
            } else if ((datas.get(0)).getType().equals("txt")) {
                LinearLayout.LayoutParams paramsEditText = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT // height
                );
                paramsEditText.setMargins(10, 2, 10, 10);
                final EditText editText = new EditText(this);
                editText.setLayoutParams(paramsEditText);
                // A two-part tag: the question's list position and the first answer's id.
                editText.setTag(finalIndex + "~" + (datas.get(0)).getAnswerId());
                editText.setTextSize(15f);

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String[] rdt = ((String) editText.getTag()).split("~");
                        final Integer index = Integer.parseInt(rdt[0]);
                        QuestionAndAnswerJson is = questionAndAnswerJsons.get(index);
                        // Parsing and printing the id normalizes a numeric id such as "07" to "7"
                        // before storing it with the typed text.
                        is.setAnswerId(Integer.toString(Integer.parseInt(rdt[1])));
                        is.setText(editText.getText().toString());
                    }
                });
                vLinear.addView(editText);
            } else {

                SurveyAnswers surveyAnswers = new SurveyAnswers();
                surveyAnswers.setAnswer("Select Answer");
                surveyAnswers.setType("A");
                surveyAnswers.setIsEditable("0");
                datas.add(0, surveyAnswers);
                datasAdapter.add(datas);

                LinearLayout.LayoutParams paramsSpinner = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // width
                        ViewGroup.LayoutParams.WRAP_CONTENT, // height
                        30 // weight
                );
                paramsSpinner.setMargins(10, 2, 10, 10);
                final Spinner spinner = new Spinner(this);
                spinner.setLayoutParams(paramsSpinner);
                // The tag is the Integer index itself, cast back with (int) when the listener
                // looks up the entry.
                spinner.setTag(finalIndex);
                ArrayAdapter<SurveyAnswers> dataAdapter = new ArrayAdapter<SurveyAnswers>(this, android.R.layout.simple_dropdown_item_1line, datas);
                spinner.setPrompt("Select Opportunity");
                spinner.setAdapter(dataAdapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    // Performing action onItemSelected and onNothing selected
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        try {

                            if (datas.get(position).getIsEditable().equalsIgnoreCase("1")) {

                                final View views = LayoutInflater.from(QuizActivity.this).inflate(R.layout.dialog_answer, null);
                                AlertDialog.Builder dialog = new AlertDialog.Builder(QuizActivity.this);
                                dialog.setTitle("Other");
                                dialog.setView(views);
                                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EditText editText = (EditText)
                                                views.findViewById(R.id.editText);
                                        if (editText.getText().length() == 0 || editText.getText().equals("")) {
                                            Toast.makeText(arg1.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                            // An empty Other text nulls the answer id of the
                                            // dropdown's entry, as with the radio and check
                                            // options here.
                                            QuestionAndAnswerJson is = questionAndAnswerJsons.get((int) spinner.getTag());
                                            is.setAnswerId(null);


                                        } else {
                                            QuestionAndAnswerJson is = questionAndAnswerJsons.get((int) spinner.getTag());
                                            is.setAnswerId(datas.get(position).getAnswerId());
                                            is.setText(editText.getText().toString());
                                        }
                                    }
                                });
                                dialog.create();
                                dialog.show();

                            } else {
                                // Choosing the placeholder nulls the answer id rather than
                                // removing the entry, because entries must stay at their question
                                // positions.
                                if (position == 0) {
                                    QuestionAndAnswerJson is = questionAndAnswerJsons.get((int) spinner.getTag());
                                    is.setAnswerId(null);
                                } else {
                                    QuestionAndAnswerJson is = questionAndAnswerJsons.get((int) spinner.getTag());
                                    is.setAnswerId(datas.get(position).getAnswerId());
                                    is.setText("NULL");
                                }
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            Toast.makeText(QuizActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                vLinear.addView(spinner);
            }
            card.addView(tv);

            if ((datas.get(0)).getType().equals("rb") || (datas.get(0)).getType().equals("cb")) {
                hScrollWeb.addView(hLinear);
                card.addView(hScrollWeb);
            } else {
                card.addView(vLinear);
            }
            // Appended after the card is built, so its list position equals finalIndex.
            questionAndAnswerJsons.add(is);
            parentLinearLayout.addView(card);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    /**
     * Hides these eight items every time the menu is prepared; any other item of the menu,
     * including the menubottom item handled below, keeps its visibility.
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
            sharedpreferences.getString("username", null);
        }
        return true;
    }

    /**
     * Only menubottom is handled here, by opening ExtraClass.BottomSheet; every other item goes to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menubottom:
                ExtraClass.BottomSheet(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks in this order: a quiz is selected, every question has an answer, and both the GPS and
     * the network providers are enabled. Then it asks whether to execute now or save for later.
     * Yes sends the quiz when online and otherwise stores it through GPSLocation; "Save it for
     * Later." always stores it through GPSLocation.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:

                if (sector.getSelectedItemPosition() == 0) {
                    alert("Provide Quiz");
                } else {
                    // Collecting question ids in a set counts answered questions, not entries.
                    // Example: with 3 questions, two ticked boxes for question 7 plus an answer
                    // for question 8 give 3 entries but only 2 ids, so the alert below is shown.
                    Set<String> hs = new HashSet<>();
                    for (int i = 0; i < questionAndAnswerJsons.size(); i++) {
                        hs.add(questionAndAnswerJsons.get(i).getQuestionId());
                    }
                    int v = hs.size();
                    // Every answer path removes or overwrites its entry when an answer is
                    // withdrawn, so this count matches the questions answered right now.
                    if (questionsCount > v) {
                        alert("Give The Answers Of All Questions");
                    } else {
                        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        // Both providers must be on; if either is off, the settings dialog below
                        // is shown and the activity finishes when the user presses OK.
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            SimpleDateFormat dff = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = Calendar.getInstance().getTime();
                            String today = dff.format(date);

                            try {
                                Date d1 = dff.parse(today);
                                Date d2 = dff.parse(today);
                                String[] parts = today.split("/");
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                // set title
                                alertDialogBuilder.setTitle("Execute Quiz");
                                // set dialog message
                                alertDialogBuilder
                                        .setMessage("Are you sure you want to execute this quiz now Or save it for later ? ")
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, int id) {
                                                // The quiz date-time uses a 24-hour clock with a
                                                // four-digit year, taken when Yes is pressed.
                                                String date = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                                                collectionType = new TypeToken<List<QuestionAndAnswerJson>>() {
                                                }.getType();
                                                // collectionType is set just before this call so
                                                // that Gson serializes the answer list with its
                                                // element type; the resulting string becomes the
                                                // question object.
                                                String quest = gson.toJson(questionAndAnswerJsons, collectionType);
                                                String formId;
                                                // The id comes from formIds and the shown name from
                                                // formNames, both at the same spinner position.
                                                if (formIds.get(sector.getSelectedItemPosition()).toString().equals("Select Quiz")) {
                                                    formId = "-1";
                                                } else {
                                                    formId = formIds.get(sector.getSelectedItemPosition()).toString();
                                                }
                                                String quizId;
                                                String DrName;
                                                if (formNames.get(sector.getSelectedItemPosition()).toString().equals("Select Quiz")) {
                                                    quizId = "-1";
                                                } else {
                                                    quizId = formNames.get(sector.getSelectedItemPosition()).toString();
                                                }
                                                // empid is the same preference FillForm used to hide
                                                // forms this employee already executed; it defaults
                                                // to "".
                                                String userId = sharedpreferences.getString("empid", "");

                                                String DrId;
                                                if (docId.get(doc.getSelectedItemPosition()).toString().equals("Select Farmer")) {
                                                    DrId = "0";
                                                } else {
                                                    DrId = docId.get(doc.getSelectedItemPosition()).toString();
                                                }

                                                if (docname.get(doc.getSelectedItemPosition()).toString().equals("Select Farmer")) {
                                                    DrName = "0";
                                                } else {
                                                    DrName = docname.get(doc.getSelectedItemPosition()).toString();
                                                }
                                                String comments = "";
                                                // An empty description is stored as "0" rather than
                                                // as empty text.
                                                if (desc.getText().toString().equals("")) {
                                                    comments = "0";
                                                } else {
                                                    comments = desc.getText().toString();
                                                }

                                                String quizStartDateTime = date;
                                                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                                // Connectivity is checked at the moment of
                                                // confirmation, not when the submit button was
                                                // pressed.
                                                isInternetPresent = cd.isConnectingToInternet();

                                                if (isInternetPresent) {
                                                    // Without either location permission the handler
                                                    // returns before sending or saving anything; the
                                                    // dialog still closes as it does on any button
                                                    // press.
                                                    if (ActivityCompat.checkSelfPermission(QuizActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(QuizActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                        return;
                                                    }
                                                    // The last fused location only gates the send: with
                                                    // no fix known yet, a toast asks to enable location
                                                    // and nothing is sent or saved.
                                                    mLastLocation = LocationServices.FusedLocationApi
                                                            .getLastLocation(mGoogleApiClient);
                                                    if (mLastLocation != null) {
                                                        QuizDataSendingJson quizDataSendingJson = new QuizDataSendingJson();
                                                        quizDataSendingJson.setFormid(formId);
                                                        quizDataSendingJson.setEmpId(userId);
                                                        quizDataSendingJson.setQuizName(quizId);
                                                        quizDataSendingJson.setDescription(comments);
                                                        quizDataSendingJson.setQuizDateTime(quizStartDateTime);
                                                        quizDataSendingJson.setQuestionObject(quest);

                                                        // The single quiz object is wrapped in a one-element
                                                        // list, so the text posted by writeToFile is a JSON
                                                        // array.
                                                        collectionType = new TypeToken<List<QuizDataSendingJson>>() {
                                                        }.getType();
                                                        List<QuizDataSendingJson> quizDataSendingJsonsList = new ArrayList<>();
                                                        quizDataSendingJsonsList.add(quizDataSendingJson);
                                                        String callDataToSend = gson.toJson(quizDataSendingJsonsList, collectionType);
                                                        // BackgroundTask receives both the JSON text to post
                                                        // and the object itself; writeToFile inserts the
                                                        // object locally only after the server confirms it.
                                                        new BackgroundTask(QuizActivity.this, quizDataSendingJsonsList.get(0)).execute(callDataToSend);
                                                    } else {
                                                        Toast.makeText(QuizActivity.this,
                                                                "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    QuizDataSendingJson quizDataSendingJson = new QuizDataSendingJson();
                                                    quizDataSendingJson.setFormid(formId);
                                                    quizDataSendingJson.setEmpId(userId);
                                                    quizDataSendingJson.setQuizName(quizId);
                                                    quizDataSendingJson.setDescription(comments);
                                                    quizDataSendingJson.setQuizDateTime(quizStartDateTime);
                                                    quizDataSendingJson.setQuestionObject(quest);
                                                    // Marked "UnExecuted" because it is stored locally
                                                    // without having been sent.
                                                    quizDataSendingJson.setIsSend("UnExecuted");

                                                    collectionType = new TypeToken<List<QuizDataSendingJson>>() {
                                                    }.getType();
                                                    List<QuizDataSendingJson> quizDataSendingJsonsList = new ArrayList<>();
                                                    quizDataSendingJsonsList.add(quizDataSendingJson);
                                                    gson.toJson(quizDataSendingJsonsList, collectionType);
                                                    LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                                    // Both providers were already required before the
                                                    // dialog opened, so this toast appears only if both
                                                    // were switched off while the dialog was showing.
                                                    if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                                        Toast.makeText(QuizActivity.this,
                                                                "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                                                    } else {
                                                        new GPSLocation(quizDataSendingJson).execute();
                                                    }
                                                }
                                                // Closes the confirmation dialog once the send or
                                                // save has been started.
                                                dialog.cancel();
                                            }
                                        })
                                        .setNegativeButton("Save it for Later.", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Builds the same fields as the Yes branch, but this
                                                // path never checks connectivity and always stores
                                                // the quiz locally through GPSLocation.
                                                String date = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                                                collectionType = new TypeToken<List<QuestionAndAnswerJson>>() {
                                                }.getType();
                                                String quest = gson.toJson(questionAndAnswerJsons, collectionType);
                                                String formId;
                                                if (formIds.get(sector.getSelectedItemPosition()).toString().equals("Select Quiz")) {
                                                    formId = "-1";
                                                } else {
                                                    formId = formIds.get(sector.getSelectedItemPosition()).toString();
                                                }
                                                String quizId;
                                                String DrName;
                                                if (formNames.get(sector.getSelectedItemPosition()).toString().equals("Select Quiz")) {
                                                    quizId = "-1";
                                                } else {
                                                    quizId = formNames.get(sector.getSelectedItemPosition()).toString();
                                                }
                                                String userId = sharedpreferences.getString("empid", "");

                                                String DrId;
                                                if (docId.get(doc.getSelectedItemPosition()).toString().equals("Select Farmer")) {
                                                    DrId = "0";
                                                } else {
                                                    DrId = docId.get(doc.getSelectedItemPosition()).toString();
                                                }

                                                if (docname.get(doc.getSelectedItemPosition()).toString().equals("Select Farmer")) {
                                                    DrName = "0";
                                                } else {
                                                    DrName = docname.get(doc.getSelectedItemPosition()).toString();
                                                }
                                                String comments = "";
                                                if (desc.getText().toString().equals("")) {
                                                    comments = "0";
                                                } else {
                                                    comments = desc.getText().toString();
                                                }

                                                String quizStartDateTime = date;
                                                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                                // Marked "UnExecuted" so that the locally stored
                                                // quiz stays apart from quizzes confirmed by the
                                                // server.
                                                QuizDataSendingJson quizDataSendingJson = new QuizDataSendingJson();
                                                quizDataSendingJson.setFormid(formId);
                                                quizDataSendingJson.setEmpId(userId);
                                                quizDataSendingJson.setQuizName(quizId);
                                                quizDataSendingJson.setDescription(comments);
                                                quizDataSendingJson.setQuizDateTime(quizStartDateTime);
                                                quizDataSendingJson.setQuestionObject(quest);
                                                quizDataSendingJson.setIsSend("UnExecuted");

                                                collectionType = new TypeToken<List<QuizDataSendingJson>>() {
                                                }.getType();
                                                List<QuizDataSendingJson> quizDataSendingJsonsList = new ArrayList<>();
                                                quizDataSendingJsonsList.add(quizDataSendingJson);
                                                gson.toJson(quizDataSendingJsonsList, collectionType);
                                                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                                    Toast.makeText(QuizActivity.this,
                                                            "Couldn't get the location. Make sure location is enabled on the device", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // The quiz is inserted only after GPSLocation
                                                    // receives a fix; until then the progress dialog
                                                    // keeps the screen blocked.
                                                    new GPSLocation(quizDataSendingJson).execute();
                                                }
                                            }
                                        });
                                alertDialogBuilder.show();
                            } catch (Exception e) {
                                e.getStackTrace();
                            }

                        } else {
                            // Shown when a location provider is off. The dialog cannot be
                            // cancelled by touch, and the key listener consumes the back key, so
                            // the user has to press OK.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                            // Setting Dialog Title
                            alertDialog.setTitle("Location Services Not Active");
                            // Setting Dialog Message
                            alertDialog.setMessage("Please enable Location Services and GPS");
                            // On pressing OK open the location settings
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                // Opens the system location settings and closes the quiz screen,
                                // so the quiz has to be started again after the providers are
                                // enabled.
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent it = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(it);
                                    finish();
                                }
                            });
                            AlertDialog alerdialog = alertDialog.create();
                            alerdialog.setCanceledOnTouchOutside(false);
                            alerdialog.setCancelable(false);
                            alerdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        return true;
                                    } else {
                                        return false; // Do default action
                                    }
                                }
                            });
                            alerdialog.dismiss();
                            alerdialog.show();
                        }

                    }
                }
                break;
        }
    }

    /**
     * InputFilter contract: returning "" replaces the whole inserted text with nothing, and
     * returning null accepts it unchanged. Example: typing "a" passes, while pasting "ab-1"
     * inserts nothing at all because "-" fails the pattern. Spaces are rejected the same way.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Each inserted character is tested on its own against the letters-and-digits pattern;
            // the first failing character rejects the whole insertion.
            for (int i = start; i < end; i++) {
                if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Shows a long toast. It must run on the main thread, which is why writeToFile and GPSLocation
     * call it through runOnUiThread.
     */
    public void alert(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs on BackgroundTask's worker thread. Writes the JSON to a temporary text file in the
     * app's external files directory, posts it with Apache HttpClient to UploadQuizData under the
     * BaseUrl preference, and reads the reply. A reply object with isInsertedSuccessfully true and
     * ResponseMessage "DataSaved" inserts the quiz as "Executed", marks its form "False" and
     * returns to DayViewActivity; the other known messages and any parse or IO failure only show a
     * toast and store nothing.
     */
    private void writeToFile(final String data, final QuizDataSendingJson dataSendingJson) {
        try {
            // The name is made of month, day, four-digit year, 12-hour clock hour, minute and
            // second, followed by "_"; the same name is used for the file and for the last segment
            // of the upload URL.
            String date = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime());
            date = date + "_";
            File file = new File(getExternalFilesDir(null), date + ".txt");

            // A file with the same name, possible within the same second, is replaced rather than
            // appended to.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            // The stream is closed in finally, so a failed write still releases the file before
            // the outer catch reports the error.
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                fOut.write(data.getBytes());
            } finally {
                fOut.close();
            }
            // The upload path is appended directly to this value, so a stored BaseUrl must end
            // with "/".
            String BaseURL = sharedpreferences.getString("BaseUrl", "http://upload.example:6014/");

            // The request URL ends with the file name, for example
            // ".../UploadQuizData/<name>_.txt", while the file itself is sent as the request body.
            BaseURL = BaseURL + "Webservice/MobileService.svc/" + "UploadQuizData/" + date + ".txt";
            String url = BaseURL.trim();
            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Content-type", "application/json");
            FileEntity entity = new FileEntity(file, "text/plain");
            httppost.setEntity(entity);
            HttpClient client = new DefaultHttpClient();
            try {

                // Blocking network call; Android does not allow network access on the main thread,
                // which is why writeToFile is only called from BackgroundTask.doInBackground.
                HttpResponse response = client.execute(httppost);
                Log.i("response", response.toString() + "");

                // The whole reply body is read line by line into one string before any parsing
                // starts.
                InputStream inb = response.getEntity().getContent();

                BufferedReader r = new BufferedReader(new InputStreamReader(inb));
                StringBuilder total = new StringBuilder();
                String lines;
                try {
                    while ((lines = r.readLine()) != null) {
                        total.append(lines);
                    }
                } finally {
                    r.close();
                }
                // The response is wrapped in quotes; strip the first and last character
                String newresposne = total.deleteCharAt(0).deleteCharAt(total.length() - 1).toString();
                // A body shorter than two characters makes the trimming above throw
                // StringIndexOutOfBoundsException; the IOException catch does not take it, so it
                // ends in the outer catch and its "Server response error" toast.
                JSONArray jsonarray;
                try {
                    // The temporary file is deleted as soon as a reply has been read; the finally
                    // block deletes it again if it still exists.
                    if (file.exists()) {
                        file.delete();
                    }
                    // Backslashes are removed, the text is URL-decoded and then parsed as a JSON
                    // array. URLDecoder also turns "+" into a space and throws on a malformed "%"
                    // escape, which the outer catch reports.
                    newresposne = newresposne.replace("\\", "");
                    newresposne = URLDecoder.decode(newresposne, "UTF-8");
                    // Each object of the array is handled in turn, and each produces its own toast
                    // or save.
                    jsonarray = new JSONArray(newresposne);
                    for (int ik = 0; ik < jsonarray.length(); ik++) {
                        JSONObject object = jsonarray.getJSONObject(ik);
                        // Success requires both the boolean flag and the exact, case-sensitive
                        // message "DataSaved"; a missing key throws JSONException and leads to the
                        // "Server response error" toast.
                        if (object.getBoolean("isInsertedSuccessfully") == true && object.getString("ResponseMessage").contentEquals("DataSaved")) {
                            // The quiz is stored as "Executed" with IsQuizExe "No", and these
                            // Database calls run on the worker thread.
                            dataSendingJson.setIsSend("Executed");
                            dataSendingJson.setIsQuizExe("No");
                            db.open();
                            db.insertQuiz(dataSendingJson);
                            QuizForm quizFormReplace = new QuizForm();
                            quizFormReplace.setId(dataSendingJson.getFormid());
                            // A form status of "False" keeps FillForm from listing this quiz
                            // again.
                            quizFormReplace.setStatus("False");
                            db.updateQuizStatusForm(quizFormReplace);
                            db.close();
                            // Toasts and activity changes must happen on the main thread; finish
                            // closes the quiz screen after DayViewActivity is started.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert("Quiz Saved Successfully");
                                    Intent i = new Intent(QuizActivity.this, DayViewActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });


                        } else {
                            // The remaining branches map the server messages "Already Executed",
                            // "Planned", "PreeDays" and "Not Allowed" to their toasts, and any
                            // other reply to "Waiting for server connection". None of them stores
                            // the quiz or changes the form, so it stays listed.
                            if (object.getBoolean("isInsertedSuccessfully") == false && object.getString("ResponseMessage").contentEquals("Already Executed")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Quiz with Selected Farmer Has been done for today");
                                    }
                                });
                            } else {
                                if (object.getBoolean("isInsertedSuccessfully") == false && object.getString("ResponseMessage").contentEquals("Planned")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            alert("Quiz with Selected Farmer Already Planned");
                                        }
                                    });
                                } else {
                                    if (object.getBoolean("isInsertedSuccessfully") == false && object.getString("ResponseMessage").contentEquals("PreeDays")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                alert("Quiz with Selected Farmer cannot be done previous days not allowed");
                                            }
                                        });
                                    } else {
                                        if (object.getBoolean("isInsertedSuccessfully") == false && object.getString("ResponseMessage").contentEquals("Not Allowed")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    alert("Quiz with Selected Farmer cannot be done due to date");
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
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends here; the temporary file has already
                    // been deleted above.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alert("Server response error");
                        }
                    });
                    e.printStackTrace();
                }
            } catch (IOException e) {
                // Network failures of the post or of reading the reply end here; the finally block
                // still cleans up.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alert("Server response error");
                    }
                });
            } finally {
                // Whatever the outcome of the post, the temporary file is removed and the HTTP
                // client's connection manager is shut down.
                if (file.exists()) {
                    file.delete();
                }
                client.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            // Catches anything not handled above, such as a file that cannot be created, a reply
            // too short to trim or a malformed escape in the reply, and reports it as a server
            // response error.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alert("Server response error");
                }
            });
        }
    }

    /**
     * Keeps the latest fused fix; the online submit replaces it with getLastLocation before
     * reading it.
     */
    @Override
    public void onLocationChanged(Location location) {
// Assign the new location
        mLastLocation = location;
    }

    /**
     * Location updates are requested only once the client is connected, since the fused API works
     * only on a connected client.
     */
    @Override
    public void onConnected(Bundle arg0) {
        startLocationUpdates();


    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    /**
     * A suspended connection is simply reconnected; onConnected then requests the updates again.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        mGoogleApiClient.connect();
    }

    /**
     * Connecting here and disconnecting in onStop ties location updates to the time the screen is
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

    }

    /**
     * removeLocationUpdates needs a connected client, hence the isConnected check; the updates are
     * removed before the client is disconnected.
     */
    @Override
    public void onStop() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    /**
     * Repeats the Play services check on every resume; the result is not used here, so this only
     * shows the update dialog or finishes the activity on an unsupported device.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkPlayServices();

    }

    /**
     * Without fine or coarse permission it asks for fine location, but only when no rationale
     * should be shown, and returns without requesting updates; updates start on a later call,
     * which onConnected makes after every connection.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier denial, when Android says a rationale should be shown, no request
            // is made here and nothing is shown.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS);
            }
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Returns true on success. A required update shows the Play services resolution dialog, or
     * finishes the activity when the error cannot be resolved, and returns false. Every other
     * result code also returns true.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        // Only this result code leads to a dialog or to finishing the activity.
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST);
                errorDialog.setCancelable(false);
                errorDialog.setCanceledOnTouchOutside(false);
                errorDialog.show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Registers this activity for connection callbacks and failures and adds the LocationServices
     * API; connecting happens later, in onStart.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Asks for high-accuracy fixes about every 7000 ms, at most every 2500 ms, and only after a
     * move of at least 3 meters.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * Non-cancelable dialog whose ok button opens this app's details page in the system settings
     * using REQUEST_PERMISSIONS; GPSLocation shows it when neither location permission is granted.
     */
    public void AlertBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
                "Permission Should be granted").setCancelable(false).setPositiveButton(
                "ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(),
                                null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSIONS);
                    }
                });

        builder.show();
    }

    // Index of the stored answer for the question (for checkboxes: for the question and answer), or -1
    public int checkingIfAsnwerExist(String questionId, String answerId, String type) {
        // "rb" and "txt" keep at most one entry per question, so the first entry with that
        // question id is reused and a new choice overwrites it. "cb" keeps one entry per ticked
        // box, so question id and answer id must both match. The dropdown's type "A" (from its
        // placeholder) is treated like "rb". Any other type string never matches, and the method
        // returns -1.
        for (int i = 0; i < questionAndAnswerJsons.size(); i++) {
            if (!type.equals("rb") && !type.equals("txt") && !type.equals("A")) {
                if (type.equals("cb") && questionAndAnswerJsons.get(i).getQuestionId().equals(questionId)
                        & questionAndAnswerJsons.get(i).getAnswerId().equals(answerId)) {
                    return i;
                }
            } else if (questionAndAnswerJsons.get(i).getQuestionId().equals(questionId)) {
                return i;
            }
        }
        // Reached for an empty answer list, for a question with no stored answer yet and for a
        // check box that has not been ticked and confirmed yet.
        return -1;
    }


    /**
     * Runs writeToFile off the main thread while a non-cancelable progress dialog blocks the
     * screen. The QuizDataSendingJson given to the constructor is the object writeToFile inserts
     * after a successful reply.
     */
    private class BackgroundTask extends AsyncTask<String, String, Void> {

        private ProgressDialog dialog;
        QuizDataSendingJson callJsonToSend;

        /**
         * The progress dialog is created here on the calling thread, which is the main thread when
         * onClick starts the task.
         */
        public BackgroundTask(Activity activity, QuizDataSendingJson object) {
            try {
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.callJsonToSend = object;

        }

        /**
         * Runs on the main thread before doInBackground, so showing the dialog here is allowed.
         */
        @Override
        protected void onPreExecute() {

            try {
                dialog.setMessage("Executing Quiz, please wait.");
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Runs on the main thread after writeToFile has returned, whether or not the upload
         * worked; the isShowing check skips a dialog that is already gone.
         */
        @Override
        protected void onPostExecute(Void result) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Only the first string is used: the JSON array built in onClick.
         */
        @Override
        protected Void doInBackground(final String... callsNeedToSend) {
            QuizActivity.this.writeToFile(callsNeedToSend[0], callJsonToSend);
            return null;
        }
    }

    /**
     * Waits for a location fix before storing the quiz locally. onPreExecute registers
     * MyLocationListener with the LocationManager, doInBackground polls its lat and lng until both
     * are non-zero and then removes the updates, and onPostExecute inserts the QuizDataSendingJson
     * as "UnExecuted", marks the form "False" and opens DayViewActivity.
     */
    public class GPSLocation extends AsyncTask<Void, Void, ArrayList<String>> {
        /**
         * These fields belong to the task and receive the coordinates found by doInBackground.
         */
        double latitude = 0, longitude = 0;
        MyLocationListener mlocListener;
        ProgressDialog progressDialog;
        QuizDataSendingJson data;

        GPSLocation(QuizDataSendingJson dt) {
            this.data = dt;
        }

        /**
         * Runs on the main thread: shows a non-cancelable spinner and registers the listener
         * before doInBackground starts polling it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new ProgressDialog(QuizActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                // Reassigns the activity's locationManager field, which doInBackground later uses
                // to remove the listener.
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                mlocListener = new MyLocationListener();
                if (ActivityCompat.checkSelfPermission(QuizActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(QuizActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Without either location permission no updates are requested; the task stops
                    // waiting, nothing is saved, and the settings prompt is shown instead.
                    progressDialog.dismiss();
                    cancel(true);
                    AlertBox();
                    return;
                }
                // Updates are requested here on the UI thread, so the listener is called on the
                // main looper while doInBackground polls its lat and lng. Zero interval and zero
                // distance deliver every fix.
                // Satellite updates need fine permission; with coarse only, the network provider is asked.
                locationManager.requestLocationUpdates(ActivityCompat.checkSelfPermission(QuizActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, 0, 0, mlocListener);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs only when the task was not cancelled, so a missing permission in onPreExecute skips
         * the local save.
         */
        @Override
        protected void onPostExecute(ArrayList<String> result) {

            //LAST DBCALL HERE
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The insert and the form update run on the main thread, followed by the toast and the
            // move to DayViewActivity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sets "UnExecuted" and IsQuizExe "No" here whichever button started the task.
                    data.setIsSend("UnExecuted");
                    data.setIsQuizExe("No");
                    db.open();
                    db.insertQuiz(data);
                    QuizForm quizFormReplace = new QuizForm();
                    quizFormReplace.setId(data.getFormid());
                    // A status of "False" removes this quiz from the list FillForm builds, as
                    // after a successful online send.
                    quizFormReplace.setStatus("False");
                    db.updateQuizStatusForm(quizFormReplace);
                    db.close();
                    alert("The Quiz is Saved in your Local Database");
                    Intent i = new Intent(QuizActivity.this, DayViewActivity.class);
                    startActivity(i);
                    finish();
                }
            });
        }

        /**
         * Runs on a worker thread and keeps looping until MyLocationListener holds a fix; the
         * progress dialog stays up for as long as that takes.
         */
        @Override
        protected ArrayList<String> doInBackground(Void... unused) {
            // Looper.prepare throws when the thread already has a Looper, so it is called only on
            // a worker thread that has none yet.
            if (Looper.myLooper() == null) {
                Looper.myLooper();
                Looper.prepare();
            }

            ArrayList<String> callValues = new ArrayList<>();
            boolean isGPSEnabledWhileLoop = true;
            // The flag becomes false only after a fix has been read, so the loop keeps polling the
            // listener's fields until then.
            while (isGPSEnabledWhileLoop) {
                // Both coordinates must be non-zero; a reading with either value at exactly 0.0 is
                // treated as no fix yet.
                if (mlocListener.lat != 0.0 && mlocListener.lng != 0.0) {
                    latitude = mlocListener.lat;
                    longitude = mlocListener.lng;
                    callValues.add(String.valueOf(latitude));
                    callValues.add(String.valueOf(longitude));
                    // The listener is removed on the main thread. If both permissions were revoked
                    // in the meantime, AlertBox is shown instead and the listener stays
                    // registered.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityCompat.checkSelfPermission(QuizActivity.this,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(QuizActivity.this,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                AlertBox();
                                return;
                            }
                            locationManager.removeUpdates(mlocListener);
                        }
                    });
                    // Ends the loop after the first usable fix, so the list holds exactly two
                    // strings, latitude then longitude.
                    isGPSEnabledWhileLoop = false;
                }
            }
            // The list is passed to onPostExecute, which saves the quiz without reading it.
            return callValues;
        }
    }
}
