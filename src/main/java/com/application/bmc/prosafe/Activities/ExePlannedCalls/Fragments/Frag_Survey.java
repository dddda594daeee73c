/*
 * Lets the user fill in a survey: the form spinner lists only forms whose date window covers
 * today, the customer spinner lists the employee's customers, and choosing a form builds one card
 * per question whose input (radio buttons, check boxes, a text field or a dropdown) follows the
 * type of that question's first answer option. Each input's listener updates the shared list
 * questionAndAnswerJsons through checkingIfAsnwerExist, and editable options first ask for free
 * text in an Other dialog. The save button checks the spinners and that list, stores the answers
 * as Gson JSON in one record through Database, and resets the screen.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.CustomerContactMultiPlannedAdapter;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.QuestionsAdapter;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.QuestionAndAnswerJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyAnswers;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyDataSendingJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyForm;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyQuestion;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered only as the save button's click listener; every other listener in the class is an
 * anonymous inner class created while filling the spinners or building the question cards.
 */
public class Frag_Survey extends Fragment implements View.OnClickListener {

    /**
     * Holds one card per question; both builders empty it before adding cards and
     * initializingViews empties it after a save, so cards from two forms are never mixed.
     */
    LinearLayout parentLinearLayout;

    View rootView;

    /**
     * Description box, read only when saving.
     */
    EditText desc;
    /**
     * Static, so it is shared by every instance of the fragment; each successful save replaces it
     * with a new list holding just that save's record.
     */
    public static ArrayList<SurveyDataSendingJson> SurveyDataJsonToSends;
    private int year, month, day;
    ConnectionDetector connectionDetector;
    Gson gson;
    String formname;
    String description;
    String employeeid;
    /**
     * sector lists the survey forms and doc lists the customers; position 0 of each is a
     * placeholder that the save button rejects.
     */
    Spinner sector, doc;
    Button button;
    /**
     * Values gathered at save time: the selected form id and customer id, each turned into "-1"
     * when it equals the placeholder text it is compared with.
     */
    String sectors, docdetail;
    int position = 0;
    /**
     * formNames and formIds are parallel: index i of both describes spinner position i, with the
     * "Form Type" placeholder at 0.
     */
    List<String> formNames = new ArrayList<>();
    List<String> formIds = new ArrayList<>();
    /**
     * Parallel customer lists filled by FillDoctors; docname is what the spinner shows and docId
     * is what a save stores, both indexed by spinner position with a placeholder at 0.
     */
    List<String> doccode = new ArrayList<>();
    List<String> docname = new ArrayList<>();
    List<String> docadd = new ArrayList<>();
    List<String> docId = new ArrayList<>();
    /**
     * Label reset to "Select Question"; choosing the placeholder form removes its click listener.
     */
    TextView question_multi;
    List<SurveyQuestion> docArr;
    /**
     * One option list per dropdown question in build order, each already holding its "Select
     * Answer" placeholder at index 0; creatingSurvay adds nothing here for radio, check box or
     * text questions.
     */
    List<List<SurveyAnswers>> datasAdapter;

    String texttoShow;
    Database db;
    /**
     * Number of questions in the form being built, fixed before the build loop starts.
     */
    int questionsCount = 0;
    /**
     * Answers recorded so far, shared by all input listeners and read by the save button.
     * creatingSurvay replaces it with an empty list, and entries appear only when an input's
     * listener runs. Radio, text and dropdown questions keep at most one entry each; check box
     * questions keep at most one per checked box.
     */
    private List<QuestionAndAnswerJson> questionAndAnswerJsons;
    /**
     * Gson type token reassigned before each use, for answer options, answer lists or saved
     * records.
     */
    Type collectionType;
    int questionIndex;
    LinearLayout questionLayout;
    QuestionsAdapter questionsAdapter;
    /**
     * Opened in onCreateView; the save reads the employee id from it under "empid".
     */
    SharedPreferences sharedpreferences;

    /**
     * executionDateTime is the save date formatted as MM/dd/yyyy.
     */
    String executionDateTime, date;

    CustomerContactMultiPlannedAdapter pdfFileAdapter;

    String callnotes;

    public Frag_Survey() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        // Asks the host to include this fragment in options-menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Frag_Survey.
     */
    public static Frag_Survey newInstance(String param1, String param2) {
        Frag_Survey fragment = new Frag_Survey();
        Bundle args = new Bundle();
        args.putString("", param1);
        args.putString("", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflated without attaching; the fragment manager adds the returned view to container.
        rootView = inflater.inflate(R.layout.frag_survey, container, false);
        parentLinearLayout = (LinearLayout) rootView.findViewById(R.id.parentLinear);

        sector = (Spinner) rootView.findViewById(R.id.sector);
        doc = (Spinner) rootView.findViewById(R.id.doc);
        question_multi = (TextView) rootView.findViewById(R.id.question_multi);
        desc = (EditText) rootView.findViewById(R.id.desc);
        // Every database call in this class sits in its own open and close pair, so no connection
        // stays open between calls.
        db = new Database(getActivity());
        db.open();
        // delSurveyCalExe runs each time this view is created, before the spinners are filled.
        db.delSurveyCalExe();
        db.close();
        connectionDetector = new ConnectionDetector(getActivity());
        gson = new Gson();
        // Private preferences file named by ExtraClass.MyPREFERENCES; read only at save time for
        // the employee id.
        sharedpreferences = getActivity().getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        // Must run after the spinners, question_multi and db are assigned above, since the fill
        // methods and their listeners use them; the form spinner may report position 0 once when
        // first laid out, which only clears question_multi's click listener.
        filldropdowns();
        // The button is wired last; onClick handles its id.
        button = (Button) rootView.findViewById(R.id.button);
        button.setOnClickListener(this);
        return rootView;
    }


    /**
     * Fills the form spinner, then the customer spinner; the two lists do not depend on each
     * other.
     */
    public void filldropdowns() {
        FillForm();
        FillDoctors();
    }




    /**
     * Rebuilds formNames and formIds from all stored forms, keeping only those whose date window
     * includes today, then binds them to the form spinner; choosing a real form builds that form's
     * questions.
     */
    private void FillForm() {
        sector.setEnabled(true);
        formNames = new ArrayList<>();
        formIds = new ArrayList<>();
        db.open();
        List<SurveyForm> surveyForms = db.getAllSurveyForm();
        db.close();
        // Dates are parsed as MM/dd/yy into midnight of that day in the device's time zone, so a
        // stored "03/05/24" becomes the very start of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
        // Read once, so every form is compared with the same moment.
        Calendar c = Calendar.getInstance();
        // With no forms stored, the lists end up holding only the placeholder.
        if(surveyForms.size()!=0) {
            for (int i = 0; i < surveyForms.size(); i++)
            {
                try {
                    Date strDate = sdf.parse(String.valueOf(surveyForms.get(i).getStartDate()));
                    Date strDateB = sdf.parse(String.valueOf(surveyForms.get(i).getEndDate()));
                    Date currentTime = c.getTime();

                    // A form running from day 1 to day 5 is listed from just after midnight of
                    // day 1 through the whole of day 5. A one-day form (start equals end) is
                    // listed on that day.
                    if ((currentTime.after(strDate) && (currentTime.before(strDateB) || sdf.format(currentTime).equals(sdf.format(strDateB)))) || (sdf.format(currentTime).equals(sdf.format(strDate)) && strDate.equals(strDateB))) {
                        // Example: for a form from 03/01/24 to 03/05/24, a current time of
                        // 03/06/24 09:00 is after the start but neither before the end's midnight
                        // nor on the end's date, so the form is skipped.
                        formNames.add(surveyForms.get(i).getFormName());
                        // Name and id are added together so the two lists stay parallel.
                        formIds.add(surveyForms.get(i).getId());
                    }
                } catch (ParseException e) {
                    // A form whose start or end date fails to parse is left out, and the loop goes
                    // on with the next form.
                    e.printStackTrace();
                }
            }
        }

        // The placeholders are inserted after filtering, so spinner position i matches index i in
        // both formNames and formIds.
        formNames.add(0, "Form Type");
        formIds.add(0, "Form Type");

        ArrayAdapter<String> codearrayadapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, formNames);
        sector.setPrompt("Select Form");
        sector.setAdapter(codearrayadapter1);

        // Selecting a form replaces the question cards and the answer list, so switching forms
        // discards answers already given.
        sector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0 is the placeholder, which has no questions to build.
                    if (i != 0) {
                        FillQuestionsWithId(formIds.get(i));
                    } else {
                        question_multi.setOnClickListener(null);
                    }
                } catch (Exception e) {
                    // Any exception while building the cards ends the build at that point without
                    // a message; cards already added stay on screen.
                    e.getLocalizedMessage();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Resets the question label to "Select Question" and gives it a click listener whose body is
     * empty, so taps on the label change nothing.
     */
    private void FillQuestions() {
        texttoShow = "Select Question";
        question_multi.setText("Select Question");

        question_multi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    /**
     * Loads the questions stored for formId and hands them to creatingSurvay, which rebuilds the
     * whole question area.
     */
    private void FillQuestionsWithId(String formId) {
        db.open();
        List<SurveyQuestion> allSurveyQuestions = db.getAllSurveyQuestionWithId(formId);
        db.close();
        creatingSurvay(allSurveyQuestions);
    }

    /**
     * Orders strings by String.compareTo, which compares character by character, so "10" sorts
     * before "9".
     */
    private Comparator<String> ComparatorForSampleDetails = new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            int compareInt = 0;

            try {
                compareInt = lhs.compareTo(rhs);
            } catch (NumberFormatException nfe) {
                compareInt = lhs.compareTo(rhs);
            }

            return compareInt;
        }
    };

    /**
     * Rebuilds the four customer lists from getAllDoctorsOfEmployee and binds the display names to
     * the customer spinner. Each row is read at indices 0 to 3, so a row with fewer than four
     * values throws IndexOutOfBoundsException out of this method.
     */
    private void FillDoctors() {
        docname = new ArrayList<>();
        doccode = new ArrayList<>();
        docadd = new ArrayList<>();
        docId = new ArrayList<>();

        // Placeholders at index 0 keep every list aligned with spinner positions, so
        // docId.get(position) is the id of the customer shown at that position.
        docname.add(0, "Select Customer");
        doccode.add(0, "Select Doctor");
        docadd.add(0, "Select Doctor");
        docId.add(0, "Select Doctor");
        String docnameDetail;

        db.open();
        List<List<String>> listDoctorDetails = db.getAllDoctorsOfEmployee();
        db.close();

        for (int i = 0; i < listDoctorDetails.size(); i++) {
            List<String> doctorDetails = listDoctorDetails.get(i);
            // The label joins values 0 and 1 with a dash; a row ["C12", "Clinic", "45", x] shows
            // as "C12-Clinic", stores "45" as its id and x as its address.
            docnameDetail = doctorDetails.get(0) + "-" + doctorDetails.get(1);
            docname.add(docnameDetail);
            doccode.add(doctorDetails.get(0));
            docadd.add(doctorDetails.get(3));
            docId.add(doctorDetails.get(2));
        }


        // Uses the app's spinner_item layout, unlike the form spinner's platform layout.
        ArrayAdapter<String> codearrayadapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, docname);
        doc.setPrompt("Select Customer");
        doc.setAdapter(codearrayadapter);


        // Selection changes do nothing here; the save reads the chosen position directly from the
        // spinner.
        doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Checks in a fixed order and stops at the first failure: form chosen, customer chosen, at
     * least one answer entry, then every entry has an answer id. Only then are the answers
     * serialized and one survey record inserted.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.button:

                try {

                    // Position 0 of both spinners is the placeholder.
                    if (sector.getSelectedItemPosition() == 0) {
                        alert("Provide Survey Type");
                        return;
                    }else if (doc.getSelectedItemPosition() == 0) {
                        alert("Provide Customer");
                        return;
                    }else if (questionAndAnswerJsons == null || questionAndAnswerJsons.size() == 0) {
                        alert("Provide Questions");
                        return;
                    }


                    // Only entries already in the list are checked; an entry with a null answer
                    // id, such as the one a dropdown records for its placeholder, stops the save
                    // here.
                    for (int i = 0; i < questionAndAnswerJsons.size(); i++) {
                        if(questionAndAnswerJsons.get(i).getAnswerId()==null){
                            alert("Provide Answers");
                            return;
                        }
                    }

                    // The whole list becomes one JSON string, stored in the record's questions
                    // field with the values the listeners set.
                    collectionType = new TypeToken<List<QuestionAndAnswerJson>>() {
                    }.getType();
                    String Question = gson.toJson(questionAndAnswerJsons, collectionType);


                    // formIds runs parallel to formNames, so the selected position gives the form
                    // id here and the form name below.
                    sectors = formIds.get(sector.getSelectedItemPosition()).toString();
                    if ((sectors != null) && (sectors.equals("Form Type"))) {
                        sectors = "-1";
                    }

                    // getString falls back to its default when the key is absent.
                    employeeid = sharedpreferences.getString("empid", "");


                    // Position 0 already returned above, so this is the id from the selected
                    // customer row.
                    docdetail = docId.get(doc.getSelectedItemPosition()).toString();
                    if ((docdetail != null) && (docdetail.equals("Select Customer"))) {
                        docdetail = "-1";
                    }


                    // An empty description is stored as "0".
                    description = desc.getText().toString();
                    if ((description != null) && (description.equals(""))) {
                        description = "0";
                    }

                    // Same position as the form id above, read from the parallel names list.
                    formname = formNames.get(sector.getSelectedItemPosition()).toString();
                    if ((formname != null) && (formname.equals("Form Type"))) {
                        formname = "-1";
                    }

                    if (sectors.contentEquals("-1")) {

                        Toast.makeText(getActivity(),
                                "Select Form Type", Toast.LENGTH_SHORT).show();
                    } else if (docdetail.contentEquals("-1")) {

                        Toast.makeText(getActivity(),
                                "Select Customer", Toast.LENGTH_SHORT).show();
                    }

                    else {
                        // Date only, with a four-digit year, unlike the two-digit year used when
                        // reading form dates.
                        executionDateTime =  new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
                        // The record takes the ids, names and JSON built above; the customer name
                        // is left empty and only the customer id identifies the customer.
                        SurveyDataSendingJson SurveyData = new SurveyDataSendingJson();
                        SurveyData.setFormid(sectors);
                        SurveyData.setCustId(docdetail);
                        SurveyData.setCustName("");
                        SurveyData.setEmpId(employeeid);
                        SurveyData.setSurveyName(formname);
                        SurveyData.setDescription(description);
                        SurveyData.setSurveyDateTime(executionDateTime);
                        SurveyData.setQuestions(Question);
                        SurveyData.setIsSend("UnExecuted");
                        SurveyData.setIsSurvey("Yes");

                        // The insert is the only write of the survey; if it throws, the generic
                        // error toast below is shown and the screen is not reset.
                        db.open();
                        db.insertSurvey(SurveyData);
                        db.close();

                        // Json object for the all data stored
                        collectionType = new TypeToken<List<SurveyDataSendingJson>>() {
                        }.getType();
                        // Replaced, not appended to, so the static list holds only the latest
                        // saved survey.
                        SurveyDataJsonToSends = new ArrayList<>();
                        SurveyDataJsonToSends.add(SurveyData);
                        gson.toJson(SurveyDataJsonToSends, collectionType);
                        Toast.makeText(getActivity(),
                                "Survey save successfully", Toast.LENGTH_SHORT).show();


                        // Resets the spinners, description and cards; questionAndAnswerJsons keeps
                        // its entries, but with the form spinner back at 0 a save stops at the
                        // first check, and choosing a form replaces the list when it builds the
                        // cards.
                        initializingViews();

                    }


                }
                catch (Exception e)
                {
                    // Any exception in the checks, serialization or the insert lands here and
                    // shows one generic message.
                    Toast.makeText(getActivity(),
                            "Something went wrong", Toast.LENGTH_SHORT).show();
                }

                break;



        }
    }

    /**
     * Validation messages use a long toast, while the other messages in this class use short ones.
     */
    public void alert(String msg){

            Toast.makeText(getActivity(),
                    msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds one card per question: a bold title, an input area and a hidden "Other :" row. The
     * input kind comes from the type of the question's first answer option: "rb" radio buttons,
     * "cb" check boxes, "txt" one text field, anything else a dropdown. Answer JSON that is null
     * or an empty array makes datas.get(0) throw, and the caller's catch ends the build there.
     */
    public void creatingSurvay(final List<SurveyQuestion> questionsList) {
        // Fresh answer list, so answers from an earlier form never mix with this one's.
        questionAndAnswerJsons = new ArrayList<>();
        datasAdapter = new ArrayList<>();
        parentLinearLayout.removeAllViews();
        questionsCount = questionsList.size();

        // The listeners below never read this field; they parse the question index and ids from
        // their view's tag, because once the loop ends this field holds questionsCount.
        for (questionIndex = 0; questionIndex < questionsCount; questionIndex++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);

            questionLayout = new LinearLayout(getActivity());
            questionLayout.setOrientation(LinearLayout.VERTICAL);
            questionLayout.setBackgroundResource(R.drawable.card_bg2);
            questionLayout.setPadding(5, 5, 5, 5);
            questionLayout.setLayoutParams(layoutParams);
            // Card tagged with its position among the questions.
            questionLayout.setTag(questionIndex);
            questionLayout.setFocusable(true);
            questionLayout.setFocusableInTouchMode(true);

            TextView firstQuestion = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(20, 20, 10, 10);
            firstQuestion.setLayoutParams(layoutParams1);
            firstQuestion.setTextSize(15);
            firstQuestion.setTypeface(Typeface.DEFAULT_BOLD);
            firstQuestion.setTextColor(getResources().getColor(R.color.colorAccent));
            firstQuestion.setText(questionsList.get(questionIndex).getQuestion());

            // Shares layoutParams1 with the title, so both get the same width rule and margins.
            HorizontalScrollView mainHScroolView = new HorizontalScrollView(getActivity());
            mainHScroolView.setLayoutParams(layoutParams1);

            LinearLayout hLinear = new LinearLayout(getActivity());
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setPadding(0, 10, 0, 0);
            hLinear.setLayoutParams(layoutParams);


            // Holds the text field or dropdown; radio and check box rows use hLinear instead.
            LinearLayout verticalLinear = new LinearLayout(getActivity());
            verticalLinear.setOrientation(LinearLayout.VERTICAL);
            verticalLinear.setLayoutParams(layoutParams);

            // Hidden row that shows "Other :" with the free text last accepted for this question;
            // the Other dialog's OK shows it and choosing a non-editable option hides it again.
            // One row serves all options of the question.
            LinearLayout hLinearmaintxt = new LinearLayout(getActivity());
            hLinearmaintxt.setOrientation(LinearLayout.HORIZONTAL);
            hLinearmaintxt.setWeightSum(100l);
            hLinearmaintxt.setPadding(0, 10, 0, 0);
            hLinearmaintxt.setLayoutParams(layoutParams);
            hLinearmaintxt.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParamsTxt = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParamsTxt.setMargins(25, 2, 20, 20);

            final TextView txtother = new TextView(getActivity());
            txtother.setText("Other :");
            txtother.setTag(questionIndex);
            txtother.setTextColor(getResources().getColor(android.R.color.black));
            txtother.setLayoutParams(layoutParamsTxt);

            final TextView txtsdata = new TextView(getActivity());
            txtsdata.setText("");
            txtsdata.setTag(questionIndex);
            txtsdata.setTextColor(getResources().getColor(android.R.color.black));
            txtsdata.setLayoutParams(layoutParamsTxt);

            hLinearmaintxt.addView(txtother);
            hLinearmaintxt.addView(txtsdata);

            // Each question's answer field holds a JSON array of options, parsed into
            // SurveyAnswers.
            gson = new Gson();
            collectionType = new TypeToken<List<SurveyAnswers>>() {
            }.getType();
            final List<SurveyAnswers> datas = gson.fromJson(questionsList.get(questionIndex).getAnswer(), collectionType);
            // Radio buttons go in a RadioGroup, which unchecks the previous choice when another is
            // checked; that unchecking runs the old button's listener through its else branch.
            if (datas.get(0).getType().equals("rb")) {
                android.widget.RadioGroup rg = new android.widget.RadioGroup(getActivity());
                LinearLayout.LayoutParams lprdbtn = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                lprdbtn.setMargins(0, 10, 20, 0);
                rg.setLayoutParams(lprdbtn);
                rg.setOrientation(LinearLayout.HORIZONTAL);
                rg.setWeightSum(20l);
                // One radio button per option, in the array's order.
                for (int i = 0; i < datas.size(); i++) {
                    LinearLayout.LayoutParams layoutParamsforRdbtn = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsforRdbtn.setMargins(10, 2, 10, 10);
                    final android.widget.RadioButton radioButton = new android.widget.RadioButton(getActivity());
                    radioButton.setLayoutParams(layoutParamsforRdbtn);
                    radioButton.setText(datas.get(i).getAnswer());
                    // Tag layout: questionIndex~answerId~isEditable~questionId~type
                    radioButton.setTag(questionIndex + "~" + datas.get(i).getAnswerId() + "~" + datas.get(i).getIsEditable() + "~" + questionsList.get(questionIndex).getQuestionId() + "~" + datas.get(i).getType());
                    radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // The listener runs on both checking and unchecking; only a check
                            // records an answer. Unchecking removes nothing, because the newly
                            // checked button of the same question overwrites the one entry kept
                            // for it.
                            if (radioButton.isChecked()) {
                                // Example: question 2 with answer id "7", editable "1", question
                                // id "Q5" and type "rb" gives "2~7~1~Q5~rb", so arr[1] is "7",
                                // arr[3] is "Q5" and arr[4] is "rb"; a null id is written as the
                                // text "null".
                                final String[] arr = radioButton.getTag().toString().split("~");

                                int checkingIndex = Integer.parseInt(arr[0]);

                                // Option flagged editable: nothing is recorded until the Other
                                // dialog's OK is pressed with text.
                                if (arr[2].equals("1")) {

                                    final View views = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_answer, null);
                                    final AlertDialog.Builder alerDialogBuilder = new AlertDialog.Builder(getActivity());
                                    alerDialogBuilder.setTitle("Other");
                                    // Back presses and outside taps cannot close it; only OK with
                                    // text, or Cancel, does.
                                    alerDialogBuilder.setCancelable(false);
                                    // The OK listener is left null here and set in onShow, because
                                    // a button listener given to the builder always closes the
                                    // dialog, and the dialog must stay open when the text is
                                    // empty.
                                    alerDialogBuilder.setPositiveButton(android.R.string.ok, null);
                                    // Cancel closes the dialog without touching the answer list,
                                    // so any earlier entry for this question stays as it was while
                                    // this button remains checked.
                                    alerDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    alerDialogBuilder.setView(views);
                                    final AlertDialog dialog = alerDialogBuilder.create();

                                    // Runs once the dialog is showing, when getButton can return
                                    // the positive button.
                                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(final DialogInterface dialogs) {

                                            Button okButtons = ((AlertDialog) dialogs).getButton(AlertDialog.BUTTON_POSITIVE);
                                            okButtons.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Field from the dialog_answer layout, read on each
                                                    // OK press.
                                                    EditText editText = (EditText) views.findViewById(R.id.editText);
                                                    // Only a non-empty text is accepted; an empty one
                                                    // keeps the dialog open with a toast.
                                                    if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                                        // For "rb" this finds the question's one entry
                                                        // whatever answer it held, so a new choice replaces
                                                        // the old one.
                                                        int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                                        if (checking_index != -1) {
                                                            QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                                            questionAndAnswerJson.setAnswerId(arr[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(arr[3]);
                                                        } else {
                                                            QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                            questionAndAnswerJson.setAnswerId(arr[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(arr[3]);
                                                            questionAndAnswerJsons.add(questionAndAnswerJson);
                                                        }
                                                        dialogs.dismiss();
                                                        // The accepted text is shown under the question in
                                                        // the Other row.
                                                        txtsdata.setText(editText.getText().toString());
                                                        hLinearmaintxt.setVisibility(View.VISIBLE);
                                                    } else {
                                                        Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                        }
                                    });


                                    dialog.show();


                                } else {

                                    // Non-editable choice: the entry's text is the literal string
                                    // "NULL", not a null value.
                                    int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                    if (checking_index != -1) {
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(arr[3]);


                                    } else {
                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(arr[3]);
                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                    }
                                    // Clears and hides the Other row, since this option has no
                                    // free text.
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);
                                }

                                // A checked button gets 5 pixels of right padding; unchecking sets
                                // it back to 0 and removes the background.
                                radioButton.setPadding(0, 0, 5, 0);

                            } else {
                                radioButton.setPadding(0, 0, 0, 0);
                                radioButton.setBackground(null);

                            }
                        }
                    });
                    rg.addView(radioButton);
                }

                hLinear.addView(rg);
            } else if (datas.get(0).getType().equals("cb")) {
                final LinearLayout cblay = new LinearLayout(getActivity());
                LinearLayout.LayoutParams lprCb = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                lprCb.setMargins(0, 10, 20, 0);
                cblay.setLayoutParams(lprCb);
                cblay.setOrientation(LinearLayout.HORIZONTAL);
                cblay.setWeightSum(20l);
                for (int i = 0; i < datas.size(); i++) {
                    LinearLayout.LayoutParams layoutParamsforRdbtn = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsforRdbtn.setMargins(10, 2, 10, 10);
                    final android.widget.CheckBox checkBox = new android.widget.CheckBox(getActivity());
                    checkBox.setLayoutParams(layoutParamsforRdbtn);
                    checkBox.setText(datas.get(i).getAnswer());
                    // Same tag layout as the radio buttons, with type "cb".
                    checkBox.setTag(questionIndex + "~" + datas.get(i).getAnswerId() + "~" + datas.get(i).getIsEditable() + "~" + questionsList.get(questionIndex).getQuestionId() + "~" + datas.get(i).getType());
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (checkBox.isChecked()) {
                                final String[] arr = checkBox.getTag().toString().split("~");
                                int checkingIndex = Integer.parseInt(arr[0]);
                                // Editable box: its entry is only created when the Other dialog is
                                // confirmed with text.
                                if (arr[2].equals("1")) {
                                    final View views = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_answer, null);
                                    final AlertDialog.Builder alerDialogBuilder = new AlertDialog.Builder(getActivity());
                                    alerDialogBuilder.setTitle("Other");
                                    alerDialogBuilder.setView(views);
                                    alerDialogBuilder.setCancelable(false);
                                    alerDialogBuilder.setPositiveButton(android.R.string.ok, null);
                                    alerDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    final AlertDialog dialog = alerDialogBuilder.create();
                                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(final DialogInterface dialogs) {

                                            Button okButtons = ((AlertDialog) dialogs).getButton(AlertDialog.BUTTON_POSITIVE);
                                            okButtons.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    EditText editText = (EditText) views.findViewById(R.id.editText);
                                                    if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                                        // With "cb" the match needs both question id and
                                                        // answer id, so confirming a second Other text for
                                                        // the same box overwrites that box's entry and
                                                        // leaves the other boxes' entries alone.
                                                        int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                                        if (checking_index != -1) {
                                                            QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                                            questionAndAnswerJson.setAnswerId(arr[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(arr[3]);
                                                        } else {
                                                            QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                            questionAndAnswerJson.setAnswerId(arr[1]);
                                                            questionAndAnswerJson.setText(editText.getText().toString());
                                                            questionAndAnswerJson.setQuestionId(arr[3]);
                                                            questionAndAnswerJsons.add(questionAndAnswerJson);
                                                        }
                                                        // The Other row is shared by all boxes of the
                                                        // question, so it shows the text of whichever box
                                                        // was confirmed last.
                                                        dialogs.dismiss();
                                                        txtsdata.setText(editText.getText().toString());
                                                        hLinearmaintxt.setVisibility(View.VISIBLE);

                                                    } else {
                                                        Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                        }
                                    });


                                    dialog.show();

                                } else {
                                    // Non-editable box: records or refreshes this box's entry with
                                    // the text "NULL".
                                    int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                    if (checking_index != -1) {
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(arr[3]);

                                    } else {
                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(arr[3]);
                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                    }
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);
                                }
                                checkBox.setPadding(0, 0, 5, 0);
                            } else {
                                // Unchecking removes only this box's entry; if its Other dialog
                                // was cancelled no entry exists and nothing is removed.
                                final String[] arr = checkBox.getTag().toString().split("~");
                                int checking_index = Integer.parseInt(arr[0]);
                                checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                if (checking_index != -1) {
                                    questionAndAnswerJsons.remove(checking_index);
                                }
                                checkBox.setPadding(0, 0, 0, 0);
                                checkBox.setBackground(null);

                            }
                        }
                    });
                    cblay.addView(checkBox);
                }

                hLinear.addView(cblay);
            } else if (datas.get(0).getType().equals("txt")) {
                LinearLayout.LayoutParams layoutParamsforRdbtn = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsforRdbtn.setMargins(10, 2, 10, 10);
                final EditText editText = new EditText(getActivity());
                editText.setLayoutParams(layoutParamsforRdbtn);
                editText.setTag(questionIndex + "~" + datas.get(0).getAnswerId() + "~" + datas.get(0).getIsEditable() + "~" + questionsList.get(questionIndex).getQuestionId() + "~" + datas.get(0).getType());
                editText.setTextSize(15);
                // The call two lines below replaces this filter array, so the field ends up with
                // the character filter and the same 220-character limit together.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(220)});
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(220)});
                // Single line, so Enter does not add a line break.
                editText.setSingleLine(true);
                // Every change to the field updates the answer list, one call per edit.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The tag was set when the field was built, so arr[1] and arr[3] always
                        // refer to this question's first option and this question.
                        final String[] arr = editText.getTag().toString().split("~");
                        int checkingIndex = Integer.parseInt(arr[0]);

                        // The text field itself holds the free text, so its edits are stored
                        // directly rather than through the Other dialog.
                        if (arr[2].equals("1") && !arr[4].equals("txt")) {
                            final View views = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_answer, null);
                            final AlertDialog.Builder alerDialogBuilder = new AlertDialog.Builder(getActivity());
                            alerDialogBuilder.setTitle("Other");
                            alerDialogBuilder.setView(views);
                            alerDialogBuilder.setCancelable(false);
                            alerDialogBuilder.setPositiveButton(android.R.string.ok, null);
                            alerDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            final AlertDialog dialog = alerDialogBuilder.create();
                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(final DialogInterface dialogs) {

                                    Button okButtons = ((AlertDialog) dialogs).getButton(AlertDialog.BUTTON_POSITIVE);
                                    okButtons.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            EditText editText = (EditText) views.findViewById(R.id.editText);
                                            if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                                int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                                if (checking_index != -1) {
                                                    QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                                    questionAndAnswerJson.setAnswerId(arr[1]);
                                                    questionAndAnswerJson.setText(editText.getText().toString());
                                                    questionAndAnswerJson.setQuestionId(arr[3]);
                                                } else {
                                                    QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                    questionAndAnswerJson.setAnswerId(arr[1]);
                                                    questionAndAnswerJson.setText(editText.getText().toString());
                                                    questionAndAnswerJson.setQuestionId(arr[3]);
                                                    questionAndAnswerJsons.add(questionAndAnswerJson);
                                                }
                                                dialogs.dismiss();
                                                txtsdata.setText(editText.getText().toString());
                                                hLinearmaintxt.setVisibility(View.VISIBLE);
                                            } else {
                                                Toast.makeText(views.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                }
                            });


                            dialog.show();


                        } else {

                            // Example: typing "ab" adds an entry with text "a" and then updates it
                            // to "ab"; deleting both letters reaches "" and removes the entry, so
                            // an emptied field no longer counts as answered.
                            int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                            if (checking_index != -1) {
                                if (editText.getText().toString().equals("")) {
                                    questionAndAnswerJsons.remove(checking_index);
                                } else {
                                    QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                    questionAndAnswerJson.setAnswerId(arr[1]);
                                    questionAndAnswerJson.setText(editText.getText().toString());
                                    questionAndAnswerJson.setQuestionId(arr[3]);
                                }

                            } else {
                                // No entry yet: one is added holding the field's current text.
                                QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                questionAndAnswerJson.setAnswerId(arr[1]);
                                questionAndAnswerJson.setText(editText.getText().toString());
                                questionAndAnswerJson.setQuestionId(arr[3]);
                                questionAndAnswerJsons.add(questionAndAnswerJson);

                            }
                            // Text questions never use the Other row, so it is kept hidden.
                            txtsdata.setText("");
                            hLinearmaintxt.setVisibility(View.GONE);
                        }
                    }
                });
                verticalLinear.addView(editText);
            } else {
                // Dropdown: a "Select Answer" option is put at position 0 of the parsed list
                // itself, so spinner position i is datas.get(i); it is marked not editable and its
                // answer id is left unset.
                final SurveyAnswers survayAnswers = new SurveyAnswers();
                survayAnswers.setAnswer("Select Answer");
                survayAnswers.setType("A");
                survayAnswers.setIsEditable("0");
                datas.add(0, survayAnswers);
                // The same list object is kept in datasAdapter.
                datasAdapter.add(datas);
                android.widget.LinearLayout.LayoutParams spinnerLayout = new android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 30);
                spinnerLayout.setMargins(10, 2, 10, 10);
                final Spinner spinner = new Spinner(getActivity());
                spinner.setLayoutParams(spinnerLayout);
                // Built after the placeholder went in, so the tag holds the placeholder's fields,
                // type "A" and editable "0"; the listener replaces arr[1] on each selection.
                spinner.setTag(questionIndex + "~" + datas.get(0).getAnswerId() + "~" + datas.get(0).getIsEditable() + "~" + questionsList.get(questionIndex).getQuestionId() + "~" + datas.get(0).getType());
                // ArrayAdapter shows each option through its toString().
                ArrayAdapter<SurveyAnswers> adapter = new ArrayAdapter<SurveyAnswers>(getActivity(), android.R.layout.simple_dropdown_item_1line, datas);
                spinner.setPrompt("Select Opportunity");
                spinner.setAdapter(adapter);
                // A spinner reports its initial position 0 once it is laid out, so this listener
                // runs before the user touches it.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            final String[] arr = spinner.getTag().toString().split("~");
                            int checkingIndex = Integer.parseInt(arr[0]);
                            // The answer id and editability are read from the selected option
                            // rather than from the tag, because one tag serves the whole spinner
                            // and cannot tell its options apart. The placeholder's id is null, so
                            // an unanswered dropdown stops the save at the answers check.
                            arr[1] = datas.get(i).getAnswerId();
                            // A null editable flag on a real option throws here, and the catch
                            // below shows the message as a toast.
                            if (datas.get(i).getIsEditable().equalsIgnoreCase("1")) {
                                final View views = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_answer, null);
                                final AlertDialog.Builder alerDialogBuilder = new AlertDialog.Builder(getActivity());
                                alerDialogBuilder.setTitle("Other");
                                alerDialogBuilder.setView(views);
                                alerDialogBuilder.setCancelable(false);
                                alerDialogBuilder.setPositiveButton(android.R.string.ok, null);
                                alerDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                final AlertDialog dialog = alerDialogBuilder.create();
                                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(final DialogInterface dialogs) {

                                        Button okButtons = ((AlertDialog) dialogs).getButton(AlertDialog.BUTTON_POSITIVE);
                                        okButtons.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                EditText editText = (EditText) views.findViewById(R.id.editText);
                                                if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                                    // Uses the selected option's id put into arr[1]
                                                    // above and the tag type "A", so it overwrites the
                                                    // question's single entry.
                                                    int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                                    if (checking_index != -1) {
                                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                                        questionAndAnswerJson.setText(editText.getText().toString());
                                                        questionAndAnswerJson.setQuestionId(arr[3]);
                                                    } else {
                                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                                        questionAndAnswerJson.setText(editText.getText().toString());
                                                        questionAndAnswerJson.setQuestionId(arr[3]);
                                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                                    }
                                                    dialogs.dismiss();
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
                                // Position 0 toggles the entry: with none it adds one with a null
                                // answer id, with one it removes it. Example: the automatic first
                                // call adds the null entry; picking option 2 overwrites it with
                                // option 2's id; picking position 0 again removes the entry.
                                if (i == 0) {
                                    int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                    if (checking_index != -1) {
                                        questionAndAnswerJsons.remove(checking_index);
                                    } else {
                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(arr[3]);
                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                    }
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);
                                } else {
                                    // Real non-editable option: the question's single entry gets
                                    // this option's id and the text "NULL".
                                    int checking_index = checkingIfAsnwerExist(arr[3], arr[1], arr[4]);
                                    if (checking_index != -1) {
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get(checking_index);
                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(arr[3]);
                                    } else {
                                        QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
                                        questionAndAnswerJson.setAnswerId(arr[1]);
                                        questionAndAnswerJson.setText("NULL");
                                        questionAndAnswerJson.setQuestionId(arr[3]);
                                        questionAndAnswerJsons.add(questionAndAnswerJson);
                                    }
                                    txtsdata.setText("");
                                    hLinearmaintxt.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                            Toast.makeText(getActivity(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                verticalLinear.addView(spinner);
            }

            // Title first, then the inputs, then the Other row; radio and check box rows sit in a
            // horizontal scroll view so long option lists can scroll sideways.
            questionLayout.addView(firstQuestion);
            if (datas.get(0).getType().equals("rb") || datas.get(0).getType().equals("cb")) {
                mainHScroolView.addView(hLinear);
                questionLayout.addView(mainHScroolView);
                questionLayout.addView(hLinearmaintxt);
            } else {
                questionLayout.addView(verticalLinear);
                questionLayout.addView(hLinearmaintxt);
            }
            // Cards are appended in question order.
            parentLinearLayout.addView(questionLayout);

        }
    }


    /**
     * Dropdown-only builder: every question gets a spinner with a placeholder, and its answer
     * entry is created up front and added at the question's index, so listeners find it by the
     * spinner's integer tag. An option of type "t" asks for free text through an Other dialog.
     */
    public void creatingSurvayold(List<SurveyQuestion> questionsList) {
        questionAndAnswerJsons = new ArrayList<>();
        datasAdapter = new ArrayList<>();
        parentLinearLayout.removeAllViews();

        for (questionIndex = 0; questionIndex < questionsList.size(); questionIndex++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);

            LinearLayout questionLayout = new LinearLayout(getActivity());
            questionLayout.setOrientation(LinearLayout.VERTICAL);
            questionLayout.setBackgroundResource(R.drawable.card_bg2);
            questionLayout.setPadding(5, 5, 5, 5);
            questionLayout.setLayoutParams(layoutParams);

            TextView firstQuestion = new TextView(getActivity());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(20, 20, 10, 10);
            firstQuestion.setLayoutParams(layoutParams1);
            firstQuestion.setTextSize(18);
            firstQuestion.setTextColor(getResources().getColor(R.color.colorAccent));
            firstQuestion.setText(questionsList.get(questionIndex).getQuestion());

            // Created before the listener and added to the list at the end of this iteration, so
            // list index and questionIndex stay equal.
            final QuestionAndAnswerJson questionAndAnswerJson = new QuestionAndAnswerJson();
            questionAndAnswerJson.setQuestionId(questionsList.get(questionIndex).getQuestionId());

            LinearLayout hLinear = new LinearLayout(getActivity());
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setWeightSum(30);
            hLinear.setPadding(0, 10, 0, 0);
            hLinear.setLayoutParams(layoutParams);

            gson = new Gson();
            collectionType = new TypeToken<List<SurveyAnswers>>() {
            }.getType();
            final List<SurveyAnswers> datas = gson.fromJson(questionsList.get(questionIndex).getAnswer(), collectionType);
            final SurveyAnswers survayAnswers = new SurveyAnswers();
            survayAnswers.setAnswer("Select Answer");
            survayAnswers.setType("A");
            // Placeholder at position 0; unlike creatingSurvay, no editable flag is set on it.
            datas.add(0, survayAnswers);
            datasAdapter.add(datas);
            android.widget.LinearLayout.LayoutParams spinnerLayout = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 30);
            spinnerLayout.setMargins(10, 2, 10, 10);
            Spinner spinner = new Spinner(getActivity());
            spinner.setLayoutParams(spinnerLayout);
            // Integer tag equal to the question's index, used as the index into the answer list.
            spinner.setTag(questionIndex);
            ArrayAdapter<SurveyAnswers> adapter = new ArrayAdapter<SurveyAnswers>(getActivity(), android.R.layout.simple_dropdown_item_1line, datas);
            spinner.setPrompt("Select Opportunity");
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                    try {
                        // Option type "t" asks for free text; other types are recorded directly.
                        if (datas.get(i).getType().equalsIgnoreCase("t")) {

                            final View views = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_answer, null);
                            AlertDialog.Builder alerDialogBuilder = new AlertDialog.Builder(getActivity());
                            alerDialogBuilder.setTitle("Other");
                            alerDialogBuilder.setView(views);
                            // A builder-supplied OK listener closes the dialog on any click, so an
                            // empty text clears the answer id instead of keeping the dialog open.
                            alerDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final EditText editText = (EditText) views.findViewById(R.id.editText);
                                    if (editText.getText().length() != 0 && !editText.getText().equals("")) {
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get((Integer) spinner.getTag());
                                        questionAndAnswerJson.setAnswerId(datas.get(i).getAnswerId());
                                        questionAndAnswerJson.setText(editText.getText().toString());
                                    } else {
                                        Toast.makeText(view.getContext(), "Fill the other field", Toast.LENGTH_SHORT).show();
                                        QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get((Integer) spinner.getTag());
                                        // A null answer id makes the save's answers check stop on
                                        // this question.
                                        questionAndAnswerJson.setAnswerId(null);
                                    }
                                }
                            });
                            alerDialogBuilder.create();
                            alerDialogBuilder.show();
                        } else {
                            // The placeholder clears the answer id; a real option sets its id with
                            // the text "NULL".
                            if (i == 0) {
                                QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get((Integer) spinner.getTag());
                                questionAndAnswerJson.setAnswerId(null);
                            } else {
                                QuestionAndAnswerJson questionAndAnswerJson = questionAndAnswerJsons.get((Integer) spinner.getTag());
                                questionAndAnswerJson.setAnswerId(datas.get(i).getAnswerId());
                                questionAndAnswerJson.setText("NULL");
                            }
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        Toast.makeText(getActivity(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            hLinear.addView(spinner);

            questionLayout.addView(firstQuestion);
            questionLayout.addView(hLinear);
            // Added after the spinner is set up, at index questionIndex, matching the spinner's
            // tag.
            questionAndAnswerJsons.add(questionAndAnswerJson);
            parentLinearLayout.addView(questionLayout);
        }
    }


    /**
     * Puts the screen back to its starting state after a save; moving the form spinner to position
     * 0 also runs its listener, which clears question_multi's click listener.
     */
    public void initializingViews() {
        sector.setSelection(0);
        doc.setSelection(0);
        desc.setText("");
        question_multi.setText("Select Question");
        parentLinearLayout.removeAllViews();
    }

    /**
     * Returns the index of the entry this answer should overwrite, or -1 when a new entry must be
     * added. Radio and text questions keep at most one entry per question, so only the question id
     * is compared for them; so do dropdowns, whose tag carries their placeholder's type "A". Any
     * other type never matches, so it always gets a new entry.
     */
    public int checkingIfAsnwerExist(String questionId, String answerId, String type) {

        // Scans from the start and returns the first match.
        for (int i = 0; i < questionAndAnswerJsons.size(); i++) {

            if (type.equals("rb") || type.equals("txt") || type.equals("A")) {
                // Entries added by creatingSurvay get their question id from a tag string, where
                // even a null id becomes "null", so this equals call has a non-null receiver.
                // Example: with an entry for "Q5" at index 2, a radio choice on "Q5" returns 2 and
                // overwrites it.
                if (questionAndAnswerJsons.get(i).getQuestionId().equals(questionId))
                    return i;
            } else {
                // Check boxes allow several answers per question, so match on the answer too
                if (type.equals("cb") && questionAndAnswerJsons.get(i).getQuestionId().equals(questionId) && questionAndAnswerJsons.get(i).getAnswerId().equals(answerId))
                    return i;
            }


        }
        // No match, or an empty list: the caller adds a new entry.
        return -1;
    }

    /**
     * Empty method; calling it has no effect.
     */
    public void Frag_Survay() {
    }

    // Accepts only letters, digits and spaces
    InputFilter filter = new InputFilter() {

        // Returning null keeps the inserted text as it is; returning "" drops the whole inserted
        // range, so one disallowed character rejects everything inserted with it. Example: typing
        // "a1 " is kept, while pasting "ok!" inserts nothing.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            for (int i = start; i < end; i++) {

                // Each character is matched on its own as a one-character string, so the trailing
                // quantifier makes no difference here.
                Pattern chkpatn = Pattern
                        .compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 ]*");
                Matcher chkmatch = chkpatn.matcher(String.valueOf(source
                        .charAt(i)));

                boolean chk = chkmatch.matches();

                if (chk == false) {
                    return "";
                }

            }
            return null;
        }
    };

}
