/*
 * Lists the new customers saved in the local database and lets the user upload one of them to a
 * SOAP web service, then marks it sent. onCreate loads the records from Database into docNews and
 * shows them through SavedNewDoc_Adapter. Tapping a row opens a confirm dialog. On Yes it checks
 * connectivity, reloads the list and calls executeData only when that record's status is
 * "Unexecuted". executeData sends an InsertNewDoctor request on a worker thread. On an "OK" reply
 * it updates the record's sent flag, then on the UI thread reloads docNews and installs a fresh
 * adapter that keeps the click listener. Exceptions are logged through ExtraClass.Log and offered
 * to the user for reporting by AlertForReport.
 */
package com.application.bmc.prosafe.Activities.NewDoctors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.Models.AddDocNew;
import com.application.bmc.prosafe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SavedNewDoctors extends AppCompatActivity {
    RecyclerView recycler_view_farmer_new_add;
    List<AddDocNew> docNews;
    SavedNewDoc_Adapter savedNewDocAdapter;
    String empid;
        LinearLayout emptyView;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    ArrayList<DocNew> docNew=new ArrayList<>();
    SharedPreferences sharedpreferences;
    private static final String METHOD_NAME = "InsertNewDoctor";
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * The SOAP action is the namespace followed by the method name, which is the form ASMX
     * services match in the SOAPAction header.
     */
    private static final String SOAP_ACTION = "http://tempuri.org/"+METHOD_NAME;
    Database db;
    SharedPreferences settings_bmcService;

    @Override
    public void onBackPressed() {
        // Back always opens DayViewActivity and finishes this screen, so it is not left on the
        // back stack.
        Intent intent = new Intent(SavedNewDoctors.this, DayViewActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_new_doc);
        setTitle("Save New Customer");

        // Two preference files are used: the service file taken from the application context holds
        // the login flag, and the ExtraClass file holds empid, AddDoctorUrl and username.
        settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, MODE_PRIVATE);
        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, MODE_PRIVATE);

        db = new Database(SavedNewDoctors.this);
        db.open();
        String date = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
        db.getNewDoc();

        recycler_view_farmer_new_add = (RecyclerView) findViewById(R.id.farmers);
        emptyView = findViewById(R.id.emptyview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SavedNewDoctors.this);
        recycler_view_farmer_new_add.setLayoutManager(layoutManager);
        docNews = new ArrayList<>();
        // Null when no empid was ever stored; the value is sent as EmployeeId with every upload.
        empid=sharedpreferences.getString("empid",null);


        db.open();
        // Replaces the empty list created above, and the adapter is given this same list object.
        docNews = db.getAddNewDoc();
        db.close();


        // The empty view is shown only when the database returned no records.
        if(docNews.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }

        savedNewDocAdapter = new SavedNewDoc_Adapter(SavedNewDoctors.this, docNews);
        recycler_view_farmer_new_add.setAdapter(savedNewDocAdapter);
        int itemCount = savedNewDocAdapter.getItemCount();
        savedNewDocAdapter.setOnItemClickListener(new SavedNewDoc_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {


                AlertDialog.Builder builder = new AlertDialog.Builder(SavedNewDoctors.this);
                // The dialog title reads from docNews as it stood at creation or at the last
                // refresh.
                builder.setTitle(docNews.get(position).getName());
                builder.setMessage("Are you sure you want to Send this now ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    // Connectivity is checked only when the user confirms, not when the row is
                    // tapped.
                    cd = new ConnectionDetector(SavedNewDoctors.this);
                        isInternetPresent = cd.isConnectingToInternet();
                        if (isInternetPresent) {

                            db.open();
                            // Reloads so that the status check sees a send that finished after the
                            // list was drawn; this relies on the reloaded list keeping the record
                            // at the same position.
                            docNews = db.getAddNewDoc();
                            db.close();

                            // Only a status exactly equal to "Unexecuted" is sent, and any other
                            // value shows the toast instead.
                            if (docNews.get(position).getIsSend().equals("Unexecuted")) {
                                executeData(position);
                            } else {
                                Toast.makeText(getBaseContext(), "Already Execute", Toast.LENGTH_LONG).show();
                            }


                        } else {
                            alert("Internet Connection Required");
                        }
                    }
                });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false); //prevents when you touch outside, the dialog disappears
                dialog.show(); // It shows the dialog
            }});
    }
    private void executeData(final int position) {

        // The indeterminate dialog is shown on the UI thread before the worker starts. It is
        // dismissed after any reply, a null one included, and also in the catch block.
        final ProgressDialog progDailog = ProgressDialog.show(SavedNewDoctors.this, "", "Please wait...", true);
        // The network call runs on its own thread because Android rejects network I/O on the main
        // thread.
        new Thread() {
            public void run() {
                try {
                    SoapObject Request;
                    SoapSerializationEnvelope envelope;
                    SoapPrimitive response;
                    {
                        Request = new SoapObject(NAMESPACE, METHOD_NAME);
                        // Each property name must match a parameter of the service method. The
                        // values are read from docNews on the worker thread.
                        Request.addProperty("DoctorName", docNews.get(position).getName());
                        Request.addProperty("Gender", docNews.get(position).getGender());
                        Request.addProperty("Address1", docNews.get(position).getAddress1());
                        Request.addProperty("Address2", docNews.get(position).getAddress2());
                        Request.addProperty("City", docNews.get(position).getCity());
                        Request.addProperty("Country", docNews.get(position).getCountry());
                        Request.addProperty("MobileNumber1", docNews.get(position).getMobile1());
                        Request.addProperty("MobileNumber2",docNews.get(position).getMobile2());
                        Request.addProperty("DesignationId",docNews.get(position).getDesignationid());
                        Request.addProperty("SpecialityId", docNews.get(position).getSpecialityid());
                        Request.addProperty("QualificationId", docNews.get(position).getQualificationid());
                        Request.addProperty("ClassId", docNews.get(position).getClassid());

                        Request.addProperty("frequency", docNews.get(position).getFreq());
                        // The employee id comes from preferences rather than from the saved
                        // record.
                        Request.addProperty("EmployeeId", empid);
                        Request.addProperty("Latitude", docNews.get(position).getLat());
                        Request.addProperty("Longitude", docNews.get(position).getLng());

                        envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        // Makes ksoap2 shape the request the way .NET ASMX services expect.
                        envelope.dotNet = true;
                        envelope.setOutputSoapObject(Request);
                        // The endpoint is the AddDoctorUrl preference, or a default when it is
                        // missing, with "SchdulerDayView.asmx" appended, so the stored base must
                        // end with a slash. The timeout is 120000 ms, which is two minutes.
                        HttpTransportSE androidHttpTransport = new HttpTransportSE(sharedpreferences.getString("AddDoctorUrl", "http://203.0.113.10:8070/ExampleService/")+"SchdulerDayView.asmx", 120000);
                        List<HeaderProperty> headerList = new ArrayList<>();
                        // Asks the server to close the connection after replying, so each send
                        // opens a new connection.
                        headerList.add(new HeaderProperty("Connection", "close"));
                        androidHttpTransport.call(SOAP_ACTION, envelope,headerList);
                        // The cast assumes a simple value. A complex reply throws
                        // ClassCastException, which the catch below logs and reports.
                        response = (SoapPrimitive) envelope.getResponse();
                        if (response != null) {

                            // Only the exact reply "OK" counts as success, and any other text is
                            // shown to the user as the failure reason.
                            if (response.toString().equals("OK")) {
                                db.open();
                                // The record is marked sent by its id on the worker thread before
                                // the UI reload, so that the reload already sees the new status.
                                db.updateAddNewDocIsSend(docNews.get(position).getId() );
                                db.close();

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("New Customer Successfully Added");

                                        db.open();
                                        docNews = db.getAddNewDoc();
                                        db.close();
                                        // The current listener is carried over because a new
                                        // adapter starts with none, and without this step taps
                                        // would stop working after the first successful send.
                                        SavedNewDoc_Adapter.OnItemClickListener onItemClick = savedNewDocAdapter.onItemClickListener;
                                        savedNewDocAdapter = new SavedNewDoc_Adapter(SavedNewDoctors.this, docNews);
                                        savedNewDocAdapter.setOnItemClickListener(onItemClick);
                                        recycler_view_farmer_new_add.setAdapter(savedNewDocAdapter);

                                    }
                                });

                            } else {
                                // Copied into a final local so the UI runnable can read it.
                                final String msg = response.toString();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        alert("Customer not sent: " + msg);
                                    }
                                });
                            }
                        }
                        progDailog.dismiss();

                    }
                } catch (final Exception ex) {
                    // Dismissed here as well because an exception skips the dismiss in the try
                    // block.
                    progDailog.dismiss();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    Calendar cal = Calendar.getInstance();
                    // Builds the stack frames as text, one per line.
                    String ee=loopToStackTrace(ex,"");
                    // The log entry holds a timestamp, the screen name, the message and the stack
                    // frames in two forms: joined lines and the array's toString.
                    ExtraClass.Log(" <<<DateTime : "+dateFormat.format(cal.getTime()) + "\n, Screen : SavedNewDoc\n, Error : " + ex.getMessage()+"\n, Line:"+ee+"\n, StackTrace : "+Arrays.toString(ex.getStackTrace())+ "\n\n>>> ", "");
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dialogs must be created on the UI thread, so the report prompt is
                            // posted there.
                            AlertForReport("An unwanted exception has occured use send button to report the issue");
                        }
                    });
                }
            }
        }.start();


    }
    public void alert(String msg) {

        // Prefixing "" turns a null message into the text "null" instead of failing.
        Toast.makeText(SavedNewDoctors.this, ""+msg, Toast.LENGTH_SHORT).show();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides every listed item, leaving menubottom and any other items in the menu visible.
        menu.findItem(R.id.refresh).setVisible(false);
        menu.findItem(R.id.sampledetails).setVisible(false);
        menu.findItem(R.id.unplan).setVisible(false);
        menu.findItem(R.id.att1).setVisible(false);
        menu.findItem(R.id.newdoctors).setVisible(false);
        menu.findItem(R.id.savedata).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);

        if (sharedpreferences.contains("username")) {
            String username = sharedpreferences.getString("username", null);

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The bottom-sheet item opens ExtraClass.BottomSheet, and every other item falls
            // through to the default handling.
            case R.id.menubottom:

                ExtraClass.BottomSheet(SavedNewDoctors.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void stoppingServiceAndLogout() {

        // commit writes the flag synchronously to the service preferences file.
        settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();

    }

    public  void AlertForReport(String msg) {
        LayoutInflater li = LayoutInflater.from(SavedNewDoctors.this);
        View promptsView = li.inflate(R.layout.dialog_custom_error_report, null);

        new AlertDialog.Builder(SavedNewDoctors.this).setTitle("Error").setCancelable(false).setView(promptsView)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                        // Logs are kept in a ProSafeLogs folder under the external cache
                        // directory; mkdirs also creates any missing parent folders.
                        File temp=new File(getExternalCacheDir()+"/ProSafeLogs");
                        if (!temp.exists()) {
                            temp.mkdirs();
                        }
                        // There is one log file per day, named from the ddMMyyyy pattern, so the
                        // attachment is always today's file.
                        String datee=new SimpleDateFormat("ddMMyyyy").format(new Date());
                        String fileName="Logs_"+datee+".log";
                        File tempFile = new File(temp.getPath() + File.separator + fileName);
                        // When today's file does not exist yet, ExtraClass.Log is called with
                        // empty text before the path is attached.
                        if (!tempFile.exists()){
                            ExtraClass.Log("","" );
                        }
                        List<String> attachmentPaths = new ArrayList<>();
                        attachmentPaths.add(tempFile.getAbsolutePath());

                            // The subject carries the same day stamp. Any exception while building
                            // or sending the report ends in the toast below.
                            ExtraClass.sendReport(SavedNewDoctors.this,"ProSafe Android Application Log of "+datee,"find the attached log file",attachmentPaths);
                        }
                        catch (Exception e){
                            Toast.makeText(SavedNewDoctors.this, "Error to show Report Dialog", Toast.LENGTH_LONG).show();

                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }  public String loopToStackTrace(Exception ex,String value){
        // Appends each frame on a new line after the given prefix; with an empty prefix and three
        // frames the result is a newline, frame one, a newline, frame two, a newline and frame
        // three.
        for (int i = 0; i < ex.getStackTrace().length; i++) {
            value+="\n"+ex.getStackTrace()[i];
        }
        return value;
    }

}
