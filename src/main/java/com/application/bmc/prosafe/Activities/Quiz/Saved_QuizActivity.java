/*
 * Screen that lists the quizzes stored by Database.getQuiz. Tapping a row whose status is not
 * "Executed" asks for confirmation, and an "UnExecuted" quiz is then passed by list position to
 * BackgroundTask. The task reloads the quizzes and serializes the chosen one as a one-element JSON
 * array. It writes that to a timestamped file in the app's external files directory and posts the
 * file to an upload URL built from the stored base URL. The server's JSON reply decides which
 * toast is shown; on "DataSaved" the quiz is marked Executed locally and the list is rebuilt. The
 * UI code and the task share callslistObj, adapter, list, gson, collectionType and
 * sharedpreferences, and every Database read is wrapped in open() and close().
 */
package com.application.bmc.prosafe.Activities.Quiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.Quiz.Adapter.LazyAdapterQuiz;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizDataSendingJson;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.Models.Calls;
import com.application.bmc.prosafe.R;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Saved_QuizActivity extends AppCompatActivity {
    ListView list;
    LazyAdapterQuiz adapter;
    Button back;
    /**
     * Built during field initialisation with this activity as context. Each use opens it and
     * closes it again around the call.
     */
    Database db = new Database(this);
    List<Calls> callslist;
    ConnectionDetector cd;
    Boolean isInternetPresent = true;
    String option = "all";
    SharedPreferences sharedpreferences;
    String empid;
    String searchText = "";
    RadioGroup group;
    /**
     * Quizzes in getQuiz order. ListView positions index into this list, and it is reloaded before
     * each use so a position points into fresh data.
     */
    List<QuizDataSendingJson> callslistObj;
    /**
     * Position of the last tapped row. The confirmation dialog reads it and passes it on to
     * BackgroundTask.
     */
    int index;
    Gson gson;
    Type collectionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_quiz);
        setTitle("Saved Quizes");
        gson = new Gson();
        // Type handed to gson.toJson in BackgroundTask when it writes the one-quiz list as a JSON
        // array.
        collectionType = new TypeToken<List<CallJsonToSend>>() {
        }.getType();
        cd = new ConnectionDetector(this);
        list = findViewById(R.id.list);
        back = findViewById(R.id.close);
        // The same preferences file supplies BaseUrl for the upload in BackgroundTask.
        sharedpreferences  = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        empid = sharedpreferences.getString("empid", null);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The activity finishes before the day view starts, so pressing Back there does
                // not return to this screen.
                finish();
                Intent i = new Intent(Saved_QuizActivity.this, DayViewActivity.class);
                startActivity(i);
            }
        });
        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        db.open();
        // Initial list load. The database is open only for this read.
        callslistObj = db.getQuiz();
        db.close();
        adapter = new LazyAdapterQuiz(this, callslistObj);
        list.setAdapter(adapter);
        // Click event for single list row
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                // isOk is false when only the "No Data in Cache" row is shown.
                if (!ExtraClass.isOk) return;
                MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
                db.open();
                callslistObj = db.getQuiz();
                db.close();
                index = position;

                // A quiz that is already Executed only gets a toast. Any other status opens the
                // confirmation dialog.
                if (callslistObj.get(index).getIsSend().equals("Executed")) {
                    Toast.makeText(getBaseContext(), "Quiz Already Saved", Toast.LENGTH_LONG)
                            .show();
                } else {
                    AlertDialog.Builder adb = new AlertDialog.Builder(Saved_QuizActivity.this);
                    adb.setTitle(callslistObj.get(index).getQuizName());
                    adb.setMessage("Are you sure you want to execute this quiz now ?");
                    adb.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The status is read again when the user confirms. A quiz that was
                            // uploaded in the meantime then gets the toast and is not sent twice.
                            db.open();
                            callslistObj = db.getQuiz();
                            db.close();
                            if (callslistObj.get(index).getIsSend().equals("UnExecuted")) {
                                // The position goes in as a string because the task takes String
                                // params. doInBackground parses it back with Integer.valueOf.
                                new BackgroundTask(Saved_QuizActivity.this).execute(String.valueOf(index));
                            } else if (callslistObj.get(index).getIsSend().equals("Executed")) {
                                Toast.makeText(getBaseContext(), "Quiz Already Saved", Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                // Reached when the status is neither UnExecuted nor Executed, so
                                // an error dialog is shown instead of starting an upload.
                                AlertDialog.Builder adbb = new AlertDialog.Builder(Saved_QuizActivity.this);
                                adbb.setTitle("Error in Quiz !");
                                adbb.setMessage("Delete this quiz now ?");
                                adbb.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        db.open();
                                        db.close();
                                        db.open();
                                        List<QuizDataSendingJson> callslistObj = db.getQuiz();
                                        db.close();
                                        // Yes reloads the quizzes and binds a new adapter, so the
                                        // list shows the current rows.
                                        adapter = new LazyAdapterQuiz(Saved_QuizActivity.this, callslistObj);
                                        list.setAdapter(adapter);
                                    }
                                });
                                adbb.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                                Dialog dd = adbb.create();
                                dd.setCanceledOnTouchOutside(false);
                                dd.show();
                            }
                        }
                    });

                    adb.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    Dialog d = adb.create();
                    // Neither dialog closes on an outside touch, so the user has to pick Yes or
                    // No.
                    d.setCanceledOnTouchOutside(false);
                    d.show();
                }
            }
        });
    }

    /**
     * Long toast helper. Background code reaches it through runOnUiThread.
     */
    public void alert(String x) {
        Toast.makeText(this, x, Toast.LENGTH_LONG).show();
    }

    // /////////////////////////////////////////////
    // //////////////// OPTION MENU //////////////////
    // ////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu resource is shared, and this screen hides these items. menubottom is left as is
        // and handled in onOptionsItemSelected.
        MenuItem unplanhide = menu.findItem(R.id.refresh);
        unplanhide.setVisible(false);
        unplanhide = menu.findItem(R.id.sampledetails);
        unplanhide.setVisible(false);
        unplanhide = menu.findItem(R.id.unplan);
        unplanhide.setVisible(false);
        unplanhide = menu.findItem(R.id.att1);
        unplanhide.setVisible(false);
        unplanhide = menu.findItem(R.id.newdoctors);
        unplanhide.setVisible(false);
        unplanhide = menu.findItem(R.id.savedata);
        unplanhide.setVisible(false);
        unplanhide = menu.findItem(R.id.about);
        unplanhide.setVisible(false);
        unplanhide = menu.findItem(R.id.logout);
        unplanhide.setVisible(false);

        if (sharedpreferences.contains("username")) {
            sharedpreferences.getString("username", null);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menubottom) {

            // Opens the app's shared bottom sheet for this screen.
            ExtraClass.BottomSheet(Saved_QuizActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uploads one quiz on a worker thread, using its own Database instance. A non-cancellable
     * progress dialog stays up from onPreExecute until onPostExecute.
     */
    private class BackgroundTask extends AsyncTask<String, Void, Void> {

        private ProgressDialog dialog;
        Database db;

        public BackgroundTask(Saved_QuizActivity activity) {
            try {
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This field shadows the activity's db, so uses of db inside the task and its
            // Runnables go to this instance.
            db = new Database(activity);
        }

        @Override
        protected void onPreExecute() {
            try {
                dialog.setMessage("Executing Quiz, please wait.");
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Dismisses only a dialog that is showing. Any failure here is printed and not
                // rethrown.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // System properties are process-wide, so keep-alive stays off for later
                // connections in the app too.
                System.setProperty("http.keepAlive", "false");
                db.open();
                // Reloads the quizzes into the activity's field from the worker thread, and the
                // index refers to this fresh list. If the list shrank since the tap, get(index)
                // throws and the outer catch shows "Server response error".
                callslistObj = db.getQuiz();
                db.close();

                int index = Integer.valueOf(params[0]);
                List<QuizDataSendingJson> callsList = new ArrayList<>();
                callsList.add(callslistObj.get(index));
                final QuizDataSendingJson call = callslistObj.get(index);
                // Wraps the single quiz in a list so the uploaded body is a JSON array with one
                // element.
                final String jsonText = gson.toJson(callsList, collectionType);

                try {
                    // hh is the 12-hour hour with no AM/PM marker, so 01:05:09 and 13:05:09 on the
                    // same day give the same name, and the existing-file branch below replaces it.
                    String timeStamp = new SimpleDateFormat("MMddyyyyhhmmss")
                            .format(Calendar.getInstance().getTime());
                    File file;
                    sharedpreferences.getString("empid", null);
                    // The same timestamp plus "_" names both the local file and the URL path
                    // segment, so the server receives the name of the file that was sent.
                    String fileName = timeStamp + "_";
                    file = new File(getExternalFilesDir(null), fileName + ".txt");
                    // A file with the same name is deleted and recreated first, so only this
                    // quiz's JSON is uploaded.
                    if (!file.exists()) {
                        file.createNewFile();
                    } else {
                        file.delete();
                        file.createNewFile();
                    }

                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        // getBytes uses the platform default charset, which is UTF-8 on Android.
                        stream.write(jsonText.getBytes());
                    } finally {
                        stream.close();
                    }

                    final StringBuilder builder = new StringBuilder();
                    HttpResponse response = null;
                    String url;
                    String URLTemp;
                    // The base URL comes from preferences, with a built-in fallback. The path is
                    // appended directly, so the stored value must end with '/'.
                    url = sharedpreferences.getString("BaseUrl", "http://quiz-service.example:6014/");
                    URLTemp = url + "Webservice/MobileService.svc/UploadQuizData/" + fileName + ".txt";
                    HttpPost post = new HttpPost(URLTemp.trim());
                    post.setHeader("Content-type", "application/json");
                    // The request body streams the bytes of the file just written.
                    post.setEntity(new FileEntity(file, "text/plain"));
                    HttpClient httpClient = new DefaultHttpClient();
                    BufferedReader bufferedReader = null;
                    try {
                        try {
                            // If execute throws IOException, the error is printed and response
                            // stays null. response.toString() then throws NullPointerException,
                            // the finally below runs, and the outer catch shows "Server response
                            // error".
                            response = httpClient.execute(post);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.i("response", "" + response.toString());
                        InputStream inputStream = response.getEntity().getContent();
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        String inputLine;

                        while ((inputLine = bufferedReader.readLine()) != null) {
                            builder.append(inputLine);
                        }
                    } finally {
                        // The temporary file is deleted whether or not the request worked. The
                        // reader is closed before the connection manager shuts down.
                        file.delete();
                        try {
                            if (bufferedReader != null) {
                                bufferedReader.close();
                            }
                        } finally {
                            httpClient.getConnectionManager().shutdown();
                        }
                    }

                    // Drops the first and last characters of the body, which are the quotes around
                    // a JSON string reply. For example, "[{...}]" in quotes becomes [{...}]. An
                    // empty body makes deleteCharAt throw, which ends in the outer catch.
                    final String serverResponse = builder.deleteCharAt(0).deleteCharAt(builder.length() - 1).toString();

                    try {
                        // Removes every backslash and then URL-decodes. For example,
                        // [{\"ResponseMessage\":\"DataSaved\"}] becomes
                        // [{"ResponseMessage":"DataSaved"}]. URLDecoder also turns '+' into a
                        // space.
                        JSONArray responseArray = new JSONArray(URLDecoder.decode(serverResponse.replace("\\", ""), "UTF-8"));
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject dataObj = responseArray.getJSONObject(i);
                            // Each array element is judged on its own. Success needs the flag to
                            // be true and the message to be exactly "DataSaved".
                            if (dataObj.getBoolean("isInsertedSuccessfully") && dataObj.getString("ResponseMessage").contentEquals("DataSaved")) {
                                // The local status becomes Executed, so later taps show "Quiz
                                // Already Saved". It is stored before the UI refresh so the
                                // rebuilt list shows the new state.
                                call.setIsSend("Executed");
                                call.setIsQuizExe("No");
                                db.open();
                                db.updateQuiz(call);

                                db.close();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Quiz Saved Successfully");
                                        db.open();
                                        callslistObj = db.getQuiz();
                                        db.close();
                                        adapter = new LazyAdapterQuiz(Saved_QuizActivity.this, callslistObj);
                                        list.setAdapter(adapter);
                                    }
                                });
                                // run task on ui thread
                            } else if (!dataObj.getBoolean("isInsertedSuccessfully") && dataObj.getString("ResponseMessage").contentEquals("Already Executed")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Call with Selected Farmer Has been done for today");

                                    }
                                });
                                // run task on ui thread
                            } else if (!dataObj.getBoolean("isInsertedSuccessfully") && dataObj.getString("ResponseMessage").contentEquals("Planned")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Call with Selected Farmer Already Planned");

                                    }
                                });
                                // run task on ui thread
                            } else if (!dataObj.getBoolean("isInsertedSuccessfully") && dataObj.getString("ResponseMessage").contentEquals("PreeDays")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Call with Selected Farmer cannot be done previous days not allowed");

                                    }
                                });
                                // run task on ui thread
                            } else if (!dataObj.getBoolean("isInsertedSuccessfully") && dataObj.getString("ResponseMessage").contentEquals("Not Allowed")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Call with Selected Farmer cannot be done due to date");

                                    }
                                });
                                // run task on ui thread
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Waiting for server connection");

                                    }
                                });
                                // run task on ui thread
                            }
                        }

                    } catch (JSONException e) {
                        // The cleaned text was not a valid JSON array, or an element lacked a
                        // field, so a generic error toast is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alert("Server response error");
                            }
                        });
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    // File and network read errors are logged and reported to the user.
                    // onPostExecute still dismisses the progress dialog.
                    Log.e("", "Quiz upload failed: " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alert("Quiz could not be sent, please try again");
                        }
                    });
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alert("Server response error");
                    }
                });
            }
            // The Void result is ignored; onPostExecute only closes the dialog.
            return null;
        }
    }
}
