/*
 * Shows the launch screen with the app version and a progress bar, seeds default settings, starts
 * the background BmcService and, on a worker thread, may download a daily XML bundle before
 * choosing the next screen. The worker thread calls LoadData when the stored login flags allow it.
 * LoadData calls LoadFile only when the device is online and the last full sync is missing, empty
 * or at least 24 hours old. LoadFile unpacks each JSON section of the bundle into Database tables
 * or SharedPreferences keys. Only after that work returns does the thread post progress messages a
 * second apart to a main-thread Handler, whose fourth message opens DayViewActivity or Login. The
 * settings preferences file holds the login flags, credentials and sync timestamp shared by these
 * steps.
 */
package com.application.bmc.prosafe.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyAnswers;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyForm;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyQuestion;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizForm;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.Models.City;
import com.application.bmc.prosafe.R;
import com.application.bmc.prosafe.Service.BmcService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Splash extends AppCompatActivity {

    ProgressBar myProgressBar;
    /**
     * Advanced in steps of 25 by the Handler on the main thread and read by the worker loop in
     * run(). Navigation fires only when the value lands exactly on 100, which is on the fourth
     * message.
     */
    int myProgress = 0;
    TextView version;
    SharedPreferences settings;
    Gson gson = new Gson();
    /**
     * The anonymous TypeToken subclass captures the full generic type List<SurveyAnswers>, which
     * Gson needs to serialize answer lists. The survey and quiz branches reassign this field and
     * gson with the same values before they use them.
     */
    Type collectionType = new TypeToken<List<SurveyAnswers>>() {}.getType();
    /**
     * One Database instance serves the whole activity; each access below opens it, makes one call
     * and closes it again.
     */
    Database db;
    Calendar calendar;
    DateFormat dateFormat;
    ConnectionDetector connectionDetector;
    /**
     * Filled by LoadData from ConnectionDetector; a false value skips the whole download.
     */
    Boolean isInternetPresent = false;
    /**
     * A separate preferences file named by MainApplication. onCreate seeds it with BaseUrl,
     * serviceTimer and pdfTimer defaults, and StartService writes its isServiceStarted flag.
     */
    SharedPreferences settings_bmcService;


    /**
     * Seeds preference defaults before anything reads them and shows the version. It then starts
     * the worker thread and calls StartService right after, so the sync and the service start run
     * concurrently.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setTitle("PROSAFE");
        ExtraClass.Log("OnCreate", "Trace");

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Turns off HTTP keep-alive process-wide for the platform's URLConnection stack, so each
        // such request opens a fresh connection.
        System.setProperty("http.keepAlive", "false");
        calendar = Calendar.getInstance();

        db = new Database(this);
        settings = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        // The three server URLs from ExtraClass are seeded only on first run, which is detected by
        // the absence of BaseUrl. Later runs keep whatever values are already stored, even if the
        // ExtraClass constants change.
        if (!settings.contains("BaseUrl")) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("BaseUrl", ExtraClass.URL);
            editor.putString("MobileServiceUrl", ExtraClass.urlCall);
            editor.putString("AddDoctorUrl", ExtraClass.adddoctorurl);
            // commit() writes synchronously, so these defaults are on disk before the worker
            // thread or BmcService starts.
            editor.commit();

        }
        settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        // A missing key and an empty value both read as "" here, so this block only makes sure the
        // key exists, holding an empty string.
        if (settings_bmcService.getString("BaseUrl", "").length() < 1) {
            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putString("BaseUrl", "");
            editor.commit();
        }
        // Zero counts as unset, so a stored 0 is also replaced: 30 * 60 * 1000 = 1,800,000 ms.
        if (settings_bmcService.getInt("serviceTimer", 0) == 0) {
            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putInt("serviceTimer", 30 * 60 * 1000);// default 30 minutes
            editor.commit();
        }
        // pdfTimer is kept as the text "false" rather than as a boolean.
        if (settings_bmcService.getString("pdfTimer", "").length() < 1) {
            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putString("pdfTimer", "false");
            editor.commit();
        }

        version = (TextView) findViewById(R.id.version);
        Context context = this.getApplicationContext();
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        // This text is shown when the package lookup fails; that failure is caught and only
        // logged.
        String versionName = "not available";

        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        version.setText("Version " + versionName);

        String isFakeAllow = android.provider.Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        "0".equals(isFakeAllow);
        myProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);

        // LoadData does network and database work, so it runs on this plain thread. The Handler
        // inside myThread carries progress updates back to the main thread.
        new Thread(myThread).start();

        // Called on every launch; StartService explains why the stored flag does not prevent a
        // repeat start.
        StartService();

    }

    /**
     * A two-phase job. run() first performs the optional sync on the worker thread and only then
     * drives the progress bar. The navigation decision is made on the Handler's fourth tick, so
     * the next screen never opens before the sync has returned or thrown.
     */
    private Runnable myThread = new Runnable() {

        // Created with the no-argument Handler constructor while Splash itself is being
        // constructed, which happens on the main thread. The Handler therefore binds to the main
        // Looper, and handleMessage may touch views.
        Handler myHandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // Each message adds 25, so the bar goes 0, 25, 50, 75, 100.
                myProgress = myProgress + 25;
                myProgressBar.setProgress(myProgress);
                // Navigation goes to Login when isLoginChecked was never stored. Otherwise it goes
                // to DayViewActivity when isft is true or isLoginChecked is true, and to Login in
                // every other case. Every branch calls finish(), so the splash leaves the back
                // stack.
                if (myProgress == 100) {
                    if (settings.contains("isLoginChecked")) {
                        if (settings.contains("isft")) {
                            if (settings.getBoolean("isft", false)) {
                                // isft is removed on its first use, so on the next launch only
                                // isLoginChecked decides the destination.
                                settings.edit().remove("isft").commit();
                                Intent intent = new Intent(Splash.this, DayViewActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (settings.getBoolean("isLoginChecked", false)) {
                                Intent intent = new Intent(Splash.this, DayViewActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(Splash.this, Login.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            if (settings.getBoolean("isLoginChecked", false)) {
                                Intent intent = new Intent(Splash.this, DayViewActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(Splash.this, Login.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        Intent intent = new Intent(Splash.this, Login.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }

        };

        // The login checks here mirror the navigation branches in handleMessage, so data is loaded
        // only for a user who will land on DayViewActivity. For example, isLoginChecked=true with
        // no isft key runs LoadData, and a missing isLoginChecked key runs nothing.
        public void run() {
            try {
                if (settings.contains("isLoginChecked")) {
                    if (settings.contains("isft")) {
                        if (settings.getBoolean("isft", false)) {
                            LoadData();
                        } else {
                            if (settings.getBoolean("isLoginChecked", false)) {
                                LoadData();
                            }

                        }

                    } else {
                        if (settings.getBoolean("isLoginChecked", false)) {
                            LoadData();
                        } else {
                            if (!settings.getBoolean("isLoginChecked", false)) {
                                // With the login flag false, dropping the sync timestamp makes
                                // LoadData treat the next logged-in launch as never synced and
                                // download the full bundle.
                                settings.edit().remove("historyOfUpdateFull").commit();

                            }

                        }

                    }
                }
            } catch (Exception e) {
                // a failed download must not keep the splash screen from moving on
            }

            // This loop starts only after the sync above finishes or throws. It sends one message
            // per second, so the fourth message goes out about three seconds after the sync ends.
            // The loop reads myProgress, which is written on the main thread, and stops once the
            // value is no longer below 100.
            while (myProgress < 100) {
                try {
                    myHandle.sendMessage(myHandle.obtainMessage());
                    Thread.sleep(1000);
                } catch (Throwable t) {
                    // keep advancing the progress bar
                }
            }

        }

    };

    /**
     * Finishing on pause takes the splash off the back stack whenever another activity covers it
     * or the app goes to the background. It does not stop the worker thread started in onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    /**
     * Decides whether a full download is due. Without a connection nothing is downloaded and the
     * timestamp is unchanged. With a connection, LoadFile runs when historyOfUpdateFull is absent,
     * empty, or at least 24 whole hours old.
     */
    public void LoadData() {
        connectionDetector = new ConnectionDetector(Splash.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            if (settings.contains("historyOfUpdateFull")) {
                String date1 = settings.getString("historyOfUpdateFull", null);
                if (!date1.equals("")) {
                    // Parses the "MM/dd/yyyy HH:mm:ss" text written at the end of LoadFile with
                    // the lenient Date(String) constructor. A string it cannot parse throws
                    // IllegalArgumentException, which leaves LoadData and is absorbed in run().
                    Date dates = new Date(date1);
                    Date currentDate = new Date();
                    long diff = currentDate.getTime() - dates.getTime();
                    // Integer division truncates. A sync 23 h 59 min ago gives 86,340,000 ms /
                    // 3,600,000 = 23, so nothing is downloaded; exactly 24 h gives 24 and triggers
                    // LoadFile.
                    int hours = (int) (diff / (1000 * 60 * 60));
                    if (hours >= 24) {
                        LoadFile();
                    }
                } else {
                    LoadFile();
                }


            } else {
                LoadFile();
            }
        }
    }

    /**
     * Downloads the day's bundle to a temporary file, parses it as XML and replays each named
     * section into Database tables or preference keys. Failures inside a section are caught there,
     * so the other sections still load. The timestamp that LoadData checks is written only when
     * the download and parse finish without an exception escaping this method.
     */
    public void LoadFile() {

        // The date in the URL is the device's current day in MM-dd-yyyy, a different pattern from
        // the MM/dd/yyyy HH:mm:ss timestamp saved at the end.
        String appendDate = new SimpleDateFormat("MM-dd-yyyy").format(Calendar.getInstance().getTime());
        // MobileNumber must already be stored, because trim() on the null default throws before
        // any request is made. That exception is outside the try blocks and reaches the catch in
        // run().
        String mobileNumber = settings.getString("MobileNumber", null).trim();
        String empId = settings.getString("empid", null);

        // empId/mobileNumber/filedate(mm-dd-yyyy)
        String mServiceUrlForFilerecieving = settings.getString("MobileServiceUrl", "http://sfe.example:6015/");
        // The request path is the base URL followed directly by
        // FileService.svc/DownloadFile/{empid}/{MobileNumber}/{date}. Nothing is inserted after
        // the base, so the stored MobileServiceUrl has to end with a slash for the path to join
        // correctly.
        String URL = mServiceUrlForFilerecieving + "FileService.svc/DownloadFile/" + empId + "/" + mobileNumber + "/" + appendDate;

        HttpGet httppost = new HttpGet(URL.trim());
        httppost.setHeader("Content-type", "application/octet-stream");

        HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response = null;
        try {
            // A network failure here is only logged and leaves response null. The next line then
            // throws NullPointerException outside the try, which ends LoadFile and is absorbed in
            // run().
            response = httpclient.execute(httppost);

        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("response", "" + response.toString());

        try {
            InputStream is = response.getEntity().getContent();
            // The bundle goes to test.txt in the app-specific external files directory. Any copy
            // left by an earlier run is replaced, and the file is deleted again after a successful
            // parse.
            File file1 = new File(Splash.this.getExternalFilesDir(null), "test.txt");
            if (!file1.exists()) {
                file1.createNewFile();
            } else {
                file1.delete();
                file1.createNewFile();
            }

            FileOutputStream fo = new FileOutputStream(file1);
            try {
                // A 32 KiB buffer holds 32,768 bytes. read returns -1 at end of stream, so count
                // <= 0 ends the copy.
                byte[] buffer = new byte[1024 * 32];
                while (true) {
                    int count = is.read(buffer);
                    if (count <= 0)
                        break;
                    fo.write(buffer, 0, count);
                }
            } finally {
                // Closing in finally releases the file, the response stream and the client's
                // connections even when a read or write fails partway through the copy.
                fo.close();
                is.close();
                httpclient.getConnectionManager().shutdown();
            }
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // Parsing reads from the saved file, so the whole bundle is on disk before any table
            // changes. A malformed bundle throws here, before dumpTables runs.
            Document doc = dBuilder.parse(file1);
            // normalize() merges adjacent text nodes. This is why each section below can read its
            // whole JSON text from item(0), its first child.
            doc.getDocumentElement().normalize();

            // Only the first Data element is processed; its direct children are the sections, each
            // picked by its tag name. If there is no Data element, nList.item(0) is null and the
            // loop header throws after dumpTables has already run.
            NodeList nList = doc.getElementsByTagName("Data");
            db.open();
            // Runs once per download, after parsing and before any section is read.
            db.dumpTables();
            db.close();

            // The children include whitespace text nodes between elements. Their node name is
            // #text, which matches no branch, so they pass through without effect.
            for (int i11 = 0; i11 < nList.item(0).getChildNodes().getLength(); i11++) {
                Node nNode = nList.item(0).getChildNodes().item(i11);

                try {
                    // Every branch follows one pattern: take the text, skip the literal "null" or
                    // "Null", parse a JSON array, call the section's dump method, then insert row
                    // by row. Because the dump call comes only after a successful parse, a
                    // malformed section skips both the dump and the inserts, and a "null" section
                    // touches nothing.
                    if (nNode.getNodeName().equals("GetAllDoctors")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {

                                // Each element carries two embedded JSON strings, DocData for
                                // doctors and VisitData for last visits, and each is parsed
                                // separately.
                                jsonArray = new JSONArray(jsonString);
                                db.open();
                                db.dumpDoctorsOfEmployee();
                                db.close();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String Doctor = jsonObject.getString("DocData");
                                    JSONArray docArray = new JSONArray(Doctor);
                                    for (int k = 0; k < docArray.length(); k++) {
                                        // This try covers one doctor. A bad record is skipped and
                                        // the database is closed again before the next open, while
                                        // the remaining doctors still load.
                                        try {
                                            JSONObject jObject = docArray.getJSONObject(k);
                                            // FirstName holds two values joined by a hyphen, so
                                            // "A-B" yields "A" and "B" as the first two insert
                                            // arguments. Without a hyphen, index 1 is out of
                                            // bounds and that doctor is skipped; text after a
                                            // second hyphen is dropped.
                                            String doctorsName[] = jObject.getString("FirstName").split("-");
                                            db.open();
                                            // Every downloaded doctor is stored with the fixed
                                            // values "Yes" and "Synced".
                                            db.insertDoctorsOfEmployee(doctorsName[0], doctorsName[1], jObject.getString("DoctorId"), jObject.getString("Address1"),
                                                    jObject.getString("CustomerType"), "Yes", "Synced", jObject.getString("Company"));
                                            db.close();
                                        } catch (Exception e) {
                                            db.close();
                                            e.printStackTrace();
                                        }

                                    }

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String VisitLast = jsonObject1.getString("VisitData");
                                    // An empty VisitData string means there is no visit history;
                                    // any other value must be the text of a JSON array.
                                    if (!VisitLast.equals("")) {
                                        JSONArray VisitLastJsonArray = new JSONArray(VisitLast);
                                        for (int k = 0; k < VisitLastJsonArray.length(); k++) {
                                            try {
                                                JSONObject jObject = VisitLastJsonArray.getJSONObject(k);
                                                // Data is split on " - " (space, hyphen, space) and
                                                // needs at least six parts. Parts are passed in the
                                                // order 0, 1, 4, 3, 5, with spaces stripped from
                                                // part 0 and part 2 left out. For example, "a - b -
                                                // c - d - e - f" becomes "a", "b", "e", "d", "f".
                                                String VisitLastJsonArraysplit[] = jObject.getString("Data").split(" - ");
                                                db.open();
                                                db.insertDoctorLastVisitHistory(
                                                        VisitLastJsonArraysplit[0].replaceAll(" ", ""),
                                                        VisitLastJsonArraysplit[1],
                                                        VisitLastJsonArraysplit[4],
                                                        VisitLastJsonArraysplit[3],
                                                        VisitLastJsonArraysplit[5]
                                                );
                                                db.close();
                                            } catch (Exception e) {
                                                db.close();
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                            } catch (Exception e13) {
                                e13.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("GetAllProductByEmployeeAndDoctorID")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                db.open();
                                db.dumpProductsSkuDoctors();
                                db.close();
                                // Each product writes three kinds of row: the product itself under
                                // SKU "0", one row for each SKU, and a product-doctor row with
                                // "0". There is no try per row, so one malformed product stops the
                                // rest of this section; rows written before it stay saved.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String Data = jsonObject.getString("Data");
                                    // Data has the shape "id-name", so "12-Tab" gives
                                    // productsData[0]="12" and productsData[1]="Tab". A name that
                                    // contains a hyphen keeps only the part before it.
                                    String productsData[] = Data.split("-");
                                    db.open();
                                    db.insertProductsSku(productsData[0], "0", productsData[1]);
                                    db.close();
                                    String SkuData = jsonObject.getString("SkuData");
                                    JSONArray jsonArray1 = new JSONArray(SkuData);

                                    for (int index = 0; index < jsonArray1.length(); index++) {
                                        String Data1 = jsonArray1.getJSONObject(index).getString("Data");
                                        // SKU Data uses the same "id-name" shape, and each SKU is
                                        // stored under the parent product id from productsData[0].
                                        String skuProducts[] = Data1.split("-");
                                        db.open();
                                        db.insertProductsSku(productsData[0], skuProducts[0], skuProducts[1]);
                                        db.close();
                                    }
                                    db.open();
                                    db.insertProductDoctors(productsData[0], "0");
                                    db.close();
                                }
                            } catch (Exception e17) {
                                e17.printStackTrace();
                            }
                        }

                    } else if (nNode.getNodeName().equals("GetAllContactPoint")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                int lenght = jsonArray.length();
                                int j;

                                db.open();
                                db.dumpContactPoint();
                                db.close();

                                for (j = 0; j < lenght; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    // The variable ContactPoint receives the Contactid value and
                                    // ContactName receives the ContactPoint value.
                                    // insertContactPoint gets them in that order, followed by
                                    // longitude and latitude.
                                    String ContactPoint = jsonObject.getString("Contactid");
                                    String ContactName = jsonObject.getString("ContactPoint");
                                    String Longitude = jsonObject.getString("Longitude");
                                    String Latitude = jsonObject.getString("Latitude");

                                    db.open();
                                    db.insertContactPoint(ContactPoint, ContactName, Longitude, Latitude);
                                    db.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    } else if (nNode.getNodeName().equals("GetAllGifts")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            // Gifts go to preferences, not the database: giftArraySize plus
                            // giftid_n and giftname_n for n from 0 to size-1. All puts share one
                            // editor and are committed together after the loop. Any failing row
                            // therefore discards the whole new list, and the previous gift keys
                            // stay.
                            SharedPreferences.Editor editor = settings.edit();
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                int lenght = jsonArray.length();
                                int j;
                                editor.putInt("giftArraySize", lenght);

                                for (j = 0; j < lenght; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    String Data = jsonObject.getString("Data");
                                    String giftdata[] = Data.split("-");
                                    // "5-Pen" stores giftid_0=5 and giftname_0="Pen";
                                    // Integer.valueOf throws for a non-numeric id. When a new list
                                    // is shorter, keys beyond the new giftArraySize from an
                                    // earlier sync remain but fall outside the stored count.
                                    editor.putInt("giftid_" + j, Integer.valueOf(giftdata[0]));
                                    editor.putString("giftname_" + j, giftdata[1]);
                                }
                                editor.commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("predays")) {
                        SharedPreferences.Editor editor = settings.edit();
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                // Only the first array element is read, and an empty array throws
                                // before anything is committed. Empty strings fall back to "0", so
                                // an empty pree_days stores predays=0; a non-numeric value throws
                                // and nothing is committed.
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                int pree_days = Integer.valueOf(jsonObject.getString("pree_days").equals("") ? "0" : jsonObject.getString("pree_days").toString());
                                String Division1 = String.valueOf(jsonObject.getString("Division1").equals("") ? "0" : jsonObject.getString("Division1").toString());
                                String DivisionID = String.valueOf(jsonObject.getString("DivisionID").equals("") ? "0" : jsonObject.getString("DivisionID").toString());

                                editor.putInt("predays", pree_days);
                                editor.putString("Division1", Division1);
                                editor.putString("DivisionID", DivisionID);
                                editor.commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getCompititorProduct")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                int lenght = jsonArray.length();
                                int j;

                                db.open();
                                db.dumpCompetitorProduct();
                                db.close();
                                for (j = 0; j < lenght; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    // id and ProductId must be numeric text. A failure stops the
                                    // remaining competitor rows; the rows inserted before it stay.
                                    int id = Integer.valueOf(jsonObject.getString("id"));
                                    int ProductId = Integer.valueOf(jsonObject.getString("ProductId"));
                                    String ProductName = jsonObject.getString("ProductName");
                                    String CompetitorCompanyName = jsonObject.getString("CompetitorCompanyName");
                                    String CompetitorProductSKUName = jsonObject.getString("CompetitorProductSKUName");
                                    db.open();
                                    db.insertCompetitorProduct(id, ProductId, ProductName, CompetitorCompanyName, CompetitorProductSKUName);
                                    db.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getPharmacy")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                int lenght = jsonArray.length();
                                int j;
                                db.open();
                                db.dumpDoctorsPharmacy();
                                db.close();
                                for (j = 0; j < lenght; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    // A non-numeric id ends the pharmacy loop in the same way,
                                    // after the earlier rows are saved.
                                    int id = Integer.valueOf(jsonObject.getString("id"));
                                    String PharmacyCode = jsonObject.getString("PharmacyCode");
                                    String PharmacyName = jsonObject.getString("PharmacyName");
                                    String DoctorId = jsonObject.getString("DoctorId");
                                    db.open();
                                    db.insertDoctorsPharmacy(id, PharmacyCode, PharmacyName, DoctorId);
                                    db.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getDoctorWithSampleQty")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                int lenght = jsonArray.length();
                                int j;
                                // This branch calls addDoctorSGHistory with no dump call
                                // beforehand, unlike most sections above.
                                for (j = 0; j < lenght; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    int DoctorCode = Integer.valueOf(jsonObject.getString("DoctorCode"));
                                    String DoctorName = jsonObject.getString("DoctorName");
                                    // currentDate is split on '-': the first piece is passed as
                                    // currentDate and the third as currentYear, and the middle
                                    // piece is not used. The gift branch below does the same and
                                    // differs only in its GiftId and GiftCode keys and the "G"
                                    // type flag instead of "S".
                                    int currentDate = Integer.valueOf(jsonObject.getString("currentDate").split("-")[0]);
                                    int currentYear = Integer.valueOf(jsonObject.getString("currentDate").split("-")[2]);
                                    int qty = Integer.valueOf(jsonObject.getString("qty"));
                                    int ProductId = Integer.valueOf(jsonObject.getString("ProductSkuId"));
                                    String ProductName = jsonObject.getString("SkuName");
                                    db.open();
                                    db.addDoctorSGHistory(DoctorCode, DoctorName, currentDate, currentYear, qty, ProductId, ProductName, "S");
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getDoctorWithGiftQty")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                int lenght = jsonArray.length();
                                int j;
                                for (j = 0; j < lenght; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    int DoctorCode = Integer.valueOf(jsonObject.getString("DoctorCode"));
                                    String DoctorName = jsonObject.getString("DoctorName");
                                    int currentDate = Integer.valueOf(jsonObject.getString("currentDate").split("-")[0]);
                                    int currentYear = Integer.valueOf(jsonObject.getString("currentDate").split("-")[2]);
                                    int qty = Integer.valueOf(jsonObject.getString("qty"));
                                    int ProductId = Integer.valueOf(jsonObject.getString("GiftId"));
                                    String ProductName = jsonObject.getString("GiftCode");


                                    db.open();
                                    db.addDoctorSGHistory(DoctorCode, DoctorName, currentDate, currentYear, qty, ProductId, ProductName, "G");
                                    db.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getSampleQty")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(jsonString);
                                int lenght = jsonArray.length();
                                int j;

                                for (j = 0; j < lenght; j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    // Empty quantities count as 0. The total issued is IssueQty +
                                    // opening, and the consumed amount is that total minus
                                    // balance. For example, IssueQty 10, opening 5 and balance 3
                                    // give 15 and 12.
                                    int IssueQty = Integer.valueOf(jsonObject.getString("IssueQty").equals("") ? "0" : jsonObject.getString("IssueQty").toString());
                                    int opening = Integer.valueOf(jsonObject.getString("opening").equals("") ? "0" : jsonObject.getString("opening").toString());
                                    int qty = Integer.valueOf(jsonObject.getString("balance").equals("") ? "0" : jsonObject.getString("balance").toString());

                                    db.open();
                                    // Here the date pieces are taken as index 1 and then index 0,
                                    // unlike the sample and gift history branches, which use index
                                    // 0 and 2. No dump call runs before these inserts either.
                                    db.addQty(Integer.valueOf(jsonObject.getString("SkuId")), jsonObject.getString("SkuCode"),
                                            Integer.valueOf(jsonObject.getString("currentDate").split("-")[1]),
                                            Integer.valueOf(jsonObject.getString("currentDate").split("-")[0]),
                                            (IssueQty + opening),
                                            ((IssueQty + opening) - qty), jsonObject.getString("RecType"));
                                    db.close();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getPDFDetails")) {

                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;
                                db.open();
                                // PDF rows are rebuilt from metadata only. The fifth
                                // insertPdfFiles argument, which writeResponseBodyToDisk fills
                                // with the saved file's absolute path, is left empty here.
                                db.dumpPdfFiles();
                                db.close();

                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    // Every empty field is stored as "0", whether it is text or a
                                    // number, so an empty FileName becomes the name "0". A
                                    // non-numeric ID or NumOfPages throws and ends this section.
                                    int iD = Integer.valueOf(jObject.getString("ID").equals("") ? "0" : jObject.getString("ID").toString());
                                    String fileName = jObject.getString("FileName").equals("") ? "0" : jObject.getString("FileName").toString();
                                    String description = jObject.getString("Description").equals("") ? "0" : jObject.getString("Description").toString();
                                    String filePath = jObject.getString("FilePath").equals("") ? "0" : jObject.getString("FilePath").toString();
                                    int numOfPages = Integer.valueOf(jObject.getString("NumOfPages").equals("") ? "0" : jObject.getString("NumOfPages").toString());
                                    String startDate = jObject.getString("startDate").equals("") ? "0" : jObject.getString("startDate").toString();
                                    String endDate = jObject.getString("endDate").equals("") ? "0" : jObject.getString("endDate").toString();
                                    String fileShow = jObject.getString("FileSize").equals("") ? "0" : jObject.getString("FileSize").toString();

                                    db.open();
                                    db.insertPdfFiles(iD, fileName, description, filePath, "", numOfPages, startDate, endDate, fileShow);
                                    db.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("getDepotsDetails")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {
                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;
                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    // Integer fields must be numeric or empty; any other value
                                    // ends the depot loop.
                                    int iD = Integer.valueOf(jObject.getString("pk_depotId").equals("") ? "0" : jObject.getString("pk_depotId").toString());
                                    String name = jObject.getString("DepotName").equals("") ? "0" : jObject.getString("DepotName").toString();
                                    String contact = jObject.getString("DepotContact").equals("") ? "0" : jObject.getString("DepotContact").toString();
                                    String address = jObject.getString("DepotAddress").equals("") ? "0" : jObject.getString("DepotAddress").toString();
                                    String city = jObject.getString("DepotCity").equals("") ? "0" : jObject.getString("DepotCity").toString();
                                    String country = jObject.getString("DepotCountry").equals("") ? "0" : jObject.getString("DepotCountry").toString();
                                    String latitude = jObject.getString("Latitude").equals("") ? "0" : jObject.getString("Latitude").toString();
                                    String longitude = jObject.getString("Longitude").equals("") ? "0" : jObject.getString("Longitude").toString();
                                    String isaActive = jObject.getString("isActive").equals("") ? "0" : jObject.getString("isActive").toString();
                                    String createDate = jObject.getString("CreateDateTime").equals("") ? "0" : jObject.getString("CreateDateTime").toString();
                                    String updateDate = jObject.getString("UpdateDateTime").equals("") ? "0" : jObject.getString("UpdateDateTime").toString();
                                    int isSystem = Integer.valueOf(jObject.getString("System").equals("") ? "0" : jObject.getString("System").toString());
                                    // depots are parsed but not stored
                                    db.open();
                                    db.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getVideoDetails")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;
                                db.open();
                                // Video rows follow the PDF pattern: dumpvideoFiles first, then
                                // metadata rows with an empty fifth argument and Duration parsed
                                // as an int, with empty values becoming "0".
                                db.dumpvideoFiles();
                                db.close();
                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    int iD = Integer.valueOf(jObject.getString("ID").equals("") ? "0" : jObject.getString("ID").toString());
                                    String fileName = jObject.getString("FileName").equals("") ? "0" : jObject.getString("FileName").toString();
                                    String description = jObject.getString("Description").equals("") ? "0" : jObject.getString("Description").toString();
                                    String filePath = jObject.getString("FilePath").equals("") ? "0" : jObject.getString("FilePath").toString();
                                    int duration = Integer.valueOf(jObject.getString("Duration").equals("") ? "0" : jObject.getString("Duration").toString());
                                    String startDate = jObject.getString("startDate").equals("") ? "0" : jObject.getString("startDate").toString();
                                    String endDate = jObject.getString("endDate").equals("") ? "0" : jObject.getString("endDate").toString();
                                    db.open();
                                    db.insertVideoFiles(iD, fileName, description, filePath, "", duration, startDate, endDate);
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("GetAllCities")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;


                                db.open();
                                // City id and name are passed on as the raw strings from the
                                // payload.
                                db.dumpCities();
                                db.close();

                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    String id = jObject.getString("ID");
                                    String name = jObject.getString("City");
                                    db.open();
                                    db.insertCities(id, name);
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("getSpeciality")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;


                                db.open();
                                db.dumpDocSpeciality();
                                db.close();

                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    // getString throws when a key is absent, so these keys must
                                    // match the payload exactly as spelled here. One missing key
                                    // ends the section, and the rows inserted before it stay.
                                    String id = jObject.getString("SpecialityId");
                                    String code = jObject.getString("SpecilityCode");
                                    String name = jObject.getString("SpecialiityName");

                                    db.open();
                                    db.insertDocSpeciality(id, code, name);
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("getDesignation")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;


                                db.open();
                                db.dumpDocDesignation();
                                db.close();

                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    String id = jObject.getString("DesignationId");
                                    String name = jObject.getString("DesignationName");

                                    db.open();
                                    db.insertDocDesignation(id, name);
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("getQualification")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;


                                db.open();
                                db.dumpDocQualification();
                                db.close();

                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    String id = jObject.getString("QulificationId");
                                    String name = jObject.getString("QualificationName");

                                    db.open();
                                    db.insertDocQualification(id, name);
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("getClasses")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;


                                db.open();
                                db.dumpDocClasses();
                                db.close();

                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    String id = jObject.getString("ClassId");
                                    String name = jObject.getString("ClassName");

                                    db.open();
                                    db.insertDocClasses(id, name);
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("GetAttendancetype")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            // Attendance types are stored in preferences as AttendanceTypeCount
                            // plus AttendanceTypeID_n and AttendanceTypeName_n. Each put is
                            // committed at once, so a failing row leaves the new count and the
                            // earlier rows saved; the gift list instead commits once at the end.
                            SharedPreferences.Editor editor7 = settings.edit();
                            try {
                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                editor7.putInt("AttendanceTypeCount", size).commit();
                                int loopnum;
                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);

                                    editor7.putString("AttendanceTypeID_" + loopnum, jObject.getString("ID")).commit();
                                    editor7.putString("AttendanceTypeName_" + loopnum, jObject.getString("Name")).commit();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    } else if (nNode.getNodeName().equals("getPurposeOfMeeting")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            // Same layout as attendance types, with the count under
                            // PurposeOfMeeting and three keys per row: PurposeID_n, PurposeName_n
                            // and MeetingType_n.
                            SharedPreferences.Editor editor7 = settings.edit();
                            try {
                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                editor7.putInt("PurposeOfMeeting", size).commit();
                                int loopnum;
                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    editor7.putString("PurposeID_" + loopnum, jObject.getString("ID")).commit();
                                    editor7.putString("PurposeName_" + loopnum, jObject.getString("Purpose")).commit();
                                    editor7.putString("MeetingType_" + loopnum, jObject.getString("Type")).commit();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    } else if (nNode.getNodeName().equals("GetAllSurveyForm")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {

                                jsonArray = new JSONArray(jsonString);
                                db.open();
                                db.dumpSurveyForm();
                                db.close();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    SurveyForm form = new SurveyForm();
                                    form.setId(obj.getString("ID"));
                                    form.setFormName(obj.getString("FormName"));
                                    form.setNoOfQuestions(obj.getString("NoOfQuestions"));
                                    form.setStartDate(obj.getString("StartDate"));
                                    form.setEndDate(obj.getString("EndDate"));
                                    db.open();
                                    db.insertSurveyForm(form);
                                    db.close();


                                }

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            } finally {
                                // This close also runs when parsing or an insert throws between an
                                // open and its close, so a failure does not leave the database
                                // open.
                                db.close();
                            }
                        }
                    } else if (nNode.getNodeName().equals("GetAllSurveyData")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {
                                // '%' is masked while the JSON is parsed and restored in the question and answers
                                jsonString = jsonString.replaceAll("%", "(percentage)");
                                jsonArray = new JSONArray(jsonString);
                                db.open();
                                db.dumpSurveyQuestion();
                                db.close();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj = jsonArray.getJSONObject(i);
                                    SurveyQuestion ques = new SurveyQuestion();
                                    ques.setMFormId(jobj.getString("MFormId"));
                                    ques.setQuestionId(jobj.getString("QuestionId"));
                                    ques.setQuestion(jobj.getString("Question").replace("(percentage)", "%"));
                                    JSONArray ans1 = new JSONArray();
                                    gson = new Gson();
                                    collectionType = new TypeToken<List<SurveyAnswers>>() {
                                    }.getType();
                                    try {
                                        // If the Answer text is not a JSON array, ans1 stays the
                                        // empty array created above. The question is still stored,
                                        // with "[]" as its answer list.
                                        ans1 = new JSONArray(jobj.getString("Answer"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    List<SurveyAnswers> ansList = new ArrayList<>();
                                    SurveyAnswers ansObj;
                                    for (int j = 0; j < ans1.length(); j++) {
                                        ansObj = new SurveyAnswers();
                                        JSONObject obj = ans1.getJSONObject(j);
                                        ansObj.setAnswerId(obj.getString("AnswerId"));
                                        ansObj.setAnswer(obj.getString("Answer").replace("(percentage)", "%"));
                                        ansObj.setType(obj.getString("Type"));
                                        ansObj.setIsEditable(obj.getString("IsEditable"));
                                        ansList.add(ansObj);
                                    }
                                    // The answers are saved as Gson JSON text of
                                    // List<SurveyAnswers>, with each entry holding AnswerId,
                                    // Answer, Type and IsEditable.
                                    ques.setAnswer(gson.toJson(ansList, collectionType));
                                    db.open();
                                    db.insertSurveyQuestion(ques);
                                    db.close();
                                }

                            } catch (Exception e12) {
                                e12.printStackTrace();
                            }
                        }
                    } else if (nNode.getNodeName().equals("getCustomerType")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray arr = null;
                            try {

                                arr = new JSONArray(jsonString);
                                int size = arr.length();
                                int loopnum;


                                db.open();
                                db.dumpCustomerTypes();
                                db.close();

                                for (loopnum = 0; loopnum < size; loopnum++) {
                                    JSONObject jObject = arr.getJSONObject(loopnum);
                                    String id = jObject.getString("id");
                                    String name = jObject.getString("CustomerType");

                                    db.open();
                                    db.InsertCustomerTypes(id, name);
                                    db.close();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (nNode.getNodeName().equals("GetAllQuizForm")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;

                            try {
                                jsonArray = new JSONArray(jsonString);
                                db.open();
                                db.dumpQuizForm();
                                db.close();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    QuizForm form = new QuizForm();
                                    form.setId(obj.getString("ID"));
                                    form.setFormName(obj.getString("FormName"));
                                    form.setNoOfQuestions(obj.getString("NoOfQuestions"));
                                    form.setStartDate(obj.getString("StartDate"));
                                    form.setEndDate(obj.getString("EndDate"));
                                    // Quiz forms carry a Status field that survey forms do not;
                                    // otherwise both are read the same way.
                                    form.setStatus(obj.getString("Status"));
                                    db.open();
                                    db.insertQuizForm(form);
                                    db.close();
                                }
                            } catch (Exception e13) {
                                e13.printStackTrace();
                            } finally {
                                db.close();
                            }
                        }
                    } else if (nNode.getNodeName().equals("GetAllQuizData")) {
                        String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                        if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                            JSONArray jsonArray = null;
                            try {

                                jsonArray = new JSONArray(jsonString);
                                db.open();
                                db.dumpQuizQuestion();
                                db.close();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jobj = jsonArray.getJSONObject(i);
                                    SurveyQuestion ques = new SurveyQuestion();
                                    ques.setMFormId(jobj.getString("MFormId"));
                                    ques.setQuestionId(jobj.getString("QuestionId"));
                                    ques.setQuestion(jobj.getString("Question"));
                                    JSONArray ans1 = new JSONArray();
                                    List<SurveyAnswers> ansList = new ArrayList<>();
                                    String s = "";
                                    try {
                                        // An empty Answer string leaves ansList empty, so the
                                        // stored answer is "[]". A missing or malformed Answer
                                        // throws, and the stored answer is the empty string
                                        // instead. Quiz text is not masked for '%' the way survey
                                        // text is.
                                        if (!jobj.getString("Answer").equals("")) {
                                            ans1 = new JSONArray(jobj.getString("Answer"));
                                            gson = new Gson();
                                            collectionType = new TypeToken<List<SurveyAnswers>>() {
                                            }.getType();
                                            SurveyAnswers ansObj;
                                            for (int j = 0; j < ans1.length(); j++) {
                                                ansObj = new SurveyAnswers();
                                                JSONObject obj = ans1.getJSONObject(j);
                                                ansObj.setAnswerId(obj.getString("AnswerId"));
                                                ansObj.setAnswer(obj.getString("Answer"));
                                                ansObj.setType(obj.getString("Type"));
                                                ansObj.setIsEditable(obj.getString("IsEditable"));
                                                ansList.add(ansObj);
                                            }
                                        }

                                        // gson and collectionType are fields, so they are already
                                        // set here even when the Answer string was empty and the
                                        // block above was skipped.
                                        s = gson.toJson(ansList, collectionType);
                                    } catch (Exception e) {
                                        e.getLocalizedMessage();
                                        s = "";
                                    }
                                    ques.setAnswer(s);

                                    db.open();
                                    db.insertQuizQuestion(ques);
                                    db.close();
                                }
                            } catch (Exception e13) {
                                e13.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // a node whose value cannot be read is skipped
                    e.printStackTrace();
                }
            }

            new City("Karachi", "Karachi", "Pakistan", "Asia", 5.0);

            // The temporary bundle is removed only on this success path. After an exception
            // test.txt stays, and the next download replaces it.
            if (file1.exists()) {
                file1.delete();
            }

            SharedPreferences.Editor editor = settings.edit();
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // The timestamp is written in the format LoadData parses. Reaching this line starts a
            // new 24-hour window even if single sections failed, since their errors were caught
            // inside the loop.
            editor.putString("historyOfUpdateFull", df.format(Calendar.getInstance().getTime()));
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * A variant of LoadFile that fetches a survey-only bundle from a fixed URL keyed only by the
     * date and handles just GetAllSurveyForm and GetAllSurveyData. It shares the temporary file
     * name and the historyOfUpdateFull key with LoadFile, so running it also resets the 24-hour
     * window that LoadData checks.
     */
    public void LoadFileOther() {

        String appendDate = new SimpleDateFormat("MM-dd-yyyy").format(Calendar.getInstance().getTime());
        // As in LoadFile, trim() throws here when MobileNumber has never been stored.
        String mobileNumber = settings.getString("MobileNumber", null).trim();
        String empId = settings.getString("empid", null);
        String URL = "http://crm.example/SurveyMobileService/ServeyFileService.svc/DownloadFile/" + appendDate;
        HttpGet httppost = new HttpGet(URL.trim());
        httppost.setHeader("Content-type", "application/octet-stream");

        HttpClient httpclient = new DefaultHttpClient();
        HttpResponse response = null;
        try {
            response = httpclient.execute(httppost);

        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("response", "" + response.toString());

        try {
            InputStream is = response.getEntity().getContent();
            File file1 = new File(Splash.this.getExternalFilesDir(null), "test.txt");
            if (!file1.exists()) {
                file1.createNewFile();
            } else {
                file1.delete();
                file1.createNewFile();
            }

            FileOutputStream fo = new FileOutputStream(file1);
            byte[] buffer = new byte[1024 * 32];
            while (true) {
                int count = is.read(buffer);
                if (count <= 0)
                    break;
                fo.write(buffer, 0, count);
            }
            fo.close();
            is.close();
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file1);
            doc.getDocumentElement().normalize();
            NodeList nList = doc.getElementsByTagName("Data");
            // There is no try per node here. A section element with no child text makes item(0)
            // null, and the resulting exception ends the whole method before the timestamp is
            // written.
            for (int i11 = 0; i11 < nList.item(0).getChildNodes().getLength(); i11++) {
                Node nNode = nList.item(0).getChildNodes().item(i11);
                if (nNode.getNodeName().equals("GetAllSurveyForm")) {
                    String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                    if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                        JSONArray jsonArray = null;
                        try {

                            jsonArray = new JSONArray(jsonString);
                            db.open();
                            db.dumpSurveyForm();
                            db.close();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject obj = jsonArray.getJSONObject(i);
                                SurveyForm form = new SurveyForm();
                                form.setId(obj.getString("ID"));
                                form.setFormName(obj.getString("FormName"));
                                form.setNoOfQuestions(obj.getString("NoOfQuestions"));
                                form.setStartDate(obj.getString("StartDate"));
                                form.setEndDate(obj.getString("EndDate"));
                                db.open();
                                db.insertSurveyForm(form);
                                db.close();


                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        } finally {
                            db.close();
                        }
                    }
                } else if (nNode.getNodeName().equals("GetAllSurveyData")) {
                    String jsonString = nNode.getChildNodes().item(0).getNodeValue();
                    if (!jsonString.equals("null") && !jsonString.equals("Null")) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(jsonString);
                            db.open();
                            db.dumpSurveyQuestion();
                            db.close();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobj = jsonArray.getJSONObject(i);
                                SurveyQuestion ques = new SurveyQuestion();
                                ques.setMFormId(jobj.getString("MFormId"));
                                ques.setQuestionId(jobj.getString("QuestionId"));
                                ques.setQuestion(jobj.getString("Question"));
                                // Unlike LoadFile, an Answer that is not a JSON array throws here
                                // and stops the remaining survey questions. '%' is not masked, and
                                // IsEditable is not read.
                                JSONArray ans1 = new JSONArray(jobj.getString("Answer"));
                                gson = new Gson();
                                collectionType = new TypeToken<List<SurveyAnswers>>() {
                                }.getType();
                                List<SurveyAnswers> ansList = new ArrayList<>();
                                SurveyAnswers ansObj;
                                for (int j = 0; j < ans1.length(); j++) {
                                    ansObj = new SurveyAnswers();
                                    JSONObject obj = ans1.getJSONObject(j);
                                    ansObj.setAnswerId(obj.getString("AnswerId"));
                                    ansObj.setAnswer(obj.getString("Answer"));
                                    ansObj.setType(obj.getString("Type"));
                                    ansList.add(ansObj);
                                }

                                ques.setAnswer(gson.toJson(ansList, collectionType));
                                db.open();

                                db.insertSurveyQuestion(ques);
                                db.close();
                            }

                        } catch (Exception e12) {
                            e12.printStackTrace();
                        }
                    }
                }
            }
            if (file1.exists()) {
                file1.delete();
            }

            SharedPreferences.Editor editor = settings.edit();
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            editor.putString("historyOfUpdateFull", df.format(Calendar.getInstance().getTime()));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Both branches request BmcService and set isServiceStarted to true, so the service is started
     * on every launch; the flag changes only what is printed. Calling startService for a service
     * that is already running delivers another start request to it rather than creating a second
     * instance.
     */
    public void StartService() {
        System.out.println("BmcService Service Started");
        if (!settings_bmcService.getBoolean("isServiceStarted", false)) {
            System.out.println("BmcService isServiceStarted " + settings_bmcService.getBoolean("isServiceStarted", false) + " Service Started");

            MainApplication.getAppContext().startService(new Intent(MainApplication.getAppContext(), BmcService.class));
            SharedPreferences.Editor editor1 = settings_bmcService.edit();
            editor1.putBoolean("isServiceStarted", true);
            editor1.commit();
            System.out.println("BmcService isServiceStarted after updating" + settings_bmcService.getBoolean("isServiceStarted", false) + " Service Started");
        } else {
            System.out.println("BmcService isServiceStarted " + !settings_bmcService.getBoolean("isServiceStarted", false) + " Service else");

            System.out.println("BmcService isServiceStarted " + settings_bmcService.getBoolean("isServiceStarted", false) + " Service Started");

            MainApplication.getAppContext().startService(new Intent(MainApplication.getAppContext(), BmcService.class));
            SharedPreferences.Editor editor1 = settings_bmcService.edit();
            editor1.putBoolean("isServiceStarted", true);
            editor1.commit();
        }
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String title, String id, String description, String path, String type, String size, String numofpages) {
        try {
            // title becomes the file name inside the app's external files directory.
            File pdfFile = new File(getExternalFilesDir(null) + File.separator + title);
            boolean isFileThere = pdfFile.exists();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {

                // Both branches copy the body the same way. The only difference is that an
                // existing file is deleted first, and FileOutputStream would truncate it anyway.
                if (isFileThere == true) {
                    pdfFile.delete();

                    // The read buffer is as large as the reported content length, and the log
                    // shows the running byte count against that total.
                    byte[] fileReader = new byte[(int) body.contentLength()];

                    long fileSize = body.contentLength();
                    long fileSizeDownLoaded = 0;

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(pdfFile);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownLoaded += read;

                        Log.d("", "file download: " + fileSizeDownLoaded + " of " + fileSize);
                    }

                    outputStream.flush();
                } else {
                    byte[] fileReader = new byte[(int) body.contentLength()];

                    long fileSize = body.contentLength();
                    long fileSizeDownLoaded = 0;

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(pdfFile);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownLoaded += read;

                        Log.d("", "file download: " + fileSizeDownLoaded + " of " + fileSize);
                    }

                    outputStream.flush();
                }
                // The row is written only after the full copy. The downloaded file's absolute path
                // goes in the fifth argument and type is parsed into the sixth, followed by size,
                // numofpages and a constant string.
                db.open();
                // A non-numeric id or type throws NumberFormatException. Neither IOException catch
                // handles it, so it reaches the caller after the finally block closes the streams.
                db.insertPdfFiles(Integer.valueOf(id), title, description, path, pdfFile.getAbsolutePath(), Integer.valueOf(type), size, numofpages, "Hello5");
                db.close();
                return true;
            } catch (IOException e) {
                // An I/O failure while copying returns false without inserting a row, and any
                // partly written file is left on disk.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Reached when closing a stream in the finally block throws.
            return false;
        }
    }

}
