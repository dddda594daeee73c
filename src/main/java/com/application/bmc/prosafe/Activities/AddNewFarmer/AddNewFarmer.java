/*
 * Lists locally stored farmer records in a two-column grid, lets the user add a farmer through a
 * dialog fragment, and uploads a record by writing its JSON to a file and POSTing that file to the
 * UploadNewFarmer endpoint. The activity and its nested Frag_AddNewFarmer share the static
 * farmerNewAdds list and a grid adapter, and both refill that list from Database after each insert
 * or sync. Records saved offline carry the status "NotSynced", and tapping one in the grid uploads
 * it. A "DataSaved" reply turns it into "Synced". Each upload runs in an AsyncTask whose worker
 * thread calls writeToFile.
 */
package com.application.bmc.prosafe.Activities.AddNewFarmer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.AddNewFarmer.Adapter.FarmerListAdapter;
import com.application.bmc.prosafe.Activities.AddNewFarmer.Models.FarmerNewAdd;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.DocNewAdapters;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.ImgViewAdapterDoc;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.AddNewFarmerJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.Cities;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CustomerTypes;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocClassesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.ImgViewDoc;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The activity half handles the grid and re-sending stored records. The nested Frag_AddNewFarmer
 * collects a new farmer, and each half has its own BackgroundTask and writeToFile. Much UI state
 * sits in instance fields, and only farmerNewAdds and list are static.
 */
public class AddNewFarmer extends AppCompatActivity {
    Button sendBtn;
    /**
     * Static so the nested fragment can clear and refill the same list instance the grid adapter
     * displays. It is loaded from Database in onCreate, reloaded in place before each upload, and
     * refilled after each local save. The activity's sync success path assigns a fresh list to it
     * instead, and for that reason also builds a new adapter over that list.
     */
    public  static List<FarmerNewAdd> farmerNewAdds;
    Button clse, sendbutton;
    EditText ed_doc_name, ed_doc_address, ed_doc_phone_num, farmercast, chakmoza, landholding, croptype, cropacreage;
    /**
     * Receives the outgoing JSON and the raw reply text from writeToFile, plus the messages of any
     * JSON or IO exception raised there.
     */
    private final Logger LOG = LoggerFactory.getLogger(" EXEPLANNED_FRAG_NEW_DOC_SCREEN ");
    RadioGroup group;
    Database db;
    int genderSelection = -1;
    Boolean isInternetPresent = false;
    DocNew addDoc;    SharedPreferences sharedpreferences, settings_bmcService;
    Spinner farmertype, farmerclass, city;
    DocNewAdapters docNewAdapters;
    RecyclerView recycler_view_doc_new_add, recyclerViewImg;
    ArrayList<DocClassesModel> docClasses;
    List<DocNew> docNews, docNewsAll;
    List<Cities> cities;
    List<String> citiesId = new ArrayList<>();
    ArrayList<String> docClassesId;
    Gson gson;
    Type collectionType;
    ConnectionDetector cd;
    ImgViewAdapterDoc adapter;
    List<ImgViewDoc> statusList;
    List<AddNewFarmerJson> addNewFarmerJsons;
    private static String NAMESPACE = "http://tempuri.org/";
    private static String METHOD_NAME = "UploadNewFarmer";
    private static String SOAP_ACTION = NAMESPACE + METHOD_NAME;
    /**
     * Static so code outside an instance method can reach the grid; the activity's sync success
     * path swaps a new adapter onto it.
     */
    public  static RecyclerView list;
    FarmerListAdapter farmerListAdapter;
    FloatingActionButton add_new_farmer;
    /**
     * Position of the last tapped grid item. The dialog's Yes handler reads it after the list has
     * been reloaded from Database, so the record sent is whatever sits at that position in the
     * refreshed list.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the grid from every stored farmer, then wires two entry points: tapping a row
        // uploads it, and the floating button opens the add dialog. All setup sits in one try, so
        // a failure part way, such as a null view, ends in a single toast and leaves the later
        // wiring undone.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_farmer);
        try {
            // This store supplies "empid" and "BaseUrl" to writeToFile and "username" to
            // onPrepareOptionsMenu; the second store is only written by stoppingServiceAndLogout.
            sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, MODE_PRIVATE);
            settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
            setTitle("Add New Farmer");
            db = new Database(AddNewFarmer.this);
            cd = new ConnectionDetector(AddNewFarmer.this);
            list = (RecyclerView) findViewById(R.id.list);
            add_new_farmer = findViewById(R.id.add_new_farmer);
            // Two items per row; the adapter receives the same list object held in the static
            // field, so later clear/addAll calls on that field show up after a notify.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            list.setLayoutManager(gridLayoutManager);
            // Database is opened only around each read or write and closed right after; every
            // caller in this file uses the same open, call, close pattern, including calls from
            // the worker thread.
            db.open();
            farmerNewAdds = db.getAllFarmerNewAdd();
            farmerListAdapter = new FarmerListAdapter(this, farmerNewAdds);
            list.setAdapter(farmerListAdapter);
            db.close();

            // Only onItemClick does anything; the delete and update callbacks required by the
            // adapter's listener interface are left empty.
            farmerListAdapter.setOnItemClickListener(new FarmerListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                try {
                    // A tap on an empty list does nothing; otherwise the position is remembered in
                    // index for the dialog handler that runs later.
                    if(farmerNewAdds.size()==0){

                    }else{
                        index = position;
                        // Status strings are compared exactly and are case-sensitive. "Synced"
                        // rows are refused with a toast, and any other value gets the confirmation
                        // dialog.
                        if (farmerNewAdds.get(index).getIsExecuted().equals("Synced")) {
                            Toast.makeText(getBaseContext(), "Farmer Already Saved", Toast.LENGTH_LONG).show();
                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddNewFarmer.this);
                            alertDialog.setTitle(farmerNewAdds.get(index).getFarmerName());
                            alertDialog.setMessage("Are you sure you want to add this farmer now ?");
                            alertDialog.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                             // Reloads from Database and refills the shared list
                                             // in place before sending, so the status check below
                                             // uses the stored status at the moment Yes is pressed
                                             // rather than the one shown when the grid was drawn.
                                             // For example, a row that a finished upload has since
                                             // marked "Synced" ends in the "Already Saved" toast
                                             // instead of a second upload.
                                             db.open();
                                             List<FarmerNewAdd> freshFarmers = db.getAllFarmerNewAdd();
                                             db.close();
                                             farmerNewAdds.clear();
                                             farmerNewAdds.addAll(freshFarmers);
                                             farmerListAdapter.notifyDataSetChanged();
                                             gson = new Gson();
                                             // Only "NotSynced" rows are uploaded. The stored
                                             // record is copied field by field into an
                                             // AddNewFarmerJson, and the argument order must match
                                             // that constructor. It is wrapped in a one-element
                                             // list and serialized with Gson, so the body is a
                                             // JSON array holding a single object.
                                             if (farmerNewAdds.get(index).getIsExecuted().equals("NotSynced")) {
                                                 FarmerNewAdd addNewFarmerJson = farmerNewAdds.get(index);
                                                 addNewFarmerJsons = new ArrayList<>();
                                                 AddNewFarmerJson addNewFarmerJson1 = new AddNewFarmerJson(addNewFarmerJson.getFarmerName(), addNewFarmerJson.getFarmerGender(), addNewFarmerJson.getFarmerAddress(), addNewFarmerJson.getFarmerCity(), addNewFarmerJson.getFarmerMobileNumber(), addNewFarmerJson.getFarmerClass(), addNewFarmerJson.getFarmerEmp(), addNewFarmerJson.getFarmerCreadtedDate(), addNewFarmerJson.getFarmerType(), addNewFarmerJson.getFarmerCast(), addNewFarmerJson.getFarmerChakMoza(), addNewFarmerJson.getFarmerLandHolding(), addNewFarmerJson.getFarmerCropType(), addNewFarmerJson.getFarmerCropAcreage(), addNewFarmerJson.getImagefileNameObject(),addNewFarmerJson.getFarmerCropType1(),addNewFarmerJson.getFarmerCropAcreage1(),addNewFarmerJson.getFarmerCropType2(),addNewFarmerJson.getFarmerCropAcreage2());
                                                 addNewFarmerJsons.add(addNewFarmerJson1);
                                                 collectionType = new TypeToken<List<AddNewFarmerJson>>() {}.getType();
                                                 String str = gson.toJson(addNewFarmerJsons, collectionType);
                                                 // Passes the JSON as params[0] and the local farmer
                                                 // id as params[1]. writeToFile hands that id to
                                                 // updateFarmerNewAdd when the server reports
                                                 // success. callJsonToSend keeps the unserialized
                                                 // object for that rebuild.
                                                 new BackgroundTask(AddNewFarmer.this, addNewFarmerJsons.get(0)).execute(str, addNewFarmerJson.getFarmerId());
                                             } else {
                                                 // A status that is neither "NotSynced" nor "Synced"
                                                 // falls through to an error dialog titled "Error in
                                                 // Call !".
                                                 if (farmerNewAdds.get(index).getIsExecuted().equals("Synced")) {
                                                     Toast.makeText(getBaseContext(), "Farmer Already Saved", Toast.LENGTH_LONG).show();
                                                 } else {
                                                     AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddNewFarmer.this);
                                                     alertDialog.setTitle("Error in Call !");
                                                     alertDialog.setMessage("Delete this call now ?");
                                                     alertDialog.setPositiveButton("Yes",
                                                             new DialogInterface.OnClickListener() {
                                                                 public void onClick(DialogInterface dialog, int which) {

                                                                 }
                                                             });
                                                     alertDialog.setNegativeButton("No",
                                                             new DialogInterface.OnClickListener() {
                                                                 public void onClick(DialogInterface dialog, int which) {
                                                                     dialog.cancel();
                                                                 }
                                                             });
                                                     AlertDialog alert = alertDialog.create();
                                                     // Taps outside are ignored, so only the dialog's
                                                     // buttons close it.
                                                     alert.setCanceledOnTouchOutside(false);
                                                     alert.show();
                                                 }
                                             }
                                        }

                                    });
                            alertDialog.setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = alertDialog.create();
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        }
                    }
                }catch (Exception e){
                    // Only exceptions raised while checking the row and building or showing the
                    // dialog land here. The Yes handler runs later, outside this try.
                    Toast.makeText(getBaseContext(), "Something went wrong please try again", Toast.LENGTH_LONG).show();

                }

                                }

                @Override
                public void onDeleteClick(View view, int position) {

                }

                @Override
                public void onUpdateClick(View view, int position) {

                }
            });

            // Removes any earlier fragment tagged "dialog" and records the transaction on the back
            // stack before showing a fresh Frag_AddNewFarmer. An older dialog with that tag is
            // replaced rather than stacked.
            add_new_farmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = getFragmentManager().findFragmentByTag("dialog");

                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);

                    // Hands this activity and the current grid adapter to the fragment through its
                    // static fields. The 0 is stored in the fragment's arguments under "num".
                    Frag_AddNewFarmer.newInstance(0,AddNewFarmer.this,farmerListAdapter).show(ft, "dialog");

                }
            });
        }catch (Exception e){
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

        }


    /**
     * Does nothing when no view has focus. Otherwise it clears that view's focus and asks the
     * input method manager to hide the soft keyboard for the focused window's token, with
     * HIDE_NOT_ALWAYS.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Always opens DayViewActivity and finishes this activity, instead of returning to whatever
     * screen started it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AddNewFarmer.this, DayViewActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    /**
     * The shared menu resource R.menu.my carries items for many screens. The eight listed here are
     * hidden on this one, and the rest, such as menubottom handled in onOptionsItemSelected, stay
     * as inflated.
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
            String username = sharedpreferences.getString("username", null);

        }

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // menubottom opens the app's bottom sheet through ExtraClass; every other id goes to the
        // default handling.
        if (id == R.id.menubottom) {
            ExtraClass.BottomSheet(AddNewFarmer.this);
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Clears the "isUserLoginChecked" flag in the service preference store. commit writes
     * synchronously, so the flag is on disk when this returns.
     */
    public void stoppingServiceAndLogout() {
        SharedPreferences.Editor editor = settings_bmcService.edit();
        editor.putBoolean("isUserLoginChecked", false);
        editor.commit();
    }

    /**
     * Wraps one re-upload. It shows a non-cancelable progress dialog while writeToFile runs on the
     * worker thread, with the JSON string as the first execute argument and the local farmer id as
     * the second.
     */
    private class BackgroundTask extends AsyncTask<String, String, Void> {

        private ProgressDialog dialog;
        AddNewFarmerJson callJsonToSend;
        /**
         * Any exception while building the progress dialog is swallowed, which leaves dialog null.
         * onPreExecute then fails inside its own try, and onPostExecute checks for null.
         */
        public BackgroundTask(Activity activity, AddNewFarmerJson callJsonToSend) {
            try {
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                this.callJsonToSend=callJsonToSend;
            } catch (Exception e) {

            }

        }

        @Override
        protected void onPreExecute() {
            try {
                dialog.setMessage("Executing Call, please wait.");
                dialog.show();
            } catch (Exception e) {

            }

        }

        /**
         * onPostExecute already runs on the main thread, so runOnUiThread executes the dismissal
         * at once. The isShowing check covers a dialog that never appeared.
         */
        @Override
        protected void onPostExecute(Void result) {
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

        /**
         * writeToFile does all the file and network work and posts its own toasts and grid changes
         * to the main thread. This method returns only after the whole upload and reply handling
         * finish.
         */
        @Override
        protected Void doInBackground(String... params) {
            writeToFile(params[0],callJsonToSend, params[1]);
            return null;
        }
    }
    /**
     * Uploads one stored record. It writes the JSON to a uniquely named text file in the app's
     * external files directory, POSTs that file to the BaseUrl-based endpoint carrying the same
     * file name, unwraps the reply, and acts on each object of the returned JSON array. It runs on
     * the AsyncTask worker, so every toast and adapter change goes through runOnUiThread. The file
     * is deleted in finally whatever the outcome, and the HTTP client's connection manager is shut
     * down.
     */
    private void writeToFile(String Str, AddNewFarmerJson callJsonToSend, String farmerId) {
        File file = null;
        HttpClient httpclient = null;
        try {
            LOG.info("Data  BackgroundTask " + Str);
            // The pattern gives 14 digits in the order month, day, four-digit year, hour on a
            // 12-hour clock, minute and second, followed by "_" and the stored empid. An absent
            // empid is appended as the text "null". The same name is used for the file on disk and
            // in the request path.
            String datenew = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime());
            String filename = datenew + "_" + sharedpreferences.getString("empid", null);
            file = new File(getExternalFilesDir(null), filename + ".txt");
            // An existing file of that name is deleted and recreated, so the body holds only this
            // record's JSON.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android. The
                // stream is closed in finally even if the write fails.
                outputStream.write(Str.getBytes());
            } finally {
                outputStream.close();
            }
            // BaseUrl comes from preferences with a built-in fallback and must end with "/",
            // because the service path is appended directly. trim only strips whitespace at the
            // two ends of the assembled URL.
            String baseurL = sharedpreferences.getString("BaseUrl", "http://backend.example:6012/");
            String url = baseurL + "Webservice/MobileService.svc/UploadNewFarmer/" + filename + ".txt";
            HttpPost httpcall = new HttpPost(url.trim());
            httpcall.setHeader("Content-type", "application/json");
            // The body is the raw file contents. The server receives the JSON text from the file,
            // plus the file name in the URL path.
            httpcall.setEntity(new FileEntity(file, "text/plain"));
            httpclient = new DefaultHttpClient();
            HttpResponse response = null;
            // If execute throws IOException it is only printed and response stays null. The next
            // line's toString then throws NullPointerException, which reaches the final catch and
            // shows "Waiting for server connection".
            try {
                response = httpclient.execute(httpcall);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.i("response", "" + response.toString());
            InputStream inputStream = response.getEntity().getContent();
            // Lines are concatenated without their line breaks, so a reply split across lines
            // becomes one string before unwrapping.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                bufferedReader.close();
            }
            // Drops the first and last character of the reply, such as the quotes around a JSON
            // string value. An empty reply makes deleteCharAt throw
            // StringIndexOutOfBoundsException, which ends in the generic catch and the "Waiting
            // for server connection" toast.
            stringBuilder.deleteCharAt(0);
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            String responseText = stringBuilder.toString();
            LOG.info("Data  BackgroundTask responseText " + responseText);
            try {
                // The file is deleted as soon as the reply has been read; the finally block only
                // deletes it again if it somehow still exists.
                if (file.exists()) {
                    file.delete();
                }
                // Removes every backslash and then URL-decodes, which turns %XX sequences into
                // characters and '+' into spaces. For example, the stripped text
                // [{\"isInsertedSuccessfully\":true,\"ResponseMessage\":\"DataSaved\"}] becomes
                // [{"isInsertedSuccessfully":true,"ResponseMessage":"DataSaved"}] before parsing.
                // A backslash that belongs to the data itself is lost as well.
                JSONArray jsonArray = new JSONArray(URLDecoder.decode(responseText.replace("\\", ""), "UTF-8"));

                // Each array element is handled independently, so a reply with several objects
                // produces one toast per object, and a success object updates the database each
                // time it appears.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getBoolean and getString throw JSONException when a key is absent or has the
                    // wrong type. That ends the loop and shows "Waiting for server connection".
                    boolean isValueFound = jsonObject.getBoolean("isInsertedSuccessfully");
                    // Success needs both the true flag and the exact text "DataSaved";
                    // contentEquals is case-sensitive.
                    if (isValueFound && jsonObject.getString("ResponseMessage").contentEquals("DataSaved")) {
                        // Rebuilds the local record from the object that was sent, rather than
                        // from the reply. It keeps the local FarmerId from params[1] so
                        // updateFarmerNewAdd can target the stored row, and sets the status to
                        // "Synced" with IsServer "No".
                        FarmerNewAdd farmerNewAdd = new FarmerNewAdd();
                        farmerNewAdd.setFarmerId(farmerId);
                        farmerNewAdd.setFarmerName(callJsonToSend.FirstName);
                        farmerNewAdd.setFarmerType(callJsonToSend.doctorType);
                        farmerNewAdd.setFarmerClass(callJsonToSend.Class);
                        farmerNewAdd.setFarmerMobileNumber(callJsonToSend.MobileNumber1);
                        farmerNewAdd.setFarmerAddress(callJsonToSend.Address1);
                        farmerNewAdd.setFarmerCity(callJsonToSend.City);
                        farmerNewAdd.setFarmerCast(callJsonToSend.Cast);
                        farmerNewAdd.setFarmerChakMoza(callJsonToSend.ChakMoza);
                        farmerNewAdd.setFarmerLandHolding(callJsonToSend.LandHolding);
                        farmerNewAdd.setFarmerCropType(callJsonToSend.CropType);
                        farmerNewAdd.setFarmerCropAcreage(callJsonToSend.CROPAcreage);
                        farmerNewAdd.setFarmerCropType1(callJsonToSend.CropType1);
                        farmerNewAdd.setFarmerCropAcreage1(callJsonToSend.CROPAcreage1);
                        farmerNewAdd.setFarmerCropType2(callJsonToSend.CropType2);
                        farmerNewAdd.setFarmerCropAcreage2(callJsonToSend.CROPAcreage2);
                        farmerNewAdd.setImagefileNameObject(callJsonToSend.imagefileNameObject);
                        farmerNewAdd.setFarmerGender(callJsonToSend.Gender);
                        farmerNewAdd.setFarmerEmp(callJsonToSend.EmployeeID);
                        farmerNewAdd.setFarmerCreadtedDate(callJsonToSend.month);
                        farmerNewAdd.setIsExecuted("Synced");
                        farmerNewAdd.setIsServer("No");
                        // This database write happens on the worker thread, while the reload that
                        // follows runs on the main thread.
                        db.open();
                        db.updateFarmerNewAdd(farmerNewAdd);
                        db.close();

                        // Shows the success toast, reloads every farmer into a new list assigned
                        // to the static field, and builds a new adapter on the grid. The new
                        // adapter has no listener, so the tap handler is attached again below with
                        // the same behaviour as in onCreate.
                        AddNewFarmer.this.runOnUiThread(new Runnable() {
                            public void run() {
                                alert("Farmer Added Successfully");
                                //db open
                                db.open();
                                farmerNewAdds = db.getAllFarmerNewAdd();
                                db.close();

                                //adapter call
                                farmerListAdapter = new FarmerListAdapter(AddNewFarmer.this, farmerNewAdds);
                                list.setAdapter(farmerListAdapter);
                                farmerListAdapter.setOnItemClickListener(new FarmerListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        index = position;

                                        if (farmerNewAdds.get(index).getIsExecuted().equals("Synced")) {
                                            Toast.makeText(getBaseContext(), "Farmer Already Saved", Toast.LENGTH_LONG).show();
                                        } else {
                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddNewFarmer.this);
                                            alertDialog.setTitle(farmerNewAdds.get(index).getFarmerName());
                                            alertDialog.setMessage("Are you sure you want to add this farmer now ?");
                                            alertDialog.setPositiveButton("Yes",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Same refresh-then-check sequence as the onCreate
                                                            // handler: the shared list is reloaded in place
                                                            // before index is read, so the status and record
                                                            // come from the database at the moment Yes is
                                                            // pressed.
                                                            db.open();
                                                            List<FarmerNewAdd> freshFarmers = db.getAllFarmerNewAdd();
                                                            db.close();
                                                            farmerNewAdds.clear();
                                                            farmerNewAdds.addAll(freshFarmers);
                                                            farmerListAdapter.notifyDataSetChanged();
                                                            gson = new Gson();
                                                            if (farmerNewAdds.get(index).getIsExecuted().equals("NotSynced")) {
                                                                FarmerNewAdd addNewFarmerJson = farmerNewAdds.get(index);
                                                                addNewFarmerJsons = new ArrayList<>();
                                                                AddNewFarmerJson addNewFarmerJson1 = new AddNewFarmerJson(addNewFarmerJson.getFarmerName(), addNewFarmerJson.getFarmerGender(), addNewFarmerJson.getFarmerAddress(), addNewFarmerJson.getFarmerCity(), addNewFarmerJson.getFarmerMobileNumber(), addNewFarmerJson.getFarmerClass(), addNewFarmerJson.getFarmerEmp(), addNewFarmerJson.getFarmerCreadtedDate(), addNewFarmerJson.getFarmerType(), addNewFarmerJson.getFarmerCast(), addNewFarmerJson.getFarmerChakMoza(), addNewFarmerJson.getFarmerLandHolding(), addNewFarmerJson.getFarmerCropType(), addNewFarmerJson.getFarmerCropAcreage(), addNewFarmerJson.getImagefileNameObject(),addNewFarmerJson.getFarmerCropType1(),addNewFarmerJson.getFarmerCropAcreage1(),addNewFarmerJson.getFarmerCropType2(),addNewFarmerJson.getFarmerCropAcreage2());
                                                                addNewFarmerJsons.add(addNewFarmerJson1);
                                                                collectionType = new TypeToken<List<AddNewFarmerJson>>() {}.getType();
                                                                String str = gson.toJson(addNewFarmerJsons, collectionType);

                                                                // Starts another BackgroundTask for this row, with
                                                                // the JSON and the local id, exactly as the onCreate
                                                                // handler does.
                                                                new BackgroundTask(AddNewFarmer.this, addNewFarmerJsons.get(0)).execute(str, addNewFarmerJson.getFarmerId());
                                                            } else {
                                                                if (farmerNewAdds.get(index).getIsExecuted().equals("Synced")) {
                                                                    Toast.makeText(getBaseContext(), "Farmer Already Saved", Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddNewFarmer.this);
                                                                    alertDialog.setTitle("Error in Call !");
                                                                    alertDialog.setMessage("Delete this call now ?");
                                                                    alertDialog.setPositiveButton("Yes",
                                                                            new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                    dialog.cancel();
                                                                                }
                                                                            });
                                                                    alertDialog.setNegativeButton("No",
                                                                            new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                    dialog.cancel();
                                                                                }
                                                                            });
                                                                    AlertDialog alert = alertDialog.create();
                                                                    alert.setCanceledOnTouchOutside(false);
                                                                    alert.show();
                                                                }
                                                            }
                                                        }

                                                    });
                                            alertDialog.setNegativeButton("No",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.cancel();
                                                        }
                                                    });
                                            AlertDialog alert = alertDialog.create();
                                            alert.setCanceledOnTouchOutside(false);
                                            alert.show();
                                        }
                                    }

                                    @Override
                                    public void onDeleteClick(View view, int position) {

                                    }

                                    @Override
                                    public void onUpdateClick(View view, int position) {

                                    }
                                });

                            }
                        });

                    } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Already Executed")) {
                        AddNewFarmer.this.runOnUiThread(new Runnable() {
                            public void run() {
                                alert("Farmer Added Successfully");
                            }
                        });
                    } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Planned")) {
                        AddNewFarmer.this.runOnUiThread(new Runnable() {
                            public void run() {
                                alert("Call with Selected Farmer Already Planned");
                            }
                        });
                    } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("PreeDays")) {
                        AddNewFarmer.this.runOnUiThread(new Runnable() {
                            public void run() {
                                alert("Call with Selected Farmer cannot be done previous days not allowed");
                            }
                        });
                    } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Not Allowed")) {
                        AddNewFarmer.this.runOnUiThread(new Runnable() {
                            public void run() {
                                alert("Call with Selected Farmer cannot be done due to date");
                            }
                        });

                    } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Meetingandleave")) {
                        AddNewFarmer.this.runOnUiThread(new Runnable() {
                            public void run() {
                                alert("Leave or Other has been marked today");
                            }
                        });

                    } else {
                        AddNewFarmer.this.runOnUiThread(new Runnable() {
                            public void run() {
                                alert("Waiting for server connection");
                            }
                        });

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                AddNewFarmer.this.runOnUiThread(new Runnable() {
                    public void run() {
                        alert("Waiting for server connection");
                    }
                });
                LOG.info("Data  BackgroundTask JSONException  " + e.getLocalizedMessage());
            }
        } catch (IOException e) {
            LOG.info("Data  BackgroundTask IOException  " + e.getLocalizedMessage());
            AddNewFarmer.this.runOnUiThread(new Runnable() {
                public void run() {
                    alert("Waiting for server connection");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AddNewFarmer.this.runOnUiThread(new Runnable() {
                public void run() {
                    alert("Waiting for server connection");
                }
            });
        } finally {
            if (file != null && file.exists()) {
                file.delete();
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

    }


    /**
     * Must run on the main thread; writeToFile always reaches it through runOnUiThread.
     */
    public void alert(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Dialog form that validates a new farmer and then either uploads it at once or stores it
     * locally as "NotSynced". It reaches its host only through the static contexts and
     * farmerListAdapter set by newInstance. It writes into the outer class's static farmerNewAdds
     * list, so the grid behind the dialog shows each new row after a notify.
     */
    public static class Frag_AddNewFarmer extends DialogFragment implements View.OnClickListener {
        Spinner farmertype,farmerclass,city;
        EditText ed_doc_name, ed_doc_address, ed_doc_phone_num,farmercast,chakmoza,landholding,croptype,cropacreage   ,croptype1,cropacreage1,croptype2,cropacreage2;
        Button sendBtn;

        RadioGroup group;
        SharedPreferences sharedpreferences;
        ArrayList<DocClassesModel> docClasses;
        List<DocNew> docNews, docNewsAll;
        List<Cities> cities;
        ArrayList<String> docClassesId;
        ConnectionDetector cd;
        LinearLayout addinfomainlayout;
        File photoFile;
        File mainfile;
        TextView txt2;
        ImageView closebtn;
        String mainImgPaths;
        Database db;
        ImgViewAdapterDoc adapter;
        RecyclerView recyclerViewImg;
        View rootView;
        DocNew addDoc;
        List<ImgViewDoc> statusList;
        List<AddNewFarmerJson> addNewFarmerJsons;
        /**
         * Static fields hold the activity and adapter passed to the most recent newInstance call,
         * and every instance of this fragment shares them.
         */
        static FarmerListAdapter farmerListAdapter;
        private static String NAMESPACE = "http://tempuri.org/";
        private static String METHOD_NAME = "UploadNewFarmer";
        private static String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        List<String> citiesId = new ArrayList<>();
        static Activity contexts;
        private final Logger LOG = LoggerFactory.getLogger(" EXEPLANNED_FRAG_NEW_DOC_SCREEN ");
        int genderSelection = -1;

        DocNewAdapters docNewAdapters;


        RecyclerView recycler_view_doc_new_add;
        Gson gson;
        Type collectionType;
        Boolean isInternetPresent = false;

        // Sorts cities by name
        private Comparator<Cities> ComparatorForSampleDetails = new Comparator<Cities>() {
            @Override
            public int compare(Cities first, Cities second) {
                // String.compareTo orders by UTF-16 code units, so uppercase letters sort before
                // lowercase and a null name would throw NullPointerException. Every name set in
                // FillCity is non-null, and the placeholder is added only after sorting.
                String firstName = first.getCityName();
                String secondName = second.getCityName();
                try {
                    return firstName.compareTo(secondName);
                } catch (NumberFormatException e) {
                    return firstName.compareTo(secondName);
                }
            }
        };


        /**
         * Stores num in the arguments Bundle and keeps the activity and adapter in static fields,
         * since the dialog needs both to build views, reach Database and refresh the grid. Call
         * this rather than the constructor.
         */
        static Frag_AddNewFarmer newInstance(int num, Activity context,FarmerListAdapter farmerListAdapters) {
            Frag_AddNewFarmer f = new Frag_AddNewFarmer();
            // Supply num input as an argument.
            Bundle args = new Bundle();
            args.putInt("num", num);
            f.setArguments(args);
            contexts = context;
            farmerListAdapter =farmerListAdapters;
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Window sizing is applied in onResume because the dialog's window exists and is shown by
         * then. The width of 1000 is in pixels, so its share of the screen varies by device, while
         * the height fills the parent and the dialog is centred.
         */
        @Override
        public void onResume() {
            super.onResume();
            Window window = getDialog().getWindow();
            final int cWidth = 1000;
            final int cHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(cWidth, cHeight);
            int gravity = Gravity.CENTER;
            window.setGravity(gravity);
        }

        /**
         * No title bar, and neither the back key nor outside taps close the dialog. It ends only
         * through the close button or an explicit dismiss after a save or a successful upload.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }

        /**
         * Inflates the form, wires it and fills the three spinners. All lookups and wiring sit in
         * one try, so a failure part way shows a toast and still returns the inflated but partly
         * wired view.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.dialog_add_new_farmer, container, false);
            try {
                db = new Database(contexts);
                cd = new ConnectionDetector(contexts);
                farmertype = (Spinner) rootView.findViewById(R.id.farmertype);
                farmerclass = (Spinner) rootView.findViewById(R.id.farmerclass);
                ed_doc_name = (EditText) rootView.findViewById(R.id.ed_doc_name);
                ed_doc_address = (EditText) rootView.findViewById(R.id.ed_doc_address);
                city = (Spinner) rootView.findViewById(R.id.city);
                ed_doc_phone_num = (EditText) rootView.findViewById(R.id.ed_doc_phone_num);
                farmercast = (EditText) rootView.findViewById(R.id.farmercast);
                chakmoza = (EditText) rootView.findViewById(R.id.chakmoza);
                landholding = (EditText) rootView.findViewById(R.id.landholding);
                croptype = (EditText) rootView.findViewById(R.id.croptype);
                cropacreage = (EditText) rootView.findViewById(R.id.cropacreage);
                croptype1 = (EditText) rootView.findViewById(R.id.croptype1);
                cropacreage1 = (EditText) rootView.findViewById(R.id.cropacreage1);
                croptype2 = (EditText) rootView.findViewById(R.id.croptype2);
                cropacreage2 = (EditText) rootView.findViewById(R.id.cropacreage2);
                sendBtn = (Button) rootView.findViewById(R.id.sendbutton);
                closebtn = rootView.findViewById(R.id.closebtn);
                group = (RadioGroup) rootView.findViewById(R.id.group);
                // The default is checked before the change listener is attached, so the listener
                // never sees it, and genderSelection is set to 0 by hand to match.
                group.check(R.id.male);
                genderSelection = 0;
                sharedpreferences = contexts.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        addinfomainlayout = (LinearLayout) rootView.findViewById(R.id.addinfomainlayout);
        txt2 = (TextView) rootView.findViewById(R.id.keycallinfo);
        // Toggles the extra information section between GONE and VISIBLE and swaps the plus and
        // minus backgrounds to show the state.
        txt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addinfomainlayout.getVisibility() != View.GONE) {
                    // it's visible
                    addinfomainlayout.setVisibility(View.GONE);
                    txt2.setBackgroundResource(R.drawable.plus);
                } else {
                    // either gone or invisible
                    addinfomainlayout.setVisibility(View.VISIBLE);
                    txt2.setBackgroundResource(R.drawable.minus);
                }
            }
        });
        // The programmatic click flips whatever visibility the layout inflated with, so the
        // section starts in the opposite state to the layout's own setting.
        txt2.performClick();

                // Must run after the lookups above, because the fill methods write into the
                // spinners and FillDocType and FilldClasses use db.
                filldropdown();

                sendBtn.setOnClickListener(this);
                closebtn.setOnClickListener(this);

                //GENDER SELECTIONS
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Male maps to 0 and female to 1. executeData sends the value as the string "0" or
            // "1", and any other checked id leaves the previous value.
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.male:
                        genderSelection = 0;
                        break;

                    case R.id.female:
                        genderSelection = 1;
                        break;
                }
            }
        });

                // Add Image work

                statusList = new ArrayList<>();
                // The "+" entry is the add-photo tile and is always kept as the last element. The
                // click, long-click and result handlers all rely on that position.
                statusList.add(new ImgViewDoc("+", null, null));

                recyclerViewImg = (RecyclerView) rootView.findViewById(R.id.recycler_view);
                recyclerViewImg.setHasFixedSize(true);
                LinearLayoutManager llm = new LinearLayoutManager(contexts, LinearLayoutManager.HORIZONTAL, false);
                recyclerViewImg.setLayoutManager(llm);
                adapter = new ImgViewAdapterDoc(contexts, statusList);
                recyclerViewImg.setAdapter(adapter);
                adapter.setOnItemClickListener(new ImgViewAdapterDoc.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Only the last tile reacts. With just the "+" tile (size 1) it opens the
                        // camera. After one photo the list is [photo, "+"] with size 2, so the
                        // toast appears instead, which limits the form to one image.
                        if (position == statusList.size() - 1) {
                            if (statusList.size() < 2) {
                                if (statusList.get(position).getImg_name_str().contentEquals("+")) {
                                    showAttachmentDialog();
                                }
                            } else {
                                Toast toast = Toast.makeText(contexts, "You can't add more images", Toast.LENGTH_SHORT);
                                TextView messagetext = (TextView) toast.getView().findViewById(android.R.id.message);
                                messagetext.setTextColor(Color.WHITE);
                                toast.show();
                            }

                        }
                    }
                });
                adapter.OnItemLongClickListener(new ImgViewAdapterDoc.OnItemLongClickListener() {
                    @Override
                    public void OnItemLongClickListener(View view, int position) {
                        // Long-pressing any tile but the last offers deletion, and the "+" tile
                        // cannot be deleted.
                        if (position != statusList.size() - 1) {
                            OpenDialog("Delete", position, statusList);
                        } else {
                            Toast.makeText(contexts, "You can't delete this", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }catch (Exception e){
                Toast.makeText(contexts, "Something went wrong", Toast.LENGTH_SHORT).show();

            }
                return rootView;
        }
        /**
         * Both buttons use this one handler, told apart by view id: send starts validation, and
         * close dismisses without saving.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sendbutton) {
                executeData();
            }if(view.getId()==R.id.closebtn){
                getDialog().dismiss();
            }
        }
        /**
         * Checks the fields in a fixed order. Type, name, class, address, city and phone come
         * first, and a spinner at position 0 counts as unselected. The crop pairs follow. The
         * first failing check shows its toast and nothing else runs, and passing every check opens
         * the confirmation dialog.
         */
        public void executeData() {
            try {
                if (farmertype.getSelectedItemPosition() == 0) {
                    alert("Provide Farmer Type");

                } else {
                    if (ed_doc_name.getText().toString().equals("")) {
                        alert("Provide Farmer Name");
                    } else {
                        if (farmerclass.getSelectedItemPosition()==0) {
                            alert("Provide Farmer Class");

                        } else {
                            if (ed_doc_address.getText().toString().equals("")) {
                                alert("Provide Farmer Address");

                            } else {
                                if (city.getSelectedItemPosition() == 0) {

                                    alert("Provide Farmer City");

                                } else {
                                    if (ed_doc_phone_num.getText().toString().equals("")) {

                                        alert("Provide Farmer Phone #");

                                    }else {
                                        // Each crop type must come with its acreage and the
                                        // reverse, compared after trimming; the three clauses on
                                        // each side of && test the same emptiness. For example,
                                        // croptype1 "Wheat" with cropacreage1 "  " trims to empty
                                        // and gives the "Crop Acerage 1" toast, while both fields
                                        // empty passes.
                                        if (((croptype.getText().toString().trim().length() != 0) || (!croptype.getText().toString().trim().isEmpty()) || (!croptype.getText().toString().trim().equals(""))) && ((cropacreage.getText().toString().trim().length() == 0) || (cropacreage.getText().toString().trim().isEmpty()) || (cropacreage.getText().toString().trim().equals("")))) {

                                            alert("Provide Crop Acerage as you Selected Crop Type ");
                                        }else if (((croptype1.getText().toString().trim().length() != 0) || (!croptype1.getText().toString().trim().isEmpty()) || (!croptype1.getText().toString().trim().equals(""))) && ((cropacreage1.getText().toString().trim().length() == 0) || (cropacreage1.getText().toString().trim().isEmpty()) || (cropacreage1.getText().toString().trim().equals("")))) {

                                            alert("Provide Crop Acerage 1 as you Selected Crop Type ");
                                        }else if (((croptype2.getText().toString().trim().length() != 0) || (!croptype2.getText().toString().trim().isEmpty()) || (!croptype2.getText().toString().trim().equals(""))) && ((cropacreage2.getText().toString().trim().length() == 0) || (cropacreage2.getText().toString().trim().isEmpty()) || (cropacreage2.getText().toString().trim().equals("")))) {

                                            alert("Provide Crop Acerage 2 as you Selected Crop Type ");
                                        }else if (((cropacreage.getText().toString().trim().length() != 0) || (!cropacreage.getText().toString().trim().isEmpty()) || (!cropacreage.getText().toString().trim().equals(""))) && ((croptype.getText().toString().trim().length() == 0) || (croptype.getText().toString().trim().isEmpty()) || (croptype.getText().toString().trim().equals("")))) {

                                            alert("Provide Crop Type as you Selected Crop Acerage ");
                                        }else if (((cropacreage1.getText().toString().trim().length() != 0) || (!cropacreage1.getText().toString().trim().isEmpty()) || (!cropacreage1.getText().toString().trim().equals(""))) && ((croptype1.getText().toString().trim().length() == 0) || (croptype1.getText().toString().trim().isEmpty()) || (croptype1.getText().toString().trim().equals("")))) {

                                            alert("Provide Crop Type 1 as you Selected Crop Acerage ");
                                        }else if (((cropacreage2.getText().toString().trim().length() != 0) || (!cropacreage2.getText().toString().trim().isEmpty()) || (!cropacreage2.getText().toString().trim().equals(""))) && ((croptype2.getText().toString().trim().length() == 0) || (croptype2.getText().toString().trim().isEmpty()) || (croptype2.getText().toString().trim().equals("")))) {

                                            alert("Provide Crop Type 2 as you Selected Crop Acerage ");
                                        }else {

                                            // The dialog has two buttons and three outcomes. Yes
                                            // uploads at once when the device is online. Yes
                                            // stores the farmer locally as "NotSynced" when it is
                                            // offline. "Save It For Later" always stores locally.
                                            // There is no cancel button, so one of these paths
                                            // always runs.
                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexts);
                                            alertDialog.setTitle("Execute Farmer");
                                            alertDialog.setMessage("Are you sure you want to add this farmer now ? ");
                                            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        // Connectivity is tested when Yes is pressed, not
                                                        // when the form opened.
                                                        isInternetPresent = cd.isConnectingToInternet();
                                                        if (isInternetPresent) {
                                                            // The creation timestamp uses a 24-hour clock,
                                                            // unlike the 12-hour hour field in the upload file
                                                            // name.
                                                            String datetime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                                                            gson = new Gson();
                                                            addNewFarmerJsons = new ArrayList<>();
                                                            String empid = sharedpreferences.getString("empid", null);
                                                            collectionType = new TypeToken<List<ImgViewDoc>>() {}.getType();
                                                            // The image list is serialized into one JSON string
                                                            // and sent as a single field of the record. It
                                                            // includes the trailing "+" placeholder entry.
                                                            String jsonstr = gson.toJson(statusList, collectionType);
                                                            AddNewFarmerJson addNewFarmerJson = new AddNewFarmerJson(ed_doc_name.getText().toString(), Integer.toString(genderSelection), ed_doc_address.getText().toString(), city.getSelectedItem().toString(), ed_doc_phone_num.getText().toString(), farmerclass.getSelectedItem().toString(), empid, datetime, farmertype.getSelectedItem().toString(), farmercast.getText().toString(), chakmoza.getText().toString(), landholding.getText().toString(), croptype.getText().toString(), cropacreage.getText().toString(), jsonstr,croptype1.getText().toString(), cropacreage1.getText().toString(), croptype2.getText().toString(), cropacreage2.getText().toString());
                                                            addNewFarmerJsons.add(addNewFarmerJson);
                                                            collectionType = new TypeToken<List<AddNewFarmerJson>>() {}.getType();
                                                            String str = gson.toJson(addNewFarmerJsons, collectionType);
                                                            // Only one execute argument is passed, because the
                                                            // fragment's writeToFile inserts a new "Synced" row
                                                            // on success and needs no local id.
                                                            new BackgroundTask(contexts, addNewFarmerJsons.get(0)).execute(str);


                                                        } else {

                                                            String datetime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                                                            gson = new Gson();
                                                            addNewFarmerJsons = new ArrayList<>();
                                                            String empid = sharedpreferences.getString("empid", null);
                                                            collectionType = new TypeToken<List<ImgViewDoc>>() {}.getType();
                                                            String jsonstr = gson.toJson(statusList, collectionType);
                                                            AddNewFarmerJson addNewFarmerJson = new AddNewFarmerJson(ed_doc_name.getText().toString(), Integer.toString(genderSelection), ed_doc_address.getText().toString(), city.getSelectedItem().toString(), ed_doc_phone_num.getText().toString(), farmerclass.getSelectedItem().toString(), empid, datetime, farmertype.getSelectedItem().toString(), farmercast.getText().toString(), chakmoza.getText().toString(), landholding.getText().toString(), croptype.getText().toString(), cropacreage.getText().toString(), jsonstr,croptype1.getText().toString(), cropacreage1.getText().toString(), croptype2.getText().toString(), cropacreage2.getText().toString());
                                                            addNewFarmerJsons.add(addNewFarmerJson);
                                                            gson.toJson(addNewFarmerJsons, collectionType);

                                                            // Copies every field into a FarmerNewAdd with status
                                                            // "NotSynced" and IsServer "No". The status makes
                                                            // the row eligible for upload by tapping it in the
                                                            // grid later.
                                                            FarmerNewAdd callsaveOffline = new FarmerNewAdd();
                                                            callsaveOffline.setFarmerName(addNewFarmerJson.FirstName);
                                                            callsaveOffline.setFarmerType(addNewFarmerJson.doctorType);
                                                            callsaveOffline.setFarmerClass(addNewFarmerJson.Class);
                                                            callsaveOffline.setFarmerMobileNumber(addNewFarmerJson.MobileNumber1);
                                                            callsaveOffline.setFarmerAddress(addNewFarmerJson.Address1);
                                                            callsaveOffline.setFarmerCity(addNewFarmerJson.City);
                                                            callsaveOffline.setFarmerCast(addNewFarmerJson.Cast);
                                                            callsaveOffline.setFarmerChakMoza(addNewFarmerJson.ChakMoza);
                                                            callsaveOffline.setFarmerLandHolding(addNewFarmerJson.LandHolding);
                                                            callsaveOffline.setFarmerCropType(addNewFarmerJson.CropType);
                                                            callsaveOffline.setFarmerCropAcreage(addNewFarmerJson.CROPAcreage);
                                                            callsaveOffline.setImagefileNameObject(addNewFarmerJson.imagefileNameObject);
                                                            callsaveOffline.setFarmerGender(addNewFarmerJson.Gender);
                                                            callsaveOffline.setFarmerEmp(addNewFarmerJson.EmployeeID);
                                                            callsaveOffline.setFarmerCreadtedDate(addNewFarmerJson.month);
                                                            callsaveOffline.setIsExecuted("NotSynced");
                                                            callsaveOffline.setIsServer("No");
                                                            callsaveOffline.setFarmerCropType1(addNewFarmerJson.CropType1);
                                                            callsaveOffline.setFarmerCropAcreage1(addNewFarmerJson.CROPAcreage1);
                                                            callsaveOffline.setFarmerCropType2(addNewFarmerJson.CropType2);
                                                            callsaveOffline.setFarmerCropAcreage2(addNewFarmerJson.CROPAcreage2);

                                                            // Inserts the row, then reloads every farmer into
                                                            // the shared list in place and notifies the adapter,
                                                            // so the new row appears in the grid before the
                                                            // dialog closes.
                                                            db.open();
                                                            db.insertFarmerNewAdd(callsaveOffline);
                                                            db.close();
                                                            db.open();
                                                            List<FarmerNewAdd> callsaveOfflines = db.getAllFarmerNewAdd();
                                                            db.close();
                                                            farmerNewAdds.clear();
                                                            farmerNewAdds.addAll(callsaveOfflines);
                                                            farmerListAdapter.notifyDataSetChanged();

                                                            Toast.makeText(contexts, "New Farmer Added in your Local Database", Toast.LENGTH_LONG).show();
                                                            Frag_AddNewFarmer.this.getDialog().dismiss();

                                                        }

                                                    }catch (Exception e){
                                                        Toast.makeText(contexts, "Something went wrong", Toast.LENGTH_LONG).show();

                                                    }
                                                }
                                            });
                                            // Saves locally with the same steps as the offline
                                            // branch of Yes, whatever the connectivity.
                                            alertDialog.setNegativeButton("Save It For Later",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            try {
                                                                String datetime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                                                                gson = new Gson();
                                                                addNewFarmerJsons = new ArrayList<>();
                                                                String empid = sharedpreferences.getString("empid", null);
                                                                collectionType = new TypeToken<List<ImgViewDoc>>() {}.getType();
                                                                String jsonstr = gson.toJson(statusList, collectionType);
                                                                AddNewFarmerJson addNewFarmerJson = new AddNewFarmerJson(ed_doc_name.getText().toString(), Integer.toString(genderSelection), ed_doc_address.getText().toString(), city.getSelectedItem().toString(), ed_doc_phone_num.getText().toString(), farmerclass.getSelectedItem().toString(), empid, datetime, farmertype.getSelectedItem().toString(), farmercast.getText().toString(), chakmoza.getText().toString(), landholding.getText().toString(), croptype.getText().toString(), cropacreage.getText().toString(), jsonstr,croptype1.getText().toString(), cropacreage1.getText().toString(), croptype2.getText().toString(), cropacreage2.getText().toString());
                                                                addNewFarmerJsons.add(addNewFarmerJson);
                                                                gson.toJson(addNewFarmerJsons, collectionType);

                                                                FarmerNewAdd callsaveOffline = new FarmerNewAdd();
                                                                callsaveOffline.setFarmerName(addNewFarmerJson.FirstName);
                                                                callsaveOffline.setFarmerType(addNewFarmerJson.doctorType);
                                                                callsaveOffline.setFarmerClass(addNewFarmerJson.Class);
                                                                callsaveOffline.setFarmerMobileNumber(addNewFarmerJson.MobileNumber1);
                                                                callsaveOffline.setFarmerAddress(addNewFarmerJson.Address1);
                                                                callsaveOffline.setFarmerCity(addNewFarmerJson.City);
                                                                callsaveOffline.setFarmerCast(addNewFarmerJson.Cast);
                                                                callsaveOffline.setFarmerChakMoza(addNewFarmerJson.ChakMoza);
                                                                callsaveOffline.setFarmerLandHolding(addNewFarmerJson.LandHolding);
                                                                callsaveOffline.setFarmerCropType(addNewFarmerJson.CropType);
                                                                callsaveOffline.setFarmerCropAcreage(addNewFarmerJson.CROPAcreage);
                                                                callsaveOffline.setImagefileNameObject(addNewFarmerJson.imagefileNameObject);
                                                                callsaveOffline.setFarmerGender(addNewFarmerJson.Gender);
                                                                callsaveOffline.setFarmerEmp(addNewFarmerJson.EmployeeID);
                                                                callsaveOffline.setFarmerCreadtedDate(addNewFarmerJson.month);
                                                                callsaveOffline.setIsExecuted("NotSynced");
                                                                callsaveOffline.setIsServer("No");
                                                                callsaveOffline.setFarmerCropType1(addNewFarmerJson.CropType1);
                                                                callsaveOffline.setFarmerCropAcreage1(addNewFarmerJson.CROPAcreage1);
                                                                callsaveOffline.setFarmerCropType2(addNewFarmerJson.CropType2);
                                                                callsaveOffline.setFarmerCropAcreage2(addNewFarmerJson.CROPAcreage2);
                                                                db.open();
                                                                db.insertFarmerNewAdd(callsaveOffline);
                                                                db.close();
                                                                db.open();
                                                                List<FarmerNewAdd> callsaveOfflines = db.getAllFarmerNewAdd();
                                                                db.close();
                                                                farmerNewAdds.clear();
                                                                farmerNewAdds.addAll(callsaveOfflines);
                                                                farmerListAdapter.notifyDataSetChanged();
                                                                Toast.makeText(contexts, "New Farmer Added in your Local Database", Toast.LENGTH_LONG).show();
                                                                Frag_AddNewFarmer.this.getDialog().dismiss();

                                                            }catch (Exception e){
                                                                Toast.makeText(contexts, "Something went wrong", Toast.LENGTH_LONG).show();

                                                            }
                                                        }
                                                    });

                                            alertDialog.show();

                                        }

                                    }
                                }

                            }
                        }


                    }


                }
            }catch (Exception e){
                Toast.makeText(contexts, "Something went wrong", Toast.LENGTH_LONG).show();

            }


        }


        // Add Doc Dropdown work

            public void filldropdown() {
            FillCity();
            FillDocType();
            FilldClasses();

        }


        // Add Doc Image work

        public void showAttachmentDialog() {

            // Creates the target file first. If that throws IOException, the camera is never
            // opened.
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    photoFile = createImageFile();

                } catch (IOException e) {

                    Log.i("Test", "IOException");
                    return;
                }

                // The authority is the application's package name plus ".provider", which must
                // match the FileProvider declared for the app, or getUriForFile throws
                // IllegalArgumentException and the outer catch only prints it.
                Uri photoURI = FileProvider.getUriForFile(contexts, contexts.getApplicationContext().getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(contexts, contexts.getApplicationContext().getPackageName() + ".provider", photoFile));
                List<ResolveInfo> resolvedIntentActivities = contexts.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Grants read and write access on the content URI to every activity that can
                // handle the capture intent, so whichever camera app the user picks can write the
                // photo into photoFile.
                for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                    String packageName = resolvedIntentInfo.activityInfo.packageName;
                    contexts.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }

                // Started from the fragment with request code 0, so the result comes back to this
                // fragment's onActivityResult, which checks for 0.
                startActivityForResult(takePictureIntent, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * createTempFile inserts random digits between the prefix and ".jpg", so two photos taken
         * in the same second still get distinct names. The file is created empty in the app's
         * external files directory, and the camera then writes into it.
         */
        private File createImageFile() throws IOException {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = getActivity().getExternalFilesDir(null);
            ContextCompat.checkSelfPermission(contexts, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            File image = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
            );

            return image;
        }


        //Dialogue Box........
        public void OpenDialog(String title, final int position, final List<ImgViewDoc> statusLists) {

            LayoutInflater factory = contexts.getLayoutInflater();
            final AlertDialog mAlertDialog = new AlertDialog.Builder(contexts)
                    .setTitle(title)
                    .setMessage("Are you sure you want to delete this image")
                    .setPositiveButton(android.R.string.ok, null) //Set to null. We override the onclick
                    .setNegativeButton("Cancel", null)
                    .create();
            mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialog) {

                    Button b = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            try {
                                // The position is checked again at confirm time, so a tap that
                                // somehow points at the trailing "+" tile is refused instead of
                                // removing it.
                                if (position != statusLists.size() - 1) {
                                    db.open();

                                    if (statusLists.get(position).getImg_name_str().length() > 0) {

                                        // Removes the stored image row matching the user's empid
                                        // and the image's URI string with the flag "No", then
                                        // drops the tile from the list. The adapter is notified
                                        // after the removal, and the "+" tile stays last.
                                        db.deleteDummyImg(sharedpreferences.getString("empid", ""), statusLists.get(position).getImg_name_uri(), "No");
                                    } else {
                                        db.deleteDummyImg(sharedpreferences.getString("empid", ""), statusLists.get(position).getImg_name_uri(), "No");
                                    }
                                    db.close();
                                    statusLists.remove(position);
                                    adapter.notifyDataSetChanged();
                                    //Dismiss once everything is OK.
                                    dialog.dismiss();
                                } else {
                                    Toast toast = Toast.makeText(contexts, "Not allowed to delete this", Toast.LENGTH_SHORT);
                                    TextView messagetext = (TextView) toast.getView().findViewById(android.R.id.message);
                                    messagetext.setTextColor(Color.WHITE);
                                    toast.show();
                                    dialog.dismiss();
                                }
                            } catch (Exception ex) {
                                Toast.makeText(contexts, "Error in deleting this image", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                ex.printStackTrace();
                            }

                        }
                    });

                    Button c = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            mAlertDialog.show();
        }

        /**
         * Returns the file from the latest createImageFile call. onActivityResult depends on this
         * field, so it is null if the camera was never launched.
         */
        public File getImagePath() {

            return photoFile;

        }

        /**
         * A photo result with RESULT_OK is compressed into the same directory, and the compressed
         * file replaces the original under the original name. The image is then recorded in the
         * database and shown before a fresh "+" tile. A cancelled capture leaves the list
         * unchanged.
         */
        @Override
        public void onActivityResult(final int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 0) {
                if (resultCode == Activity.RESULT_OK) {
                    try {

                        //get File path
                        mainfile = getImagePath();
                        // Takes the part after the last '/', i.e. the bare file name.
                        String mainfilepath = mainfile.getAbsolutePath();
                        String mainfilename = mainfilepath.substring(mainfilepath.lastIndexOf("/") + 1);


                        //remove add photo
                        statusList.remove(statusList.size() - 1);

                        //Main Image work
                        Luban.compress(mainfile, getActivity().getExternalFilesDir(null))
                                .setMaxSize(100)
                                .putGear(4)
                                .launch(new OnCompressListener() {

                                            @Override
                                            public void onSuccess(File file) {
                                                //Success
                                                try {
                                                    // Only when the original is deleted is the
                                                    // compressed file renamed onto its path. If the
                                                    // delete fails, mainfile still names the
                                                    // uncompressed original, and that path is what gets
                                                    // stored and shown.
                                                    if (mainfile.exists()) {
                                                        if (mainfile.delete()) {
                                                            file.renameTo(mainfile);
                                                        }

                                                    }
                                                } catch (Exception e) {
                                                    e.getLocalizedMessage();
                                                }
                                                // For example, a full path ending in
                                                // "/JPEG_20240101_120000_123.jpg" gives just
                                                // "JPEG_20240101_120000_123.jpg".
                                                mainImgPaths = mainfile.getAbsolutePath();
                                                mainImgPaths = mainImgPaths.substring(mainImgPaths.lastIndexOf("/") + 1);
                                                db.open();
                                                // Stores the image against the user's empid with its
                                                // full path, the flags "No" and "2", and the bare
                                                // file name. OpenDialog later deletes by the same
                                                // empid, path and "No".
                                                db.insertDummyImg(sharedpreferences.getString("empid", ""), mainfile.getAbsolutePath(), "No", "2", mainImgPaths);
                                                db.close();

                                                ImgViewDoc imgViewDoc = new ImgViewDoc(mainImgPaths, mainfile.getAbsolutePath(), mainfile);
                                                statusList.add(imgViewDoc);
                                                statusList.add(new ImgViewDoc("+", null, null));
                                                adapter.notifyDataSetChanged();

                                            }

                                            @Override
                                            public void onStart() {
                                                //Not required
                                            }

                                            // On failure no image is added; only the "+" tile
                                            // removed earlier is put back, so the list still ends
                                            // with it.
                                            @Override
                                            public void onError(Throwable e) {
                                                e.printStackTrace();
                                                statusList.add(new ImgViewDoc("+", null, null));
                                                adapter.notifyDataSetChanged();
                                            }

                                        }

                                );
                    } catch (Exception e) {
                        // Only exceptions thrown before compression starts land here. Failures
                        // during compression arrive in onError.
                        Toast.makeText(contexts, "Error Saving Image", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        }


        // Add Doc Dropdown work

        private void FillCity() {
            // Builds 84 cities with ids "1" to "84", sorts them by name and then inserts the
            // "Select City" placeholder with id "0" at index 0. Because the placeholder is added
            // after sorting, it always stays first. Sorting means the ids no longer follow list
            // order, and the spinner shows and submits each entry's toString.
            cities = new ArrayList<Cities>();
            Cities city1 = new Cities();
            city1.setCityId("1");
            city1.setCityName("Karachi");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("2");
            city1.setCityName("Lahore");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("3");
            city1.setCityName("Faisalabad");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("4");
            city1.setCityName("Rawalpindi");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("5");
            city1.setCityName("Multan");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("6");
            city1.setCityName("Hyderabad");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("7");
            city1.setCityName("Peshawar");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("8");
            city1.setCityName("Islamabad");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("9");
            city1.setCityName("Quetta");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("10");
            city1.setCityName("Sargodha");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("11");
            city1.setCityName("Sialkot");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("12");
            city1.setCityName("Bahawalpur");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("13");
            city1.setCityName("Sukkur");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("14");
            city1.setCityName("Jhang");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("15");
            city1.setCityName("Shekhupura");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("16");
            city1.setCityName("Mardan");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("17");
            city1.setCityName("Gujrat");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("18");
            city1.setCityName("Larkana");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("19");
            city1.setCityName("Kasur");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("20");
            city1.setCityName("Rahim Yar Khan");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("21");
            city1.setCityName("Sahiwal");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("22");
            city1.setCityName("Okara");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("23");
            city1.setCityName("Wah Cantonment");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("24");
            city1.setCityName("Dera Ghazi Khan");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("25");
            city1.setCityName("Mingora");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("26");
            city1.setCityName("Mirpur Khas");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("27");
            city1.setCityName("Chiniot");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("28");
            city1.setCityName("Nawabshah");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("29");
            city1.setCityName("Kamoke");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("30");
            city1.setCityName("Burewala");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("31");
            city1.setCityName("Jhelum");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("32");
            city1.setCityName("Sadiqabad");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("33");
            city1.setCityName("Khanewal");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("34");
            city1.setCityName("Hafizabad");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("35");
            city1.setCityName("Kohat");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("36");
            city1.setCityName("Jacobabad");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("37");
            city1.setCityName("Shikarpur");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("38");
            city1.setCityName("Muzaffargarh");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("39");
            city1.setCityName("Khanpur");
            cities.add(city1);
            city1 = new Cities();
            city1.setCityId("40");
            city1.setCityName("Gojra");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("41");
            city1.setCityName("Abdul Hakim");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("42");
            city1.setCityName("Ahmedpur East");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("43");
            city1.setCityName("Ali Pur");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("44");
            city1.setCityName("Arifwala");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("45");
            city1.setCityName("Badin");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("46");
            city1.setCityName("Bahawalnagar");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("47");
            city1.setCityName("Bhakkar");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("48");
            city1.setCityName("Chishtian");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("49");
            city1.setCityName("D.G.Khan");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("50");
            city1.setCityName("Dadu");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("51");
            city1.setCityName("Daska");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("52");
            city1.setCityName("Depalpur");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("53");
            city1.setCityName("Dharki");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("54");
            city1.setCityName("Gujranwala");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("55");
            city1.setCityName("Haroonabad");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("56");
            city1.setCityName("Jampur");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("57");
            city1.setCityName("Kehror Pacca");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("58");
            city1.setCityName("Khairpur");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("59");
            city1.setCityName("Khipro");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("60");
            city1.setCityName("Kot Addu");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("61");
            city1.setCityName("Layyah");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("62");
            city1.setCityName("Lodhran");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("63");
            city1.setCityName("Mailsi");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("64");
            city1.setCityName("Mandi Bahauddin");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("65");
            city1.setCityName("Mehrabpur");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("66");
            city1.setCityName("Mian Channu");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("67");
            city1.setCityName("Mianwali");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("68");
            city1.setCityName("Mir Pur Mathelo");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("69");
            city1.setCityName("Mirpurkhas");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("70");
            city1.setCityName("Multan 2");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("71");
            city1.setCityName("Narowal");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("72");
            city1.setCityName("Pakpattan");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("73");
            city1.setCityName("Pattoki");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("74");
            city1.setCityName("Piplan");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("75");
            city1.setCityName("R.Y.Khan");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("76");
            city1.setCityName("Rajan Pur");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("77");
            city1.setCityName("Rohri");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("78");
            city1.setCityName("Sadiq Abad");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("79");
            city1.setCityName("Sawat");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("80");
            city1.setCityName("Sheikhupura");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("81");
            city1.setCityName("Shuja Abad");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("82");
            city1.setCityName("Thatta");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("83");
            city1.setCityName("Vehari");
            cities.add(city1);

            city1 = new Cities();
            city1.setCityId("84");
            city1.setCityName("Chichawatni");
            cities.add(city1);

            // The sort reorders by name with the comparator above, so position in the spinner says
            // nothing about the city id.
            Collections.sort(cities, ComparatorForSampleDetails);

            city1 = new Cities();
            city1.setCityId("0");
            city1.setCityName("Select City");
            cities.add(0, city1);

            // ArrayAdapter labels each row with the object's toString, and executeData sends
            // getSelectedItem().toString(). Both therefore depend on how Cities renders itself.
            ArrayAdapter<Cities> CITY_DataAdapter = new ArrayAdapter<Cities>(contexts,R.layout.spinner_item, cities);
            city.setPrompt("Select City");
            city.setAdapter(CITY_DataAdapter);
        }

        public void FillDocType() {
            db.open();
            // The placeholder is inserted into the list Database returned, then that same list
            // backs the adapter. executeData rejects position 0 and sends the selected item's
            // toString as the farmer type.
            List<CustomerTypes> docTypes = db.getCustomerTypes();
            CustomerTypes customerTypes = new CustomerTypes();
            customerTypes.setCustomerid("0");
            customerTypes.setCustomerTypes("Select Type");
            docTypes.add(0, customerTypes);
            db.close();
            ArrayAdapter<CustomerTypes> DOCTYPE_DataAdapter = new ArrayAdapter<>(contexts, android.R.layout.simple_spinner_item, docTypes);

            farmertype.setPrompt("Select Type");

            farmertype.setAdapter(DOCTYPE_DataAdapter);
        }

        /**
         * Builds two parallel lists that both start with a placeholder, so index i in the names
         * matches index i in the ids. For example, the second class from the database sits at
         * position 2 in both, and the spinner shows only the names.
         */
        public void FilldClasses() {
            List<String> docClassesName = new ArrayList<String>();

            docClassesId = new ArrayList<String>();
            docClasses = new ArrayList<>();

            docClassesName.add(0, "Select Class");
            docClassesId.add(0, "Select ClassId");
            db.open();
            docClasses = db.getDocClasses();
            db.close();

            for (int i = 0; i < docClasses.size(); i++) {
                docClassesName.add(docClasses.get(i).getClassName());
                docClassesId.add(docClasses.get(i).getClassId());

            }

            ArrayAdapter<String> DOCCLASS_DataAdapter = new ArrayAdapter<String>(contexts, android.R.layout.simple_spinner_item, docClassesName);
            farmerclass.setAdapter(DOCCLASS_DataAdapter);
        }


        /**
         * Same upload steps as the activity's writeToFile. It differs in four places: it has no
         * local id, success inserts a new "Synced" row, the success path dismisses this dialog and
         * refills the shared list in place, and "Already Executed" is reported as "Farmer Already
         * Added".
         */
        private void writeToFile(String Str, AddNewFarmerJson callJsonToSend) {
            File file = null;
            HttpClient httpclient = null;
            try {
                LOG.info("Data  BackgroundTask " + Str);
                // Same 14-digit month, day, year, 12-hour clock, minute and second name as the
                // activity version, followed by "_" and the empid.
                String datenew = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime());

                String filename = datenew + "_" + sharedpreferences.getString("empid", null);

                // getActivity() is read on the worker thread, so the fragment must still be
                // attached when the upload starts.
                file = new File(getActivity().getExternalFilesDir(null), filename + ".txt");


                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }

                FileOutputStream outputStream = new FileOutputStream(file);

                try {
                    outputStream.write(Str.getBytes());

                } finally {
                    outputStream.close();
                }


                String baseurL = sharedpreferences.getString("BaseUrl", "http://backend.example:6012/");
                String url = baseurL + "Webservice/MobileService.svc/UploadNewFarmer/" + filename + ".txt";
                HttpPost httpcall = new HttpPost(url.trim());
                httpcall.setHeader("Content-type", "application/json");
                httpcall.setEntity(new FileEntity(file, "text/plain"));
                httpclient = new DefaultHttpClient();

                // As in the activity version, a failed execute leaves response null, and the
                // NullPointerException on the next line reaches the generic catch and its "Waiting
                // for server connection" toast.
                HttpResponse response = null;
                try {
                    response = httpclient.execute(httpcall);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.i("response", "" + response.toString());
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line = "";
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                } finally {
                    bufferedReader.close();
                }

                // Strips the first and last character of the reply and then removes backslashes
                // before URL-decoding, exactly as in the activity version. An empty reply throws
                // and ends in the generic catch.
                stringBuilder.deleteCharAt(0);
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                String responseText = stringBuilder.toString();
                LOG.info("Data  BackgroundTask responseText " + responseText);
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    JSONArray jsonArray = new JSONArray(URLDecoder.decode(responseText.replace("\\", ""), "UTF-8"));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        boolean isValueFound = jsonObject.getBoolean("isInsertedSuccessfully");
                        // Success inserts a fresh row marked "Synced". Nothing is stored for this
                        // farmer until the server confirms, so a failed online upload leaves no
                        // local copy.
                        if (isValueFound && jsonObject.getString("ResponseMessage").contentEquals("DataSaved")) {
                            FarmerNewAdd callsaveOffline = new FarmerNewAdd();
                            callsaveOffline.setFarmerName(callJsonToSend.FirstName);
                            callsaveOffline.setFarmerType(callJsonToSend.doctorType);
                            callsaveOffline.setFarmerClass(callJsonToSend.Class);
                            callsaveOffline.setFarmerMobileNumber(callJsonToSend.MobileNumber1);
                            callsaveOffline.setFarmerAddress(callJsonToSend.Address1);
                            callsaveOffline.setFarmerCity(callJsonToSend.City);
                            callsaveOffline.setFarmerCast(callJsonToSend.Cast);
                            callsaveOffline.setFarmerChakMoza(callJsonToSend.ChakMoza);
                            callsaveOffline.setFarmerLandHolding(callJsonToSend.LandHolding);
                            callsaveOffline.setFarmerCropType(callJsonToSend.CropType);
                            callsaveOffline.setFarmerCropAcreage(callJsonToSend.CROPAcreage);
                            callsaveOffline.setImagefileNameObject(callJsonToSend.imagefileNameObject);
                            callsaveOffline.setFarmerGender(callJsonToSend.Gender);
                            callsaveOffline.setFarmerEmp(callJsonToSend.EmployeeID);
                            callsaveOffline.setFarmerCreadtedDate(callJsonToSend.month);
                            callsaveOffline.setIsExecuted("Synced");
                            callsaveOffline.setIsServer("No");
                            callsaveOffline.setFarmerCropType1(callJsonToSend.CropType1);
                            callsaveOffline.setFarmerCropAcreage1(callJsonToSend.CROPAcreage1);
                            callsaveOffline.setFarmerCropType2(callJsonToSend.CropType2);
                            callsaveOffline.setFarmerCropAcreage2(callJsonToSend.CROPAcreage2);
                            db.open();
                            db.insertFarmerNewAdd(callsaveOffline);
                            db.close();

                            // Dismisses the dialog and then refills the shared list in place. The
                            // grid adapter passed through newInstance shows the new row after the
                            // notify.
                            contexts.runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Farmer Added Successfully");
                                    Frag_AddNewFarmer.this.getDialog().dismiss();
                                    //db open
                                    db.open();
                                    List<FarmerNewAdd> callsaveOfflines = db.getAllFarmerNewAdd();
                                    db.close();
                                    farmerNewAdds.clear();
                                    farmerNewAdds.addAll(callsaveOfflines);
                                    farmerListAdapter.notifyDataSetChanged();

                                }
                            });

                        } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Already Executed")) {
                            contexts.runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Farmer Already Added");
                                }
                            });
                        } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Planned")) {
                            contexts.runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Call with Selected Farmer Already Planned");
                                }
                            });
                        } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("PreeDays")) {
                            contexts.runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Call with Selected Farmer cannot be done previous days not allowed");
                                }
                            });
                        } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Not Allowed")) {
                            contexts.runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Call with Selected Farmer cannot be done due to date");
                                }
                            });

                        } else if (!isValueFound && jsonObject.getString("ResponseMessage").contentEquals("Meetingandleave")) {
                            contexts.runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Leave or Other has been marked today");
                                }
                            });

                        } else {
                            contexts.runOnUiThread(new Runnable() {
                                public void run() {
                                    alert("Waiting for server connection");
                                }
                            });

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    contexts.runOnUiThread(new Runnable() {
                        public void run() {
                            alert("Waiting for server connection");
                        }
                    });
                    LOG.info("Data  BackgroundTask JSONException  " + e.getLocalizedMessage());
                }
            } catch (IOException e) {
                LOG.info("Data  BackgroundTask IOException  " + e.getLocalizedMessage());
                contexts.runOnUiThread(new Runnable() {
                    public void run() {
                        alert("Waiting for server connection");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                contexts.runOnUiThread(new Runnable() {
                    public void run() {
                        alert("Waiting for server connection");
                    }
                });
            } finally {
                if (file != null && file.exists()) {
                    file.delete();
                }
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }

        }

        /**
         * Uses the host activity from the static field, so it still works while the dialog's own
         * views are gone, as long as that activity exists.
         */
        public void alert(String message) {
            Toast toast = Toast.makeText(contexts, message, Toast.LENGTH_LONG);
            toast.show();
        }

        /**
         * Inner, not static, so doInBackground can call this fragment's writeToFile. It takes a
         * single execute argument, the JSON string, and callJsonToSend carries the unserialized
         * record for the success insert.
         */
        public class BackgroundTask extends AsyncTask<String, String, Void> {

            private ProgressDialog dialog;
            AddNewFarmerJson callJsonToSend;
            public BackgroundTask(Activity activity, AddNewFarmerJson callJsonToSend) {
                try {
                    dialog = new ProgressDialog(activity);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    this.callJsonToSend=callJsonToSend;
                } catch (Exception e) {

                }

            }

            @Override
            protected void onPreExecute() {
                try {
                    dialog.setMessage("Executing Call, please wait.");
                    dialog.show();
                } catch (Exception e) {

                }

            }

            /**
             * Already on the main thread; runOnUiThread through the static activity runs the
             * dismissal immediately, and the null and isShowing checks cover a dialog that never
             * appeared.
             */
            @Override
            protected void onPostExecute(Void result) {
                try {
                    contexts.runOnUiThread(new Runnable() {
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

            /**
             * Runs the whole upload on the worker thread. Only params[0] is used, and writeToFile
             * posts all UI feedback itself.
             */
            @Override
            protected Void doInBackground(String... params) {
                writeToFile(params[0],callJsonToSend);
                return null;
            }
        }



    }

}
