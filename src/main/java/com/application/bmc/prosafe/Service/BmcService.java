/*
 * A started service that runs a repeating timer on the main thread. On each tick it checks
 * connectivity and a login flag, then uploads two kinds of locally stored records to a web
 * service: calls not yet executed, and newly added farmers. Each upload serializes its list to
 * JSON, writes it to a text file in the app's external files directory and POSTs that file. The
 * server replies with a JSON array whose entries point back into the sent list by index, and the
 * matching local rows are updated. Progress is signalled through the "isServiceSendingData"
 * preference, which is set true when work starts and reset false when it ends or fails.
 */
package com.application.bmc.prosafe.Service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.application.bmc.prosafe.Activities.AddNewFarmer.Models.FarmerNewAdd;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.AddNewFarmerJson;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.SyncImages.SyncImgAuto;
import com.application.bmc.prosafe.SyncImages.beans.SyncImages;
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
import java.util.Arrays;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BmcService extends Service {

    Activity activityy;
    /**
     * Refreshed on every tick from a new ConnectionDetector; only the value from the current tick
     * decides whether an upload is attempted.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    String _issend;
    /**
     * Filled by getDataFromDb. BackgroundTask captures this reference when it is constructed, and
     * the server's CallNo values are positions in this list.
     */
    List<CallJsonToSend> callslist;
    Gson gson;
    /**
     * Shared by both uploads. getDataFromDb sets it to the call-list type and
     * BackgroundTaskAddNewFarmer sets it to the farmer-list type. BackgroundTask reads the field
     * when its background work runs, not when it is created.
     */
    Type collectionType;
    /**
     * farmerNewAdds and addNewFarmerJsons are parallel lists built in the same loop, so index i
     * refers to the same farmer in both. The server's RecordNo indexes both lists.
     */
    List<FarmerNewAdd> farmerNewAdds;
    List<AddNewFarmerJson> addNewFarmerJsons;
    List<SyncImages> syncImages;
    /**
     * Assigned in onStartCommand. Every other method and both tasks read it, so it must be set
     * before they run.
     */
    SharedPreferences settings_bmcService;
    private int year;
    private int month;
    private int day;
    String date;
    /**
     * Opened and closed around each query rather than held open. Each background task creates its
     * own Database instance.
     */
    Database db = new Database(MainApplication.getAppContext());
    private static int DEFAULT_SERVICE_INTERVAL_MS = 1800000; //1800000 = 30 min

    private final Logger LOG = LoggerFactory.getLogger(" EXEPLANNED_FRAG_NEW_DOC_SCREEN ");

    /**
     * The ExtraClass.MyPREFERENCES file that supplies "BaseUrl". It is assigned only in
     * loginAndDataChecking, before either task is started, and both tasks read it.
     */
    SharedPreferences sharedPreferences;
    /**
     * handler and runnable together form the repeating loop. onStartCommand replaces both and
     * onDestroy cancels the pending post.
     */
    Handler handler;

    Runnable runnable;

    public BmcService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        try {

            System.out.println("BmcService onDestroy ");

            // If onStartCommand never ran, handler is still null; the resulting exception is
            // caught below, so destruction still completes.
            handler.removeCallbacks(runnable);

            System.out.println("BmcService handler stopped");

        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The timer interval, login flag, "empid" and the sending flag all live in this preference
        // file.
        settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        System.out.println("BmcService onStartCommand ");

        LOG.info("BmcService Started ");

        // One loop per service: the pending run is dropped before a new one is posted
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // One tick: if online, run the login check and uploads; if offline, clear the sending
        // flag. In both cases the runnable reposts itself.
        runnable = new Runnable() {
            @Override
            public void run() {

                //Check Internet
                cd = new ConnectionDetector(MainApplication.getAppContext());
                isInternetPresent = cd.isConnectingToInternet();
                System.out.println("BmcService isInternetPresent " + isInternetPresent);

                if (isInternetPresent) {

                    System.out.println("BmcService isInternetPresent " + isInternetPresent + " and ExtraClass Service Value ");
                    LOG.info("BmcService isInternetPresent " + isInternetPresent );

                    loginAndDataChecking();
                } else {

                    LOG.info("BmcService isInternetPresent " + isInternetPresent );

                    System.out.println("BmcService isInternetPresent " + isInternetPresent + " and ExtraClass Service Value ");
                    // Clearing the flag while offline stops the sending state from appearing stuck
                    // after connectivity is lost.
                    SharedPreferences.Editor editor = settings_bmcService.edit();
                    editor.putBoolean("isServiceSendingData", false);
                    editor.commit();
                }


                //Runs again after the configured service timer
                handler.postDelayed(runnable, settings_bmcService.getInt("serviceTimer", DEFAULT_SERVICE_INTERVAL_MS));
            }
        };

        // The no-argument Handler binds to the Looper of the calling thread. onStartCommand runs
        // on the main thread, so every tick, including the database reads in getDataFromDb, runs
        // there. Only the network work moves to AsyncTask.
        handler = new Handler();
        // The first tick happens after one full interval, not immediately. With no "serviceTimer"
        // value the delay is 1800000 ms, which is 30 × 60 × 1000. The interval is re-read on every
        // repost, so a changed value applies from the next cycle.
        handler.postDelayed(runnable, settings_bmcService.getInt("serviceTimer", DEFAULT_SERVICE_INTERVAL_MS));

        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then builds a fresh loop.
        return START_STICKY;
    }

    /**
     * Uploads only when the "isUserLoginChecked" preference is true. It then marks sending as
     * true, stores the sync time as "lastSyncTime" in dd/MM/yyyy HH:mm:ss form, loads the base URL
     * preferences and starts both uploads.
     */
    public void loginAndDataChecking() {

        if (settings_bmcService.getBoolean("isUserLoginChecked", false)) {

            // checking for local db call data
            System.out.println("BmcService " + "isUserLoginChecked " + settings_bmcService.getBoolean("isUserLoginChecked", false) + " " + " True");
            LOG.info("BmcService " + "isUserLoginChecked " + settings_bmcService.getBoolean("isUserLoginChecked", false));
            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putBoolean("isServiceSendingData", true);
            editor.commit();


            LOG.info("BmcService " +"isServiceSendingData "+ settings_bmcService.getBoolean("isServiceSendingData", false));

            System.out.println("BmcService "+"isServiceSendingData "+ settings_bmcService.getBoolean("isServiceSendingData", false));

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

            SharedPreferences.Editor editor2 = settings_bmcService.edit();
            editor2.putString("lastSyncTime", currentDateandTime);
            editor2.commit();

            // Must be loaded before the tasks below start, because their doInBackground reads
            // "BaseUrl" from this field.
            sharedPreferences = MainApplication.getAppContext().getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);

            // The two uploads are started back to back as independent AsyncTasks. Each task clears
            // isServiceSendingData when it finishes, regardless of whether the other is still
            // running.
            getDataFromDb();
            getFarmerNewDataFromDb();

            // Constructed only for its side effects; the instance is not kept.
            new SyncImgAuto(MainApplication.getAppContext());

        } else {
            // When not logged in, nothing is read or sent; only the flag is cleared.
            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putBoolean("isServiceSendingData", false);
            editor.commit();

            LOG.info("BmcService " + "isUserLoginChecked " + settings_bmcService.getBoolean("isUserLoginChecked", false));

            System.out.println("BmcService " + "isUserLoginChecked " + settings_bmcService.getBoolean("isUserLoginChecked", false) + " " + " False");

        }

    }

    /**
     * Loads the unexecuted calls, serializes them once for logging, then either starts
     * BackgroundTask or, when the list is empty, clears the sending flag. The database is closed
     * before the task starts; the task reopens its own instance.
     */
    public void getDataFromDb() {

        db.open();
        callslist = db.getOnlyNotExecuteCallsBmcService();
        gson = new Gson();
        // This value stays in the shared field and is reused by BackgroundTask's serialization
        // unless the farmer task overwrites it first.
        collectionType = new TypeToken<List<CallJsonToSend>>() {
        }.getType();
        String callsJson = gson.toJson(callslist, collectionType);

        System.out.println("BmcService getDataFromDb " + callsJson);
        LOG.info("BmcService getDataFromDb " + callsJson);


        db.close();

        // With no calls, the flag is cleared here. getFarmerNewDataFromDb, which runs right after,
        // can set it true again.
        if (callslist.size() > 0) {

            System.out.println("BmcService NotExecuteCalls Size > 0 " + callslist.size());

            LOG.info("BmcService " + "NotExecuteCalls Size " + callslist.size());

            BackgroundTask bk = new BackgroundTask(MainApplication.getAppContext());
            bk.execute();
        } else {
            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putBoolean("isServiceSendingData", false);
            editor.commit();

            System.out.println("BmcService NotExecuteCalls Size " + callslist.size());

            System.out.println("Context " + "isServiceSendingData "+ settings_bmcService.getBoolean("isServiceSendingData", false));

            LOG.info("BmcService " + "NotExecuteCalls Size" + callslist.size());

        }
    }

    /**
     * Copies each local FarmerNewAdd into an AddNewFarmerJson in the same order, then starts
     * BackgroundTaskAddNewFarmer. For example, local rows [A, B] become [jA, jB], so a reply with
     * RecordNo 1 refers to B in both lists. With no rows, nothing is sent and the flag is left as
     * it is.
     */
    public void getFarmerNewDataFromDb() {


        db.open();
        farmerNewAdds = db.getAllFarmerNewAddBmcService();

        LOG.info("BmcService "+"getFarmerNewDataFromDb "+Arrays.toString(farmerNewAdds.toArray()));
        db.close();

        if (farmerNewAdds.size() > 0) {

            // A new list is allocated on each call. A task already constructed on an earlier tick
            // therefore keeps the list it captured, not this one.
            addNewFarmerJsons = new ArrayList<>();

            for (int i = 0; i < farmerNewAdds.size(); i++) {

            FarmerNewAdd farmer = farmerNewAdds.get(i);

                AddNewFarmerJson newDocJson = new AddNewFarmerJson(
                        farmer.getFarmerName()
                        , farmer.getFarmerGender()
                        , farmer.getFarmerAddress()
                        , farmer.getFarmerCity()
                        , farmer.getFarmerMobileNumber()
                        , farmer.getFarmerClass()
                        , farmer.getFarmerEmp()
                        , farmer.getFarmerCreadtedDate()
                        , farmer.getFarmerType()
                        , farmer.getFarmerCast()
                        , farmer.getFarmerChakMoza()
                        , farmer.getFarmerLandHolding()
                        , farmer.getFarmerCropType()
                        , farmer.getFarmerCropAcreage()
                        , farmer.getImagefileNameObject()
                        , farmer.getFarmerCropType1()
                        , farmer.getFarmerCropAcreage1()
                        , farmer.getFarmerCropType2()
                        , farmer.getFarmerCropAcreage2());

                addNewFarmerJsons.add(newDocJson);
            }

            System.out.println("BmcService NotExecuteCalls Size > 0" + farmerNewAdds.size());

            LOG.info("BmcService " + "NotExecuteCalls Size " + farmerNewAdds.size());

            gson = new Gson();

            // Set here as well as in loginAndDataChecking, because getDataFromDb may have just
            // cleared it when there were no calls.
            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putBoolean("isServiceSendingData", true);
            editor.commit();

            BackgroundTaskAddNewFarmer bk = new BackgroundTaskAddNewFarmer(MainApplication.getAppContext());
            bk.execute();
        } else {
            System.out.println("BmcService NotExecuteCalls Size " + farmerNewAdds.size());

            System.out.println("Context " + "isServiceSendingData "+ settings_bmcService.getBoolean("isServiceSendingData", false));

            LOG.info("BmcService " + "NotExecuteCalls Size" + farmerNewAdds.size());

        }
    }


    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Uploads the new-farmer batch. Its field initializers copy the outer lists' references at
     * construction time, so later ticks that rebuild the outer fields do not change what this task
     * sends or updates.
     */
    private class BackgroundTaskAddNewFarmer extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        Database db;
        List<FarmerNewAdd> farmerNewAdds = BmcService.this.farmerNewAdds;
        List<AddNewFarmerJson> addNewFarmerJsons = BmcService.this.addNewFarmerJsons;

        public BackgroundTaskAddNewFarmer(Context context) {
            db = new Database(context);
        }

        /**
         * Runs on the main thread after doInBackground returns, including after an exception
         * caught inside it, so the flag always ends up false.
         */
        @Override
        protected void onPostExecute(Void result) {

            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putBoolean("isServiceSendingData", false);
            editor.commit();

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // This sets a process-wide system property, not one scoped to this request.
            System.setProperty("http.keepAlive", "false");
            File jsonPayload = null;

            try {
                // Overwrites the shared field that BackgroundTask also reads.
                collectionType = new TypeToken<List<AddNewFarmerJson>>() {
                }.getType();

                String jsonToSend = gson.toJson(addNewFarmerJsons, collectionType);

                LOG.info("BmcService NotExecuteCalls Data Sending " + jsonToSend);

                // The file name is the time in MMddyyyyhhmmss form plus "_" plus the "empid"
                // preference. The hh pattern is a 12-hour clock with no AM/PM marker. If "empid"
                // is missing, the text "null" is concatenated into the name.
                SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyyhhmmss");
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                currentDateandTime = currentDateandTime + "_" + settings_bmcService.getString("empid", null);
                jsonPayload = new File(getExternalFilesDir(null), currentDateandTime + ".txt");

                // Two uploads in the same second with the same empid get the same name, so an
                // existing file is deleted and recreated empty before writing.
                if (!jsonPayload.exists()) {
                    jsonPayload.createNewFile();
                } else {
                    jsonPayload.delete();

                    jsonPayload.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(jsonPayload);

                try {
                    // Encoded with the platform default charset, which is UTF-8 on Android.
                    fos.write(jsonToSend.getBytes());
                } finally {
                    fos.close();
                }

                String baseurl = sharedPreferences.getString("BaseUrl", "http://upload-a.example:6012/");
                String compUrl = "Webservice/MobileService.svc/UploadNewFarmer/";
                baseurl = baseurl + compUrl + currentDateandTime + ".txt";

                LOG.info("BmcService NotExecuteCalls Data Sending " + "urlFinal " + baseurl);

                final HttpPost post = new HttpPost(baseurl.trim());

                post.setHeader("Content-type", "application/json");

                FileEntity entity = new FileEntity(jsonPayload, "text/plain");

                post.setEntity(entity);

                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = null;

                // On a network failure the client is shut down and the exception is rethrown to
                // the outer IOException handler. The finally block then deletes the file.
                try {
                    response = httpClient.execute(post);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpClient.getConnectionManager().shutdown();
                    throw e;
                }

                Log.i("response", "" + response.toString());
                // The whole body is read line by line and joined with no separators, so any line
                // breaks in the reply are lost.
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String bufferedStrChunk = null;
                try {
                    while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                        stringBuilder.append(bufferedStrChunk);
                    }
                } finally {
                    bufferedReader.close();
                    httpClient.getConnectionManager().shutdown();
                }

                // Removes the first and last characters, which wrap the payload as a string.
                // Example: "[{\"RecordNo\":0}]" becomes [{\"RecordNo\":0}], and the backslash
                // removal below turns it into [{"RecordNo":0}]. An empty body makes deleteCharAt
                // throw, which the generic handler catches and which clears the flag.
                stringBuilder = stringBuilder.deleteCharAt(0);
                stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                String finalResp = stringBuilder + "";

                LOG.info("BmcService NotExecuteCalls Data Sending " + "responseText " + finalResp);

                try {
                    if (jsonPayload.exists()) {
                        jsonPayload.delete();
                    }
                    // Every backslash is removed, including any inside data values. URL-decoding
                    // then turns %xx sequences into characters and turns '+' into a space.
                    String responseText = finalResp.replace("\\", "");
                    String decData = URLDecoder.decode(responseText, "UTF-8");

                    JSONArray jsonarray = new JSONArray(decData);

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        // On success, a new FarmerNewAdd is built from the sent JSON. It keeps the
                        // local farmer id from the same index, is marked "Synced" with IsServer
                        // "No", and then overwrites the local row.
                        if (jsonobject.getBoolean("isInsertedSuccessfully") && jsonobject.getString("ResponseMessage").contentEquals("DataSaved")) {

                            AddNewFarmerJson farmer = addNewFarmerJsons.get(jsonobject.getInt("RecordNo"));

                            FarmerNewAdd farmerNewAdd = new FarmerNewAdd();

                            farmerNewAdd.setFarmerId(farmerNewAdds.get(jsonobject.getInt("RecordNo")).getFarmerId());
                            farmerNewAdd.setFarmerName(farmer.FirstName);
                            farmerNewAdd.setFarmerType(farmer.doctorType);
                            farmerNewAdd.setFarmerClass(farmer.Class);
                            farmerNewAdd.setFarmerMobileNumber(farmer.MobileNumber1);
                            farmerNewAdd.setFarmerAddress(farmer.Address1);
                            farmerNewAdd.setFarmerCity(farmer.City);
                            farmerNewAdd.setFarmerCast(farmer.Cast);
                            farmerNewAdd.setFarmerChakMoza(farmer.ChakMoza);
                            farmerNewAdd.setFarmerLandHolding(farmer.LandHolding);
                            farmerNewAdd.setFarmerCropType(farmer.CropType);
                            farmerNewAdd.setFarmerCropAcreage(farmer.CROPAcreage);
                            farmerNewAdd.setFarmerCropType1(farmer.CropType1);
                            farmerNewAdd.setFarmerCropAcreage1(farmer.CROPAcreage1);
                            farmerNewAdd.setFarmerCropType2(farmer.CropType2);
                            farmerNewAdd.setFarmerCropAcreage2(farmer.CROPAcreage2);
                            farmerNewAdd.setImagefileNameObject(farmer.imagefileNameObject);
                            farmerNewAdd.setFarmerGender(farmer.Gender);
                            farmerNewAdd.setFarmerEmp(farmer.EmployeeID);
                            farmerNewAdd.setFarmerCreadtedDate(farmer.month);
                            farmerNewAdd.setIsExecuted("Synced");
                            farmerNewAdd.setIsServer("No");


                            db.open();
                            db.updateFarmerNewAdd(farmerNewAdd);
                            db.close();


                        } else if (!jsonobject.getBoolean("isInsertedSuccessfully") && jsonobject.getString("ResponseMessage").contentEquals("Already Executed")) {

                        } else if (!jsonobject.getBoolean("isInsertedSuccessfully") && jsonobject.getString("ResponseMessage").contentEquals("Planned")) {

                        } else if (!jsonobject.getBoolean("isInsertedSuccessfully") && jsonobject.getString("ResponseMessage").contentEquals("PreeDays")) {

                        } else if (!jsonobject.getBoolean("isInsertedSuccessfully") && jsonobject.getString("ResponseMessage").contentEquals("Not Allowed")) {

                        } else {
                            // Any response not matched above marks the local row "NotSynced". The
                            // four named non-success messages leave the row unchanged.
                            FarmerNewAdd farmerNewAdd = farmerNewAdds.get(jsonobject.getInt("RecordNo"));
                            farmerNewAdd.setIsExecuted("NotSynced");
                            db.open();
                            db.updateFarmerNewAdd(farmerNewAdd);
                            db.close();
                            SharedPreferences.Editor editor = settings_bmcService.edit();
                            editor.putBoolean("isServiceSendingData", false);
                            editor.commit();
                        }
                    }

                    // Cleared after all entries are processed, whatever their outcomes.
                    SharedPreferences.Editor editor = settings_bmcService.edit();
                    editor.putBoolean("isServiceSendingData", false);
                    editor.commit();

                    System.out.println("BmcService " + "isServiceSendingData " + settings_bmcService.getBoolean("isServiceSendingData", false));


                } catch (JSONException e) {
                    e.printStackTrace();
                    LOG.info("BmcService NotExecuteCalls Data Sending JSONException " + e.getLocalizedMessage());
                }
            } catch (IOException e) {
                Log.e("", "File write failed: " + e.toString());
                LOG.info("BmcService NotExecuteCalls Data Sending IOException " + e.getLocalizedMessage());

            } catch (Exception ex) {
                ex.printStackTrace();

                SharedPreferences.Editor editor = settings_bmcService.edit();
                editor.putBoolean("isServiceSendingData", false);
                editor.commit();
            } finally {
                // Runs on every path, so no payload file is left behind even when the send or
                // parsing fails.
                if (jsonPayload != null && jsonPayload.exists()) {
                    jsonPayload.delete();
                }
            }
            return null;
        }
    }

    /**
     * Uploads the unexecuted calls. It follows the same file-and-POST flow as the farmer task, but
     * sends to UploadCallsData_New and matches replies by CallNo.
     */
    private class BackgroundTask extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        Database db;
        /**
         * Captured at construction, like the farmer task's lists. A later getDataFromDb call
         * replaces only the outer field.
         */
        List<CallJsonToSend> callslist = BmcService.this.callslist;

        public BackgroundTask(Context context) {
            db = new Database(context);
        }

        @Override
        protected void onPostExecute(Void result) {

            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putBoolean("isServiceSendingData", false);
            editor.commit();

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            System.setProperty("http.keepAlive", "false");

            // Serialized when the task runs, using the shared gson and collectionType fields as
            // they are at that moment.
            String callsJson = gson.toJson(callslist, collectionType);
            File jsonPayload = null;

            try {

                SimpleDateFormat sdf = new SimpleDateFormat("MMddyyyyhhmmss");
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                currentDateandTime = currentDateandTime + "_" + settings_bmcService.getString("empid", null);
                jsonPayload = new File(getExternalFilesDir(null), currentDateandTime + ".txt");

                if (!jsonPayload.exists()) {
                    jsonPayload.createNewFile();
                } else {
                    jsonPayload.delete();

                    jsonPayload.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(jsonPayload);

                try {
                    fos.write(callsJson.getBytes());
                } finally {
                    fos.close();
                }

                // As in the farmer task, the base URL must end with "/". Only the default host
                // differs.
                String baseurl = sharedPreferences.getString("BaseUrl", "http://upload-b.example:6014/");
                String compUrl = "Webservice/MobileService.svc/UploadCallsData_New/";
                baseurl = baseurl + compUrl + currentDateandTime + ".txt";


                final HttpPost post = new HttpPost(baseurl.trim());
                post.setHeader("Content-type", "application/json");
                FileEntity entity = new FileEntity(jsonPayload, "text/plain");
                post.setEntity(entity);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = null;
                try {
                    response = httpClient.execute(post);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpClient.getConnectionManager().shutdown();
                    throw e;
                }
                Log.i("response", "" + response.toString());

                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String bufferedStrChunk = null;
                try {
                    while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                        stringBuilder.append(bufferedStrChunk);
                    }
                } finally {
                    bufferedReader.close();
                    httpClient.getConnectionManager().shutdown();
                }
                // The same unwrapping as in the farmer task. An empty reply throws here and falls
                // to the generic handler.
                stringBuilder = stringBuilder.deleteCharAt(0);
                stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);

                String finalResp = stringBuilder + "";

                try {
                    if (jsonPayload.exists()) {
                        jsonPayload.delete();
                    }

                    String responseText = finalResp.replace("\\", "");
                    String decData = URLDecoder.decode(responseText, "UTF-8");

                    JSONArray jsonarray = new JSONArray(decData);

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        // Only entries reporting CallSaved update a row: the call's _issend
                        // becomes "Executed" and it is saved by entry id. All other replies leave
                        // the local call unchanged.
                        if (jsonobject.getBoolean("isExecutedSuccessfully") && jsonobject.getString("CallResponseMessage").contentEquals("CallSaved")) {
                            CallJsonToSend CallJsonToSendObject = callslist.get(jsonobject.getInt("CallNo"));
                            CallJsonToSendObject.set_issend("Executed");

                            db.open();
                            db.updateCallWithObject(CallJsonToSendObject, CallJsonToSendObject.getEntryid());

                            db.close();
                        }
                    }

                    SharedPreferences.Editor editor = settings_bmcService.edit();
                    editor.putBoolean("isServiceSendingData", false);
                    editor.commit();

                    System.out.println("BmcService "+"isServiceSendingData " + settings_bmcService.getBoolean("isServiceSendingData", false));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                Log.e("", "File write failed: " + e.toString());
            } catch (Exception ex) {
                // The generic handler also catches runtime failures, such as an out-of-range
                // CallNo or an empty response, and clears the flag directly.
                Log.e("", "File write failed: " + ex.toString());

                SharedPreferences.Editor editor = settings_bmcService.edit();
                editor.putBoolean("isServiceSendingData", false);
                editor.commit();
            } finally {
                if (jsonPayload != null && jsonPayload.exists()) {
                    jsonPayload.delete();
                }
            }
            return null;
        }
    }
}
