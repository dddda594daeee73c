/*
 * Runs a call through a fixed order. onCreate registers the map receiver and starts location
 * updates. onCreateView fills the form from the database and preferences. onClick validates and
 * fills callIds/callNames. mapsFrag shows the map, and the broadcast calls saveCall, which reads
 * those lists, so a broadcast is only useful after a Send. planned and single come from
 * ExtraClass, and the radio group writes single back to ExtraClass.isSingle. The static filesRead
 * list is shared with the e-detailing page. Database access always opens and closes around each
 * use. UploadTask runs off the main thread and returns to DayViewActivity whatever the outcome.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.CustomerContactMultiPlannedAdapter;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.ListedFarmer;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.MultiCheck;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEDetailFileRecord;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEdetail;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Activities.MapsActivity;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.ConnectivityAndDate.MyLocationListener;
import com.application.bmc.prosafe.R;
import com.application.bmc.prosafe.SyncImages.SyncImg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The call form. Send checks the form, takes a location fix, and shows MapsActivity to confirm
 * it; the map's "Updatedetailadmins" broadcast saves the call (with the e-detailing, video and
 * survey records of the other tabs) as UnExecuted in CallLogs, marks the plan executed and, when
 * online, uploads it the way Saved_Calls does. A call that cannot be uploaded now stays
 * UnExecuted for BmcService or Saved_Calls to send later.
 */
public class Frag_Planned extends Fragment implements View.OnClickListener {

    /**
     * File ids of the PDFs read in this call; ExePlannedActivity starts each call with an empty
     * list. The e-detailing records of these files are sent with the call.
     */
    public static ArrayList<String> filesRead;

    /**
     * These arrays are parallel: spinner position 1 sends "1" and position 2 sends "6". onClick
     * refuses position 0 for unplanned calls.
     */
    private static final String[] ACTIVITY_NAMES = {"Select Activity", "Call", "Marketing"};
    private static final String[] ACTIVITY_IDS = {"", "1", "6"};

    Bundle extras;
    /**
     * planned and single are copied from ExtraClass in onCreate. single later follows the radio
     * group. sending makes sure at most one broadcast leads to a save.
     */
    boolean planned, single, sending;
    SharedPreferences sharedpreferences;
    Database db;
    LocationManager locationManager;
    MyLocationListener mlocListener;
    BroadcastReceiver receiver;

    TextView customer;
    Spinner doc, st, et, activities, purpose, gift;
    RadioGroup callType;
    RecyclerView multi;
    /**
     * The sample spinners and quantity boxes are paired by index: samples[i] goes with
     * sampleQty[i].
     */
    Spinner[] products = new Spinner[4], samples = new Spinner[3];
    EditText[] sampleQty = new EditText[3];
    EditText giftQty, notes;

    /** Each list is parallel to its spinner; index 0 is the placeholder. */
    List<String> docIds = new ArrayList<>(), docNames = new ArrayList<>();
    /**
     * Each id list is rebuilt by fillLists with "" at index 0 to line up with its placeholder row.
     */
    List<String> productIds = new ArrayList<>(), skuIds = new ArrayList<>();
    List<String> giftIds = new ArrayList<>(), purposeIds = new ArrayList<>();
    /**
     * multiDocs is the list the group adapter ticks; collectCustomers reads the ticks back from
     * it.
     */
    List<MultiCheck> multiDocs = new ArrayList<>();

    /** The customers of the call being sent: ids and names, filled by collectCustomers. */
    List<String> callIds, callNames;

    public Frag_Planned() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = requireActivity().getIntent().getExtras();
        // An unplanned call has no extras. An empty bundle lets extra() return "" instead of
        // failing.
        if (extras == null) {
            extras = new Bundle();
        }
        planned = ExtraClass.isplanned;
        single = ExtraClass.isSingle;
        sharedpreferences = requireActivity().getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        db = new Database(requireActivity());

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle b = intent.getExtras();
                // Only the call on screen takes the map's answer; one behind another screen is
                // not resumed.
                if (b == null || sending || !isResumed()) {
                    return;
                }
                // sending is set before the save and is not cleared in this class, so a repeated
                // broadcast to this fragment is ignored.
                sending = true;
                saveCall(b.getDouble("Lati"), b.getDouble("Longi"), b.getBoolean("isMock"), b.getString("ApplicationPackages"));
            }
        };
        // The receiver is registered for the fragment's whole life and removed in onDestroy.
        requireActivity().registerReceiver(receiver, new IntentFilter("Updatedetailadmins"), Context.RECEIVER_NOT_EXPORTED);

        // Updates start with the call, so a fix is usually there by the time Send is pressed.
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        mlocListener = new MyLocationListener();
        if (hasLocationPermission()) {
            try {
                // Both providers are asked when the device has them, so whichever fixes first
                // fills the listener.
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (locationManager.getAllProviders().contains(provider)) {
                        // A minimum time of 0 ms and a distance of 0 m give every update.
                        locationManager.requestLocationUpdates(provider, 0L, 0.0F, mlocListener);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the receiver and location registrations made in onCreate.
        requireActivity().unregisterReceiver(receiver);
        locationManager.removeUpdates(mlocListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_planned, container, false);
        customer = view.findViewById(R.id.customer);
        doc = view.findViewById(R.id.doc);
        callType = view.findViewById(R.id.calltype);
        multi = view.findViewById(R.id.multi);
        st = view.findViewById(R.id.st);
        et = view.findViewById(R.id.et);
        activities = view.findViewById(R.id.activities);
        purpose = view.findViewById(R.id.purpose);
        int[] productViews = {R.id.product1, R.id.product2, R.id.product3, R.id.product4};
        int[] sampleViews = {R.id.sample1, R.id.sample2, R.id.sample3};
        int[] qtyViews = {R.id.sampleQty1, R.id.sampleQty2, R.id.sampleQty3};
        for (int i = 0; i < products.length; i++) {
            products[i] = view.findViewById(productViews[i]);
        }
        for (int i = 0; i < samples.length; i++) {
            samples[i] = view.findViewById(sampleViews[i]);
            sampleQty[i] = view.findViewById(qtyViews[i]);
        }
        gift = view.findViewById(R.id.gift);
        giftQty = view.findViewById(R.id.giftQty);
        notes = view.findViewById(R.id.notes);
        view.findViewById(R.id.sendbutton).setOnClickListener(this);

        // The fill methods use the views found above, so they must run after them.
        fillCustomers();
        fillTimes();
        fillLists();
        return view;
    }

    private ArrayAdapter<String> adapter(List<String> items) {
        ArrayAdapter<String> a = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, items);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return a;
    }

    /**
     * Returns the intent extra, or "" when it is missing.
     */
    private String extra(String key) {
        String value = extras.getString(key);
        return value == null ? "" : value;
    }

    /**
     * Planned: the plan's customer, or for a group call the customers of docArray. Unplanned: the
     * call type is chosen here, then a spinner of the employee's customers (single) or a ticked
     * list of them (group).
     */
    private void fillCustomers() {
        db.open();
        if (planned) {
            // For planned calls the customers are collected here only to show their names. onClick
            // collects them again before sending.
            collectCustomers();
            customer.setText(join(callNames));
        } else {
            // docIds, docNames and labels are parallel, each with a placeholder at 0. Spinner
            // position n therefore maps to docIds.get(n).
            docIds = new ArrayList<>(Arrays.asList("Select Customer"));
            docNames = new ArrayList<>(Arrays.asList("Select Customer"));
            List<String> labels = new ArrayList<>(Arrays.asList("Select Customer"));
            // Rows are [DocCode, DoctorName, DoctorID, DoctorAddress, Company].
            for (List<String> row : db.getAllDoctorsOfEmployee()) {
                docNames.add(row.get(1));
                docIds.add(row.get(2));
                // The label shown is "DocCode-DoctorName", while the id sent is the DoctorID
                // column.
                labels.add(row.get(0) + "-" + row.get(1));
            }
            customer.setText("Customer");
            doc.setAdapter(adapter(labels));
            multiDocs = db.getAllDoctorsOfEmployeeByObject();
            multi.setLayoutManager(new LinearLayoutManager(requireActivity()));
            multi.setAdapter(new CustomerContactMultiPlannedAdapter(requireActivity(), multiDocs));
            callType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The static ExtraClass.isSingle is updated too, so other code reading it sees
                    // the user's choice.
                    single = ExtraClass.isSingle = checkedId == R.id.single;
                    doc.setVisibility(single ? View.VISIBLE : View.GONE);
                    multi.setVisibility(single ? View.GONE : View.VISIBLE);
                }
            });
            // The radio group is set to match the current single value, which decides whether the
            // spinner or the ticked list is shown.
            callType.check(single ? R.id.single : R.id.gathering);
            callType.setVisibility(View.VISIBLE);
        }
        db.close();

        if (!planned) {
            // Only unplanned calls choose an activity. Planned calls take actId from the extras in
            // saveCall.
            activities.setAdapter(adapter(Arrays.asList(ACTIVITY_NAMES)));
            activities.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills callIds/callNames from the plan or the form. The database must be open.
     * Returns false when no customer is chosen.
     */
    private boolean collectCustomers() {
        callIds = new ArrayList<>();
        callNames = new ArrayList<>();
        if (planned) {
            // A single planned call, or a group call without a docArray, uses the one
            // docid/docname pair from the extras.
            if (single || extra("docArray").trim().isEmpty()) {
                callIds.add(extra("docid"));
                callNames.add(extra("docname"));
            } else {
                // docArray is a comma list. For example, "12, 15" gives ids "12" and "15" with
                // their names looked up in the database.
                for (String id : extra("docArray").split(",")) {
                    MultiCheck m = db.getAllDoctorsOfEmployeeByObjectByDocID(id.trim());
                    callIds.add(id.trim());
                    callNames.add(m.getDocname());
                }
            }
        } else if (single) {
            int pos = doc.getSelectedItemPosition();
            // Position 0 is the placeholder and adds nothing, so collectCustomers returns false.
            if (pos > 0) {
                callIds.add(docIds.get(pos));
                callNames.add(docNames.get(pos));
            }
        } else {
            for (MultiCheck m : multiDocs) {
                if (m.isCheckSelection()) {
                    callIds.add(m.getDocId());
                    callNames.add(m.getDocname());
                }
            }
        }
        // An empty list means no customer was chosen.
        return !callIds.isEmpty();
    }

    /**
     * The quarter-hour slots of ContactPointVisitActivity: start "8:00:00" to "23:45:00", end the
     * same plus "23:59:00". The slot holding the current time is preselected and the end is the
     * next slot; both are fixed, as the call is executed now.
     */
    private void fillTimes() {
        List<String> starts = new ArrayList<>();
        starts.add("Select Time");
        // Hours 8 to 23 with four quarters each give 64 slots, which with the placeholder makes 65
        // start rows.
        for (int h = 8; h <= 23; h++) {
            for (int q = 0; q < 4; q++) {
                // Minutes are "00", "15", "30" or "45". Hours are not zero-padded, giving
                // "8:00:00" up to "23:45:00".
                starts.add(h + ":" + (q == 0 ? "00" : String.valueOf(q * 15)) + ":00");
            }
        }
        // The end list has 66 rows, so an end one slot after the last start, "23:59:00", still
        // exists.
        List<String> ends = new ArrayList<>(starts);
        ends.add("23:59:00");
        st.setAdapter(adapter(starts));
        et.setAdapter(adapter(ends));
        Calendar cal = Calendar.getInstance();
        // Each quarter-hour since 8:00 moves the slot one row down, plus 1 for the placeholder. At
        // 10:37 the result is (2*60+37)/15+1 = 11, which is "10:30:00", and the end becomes slot
        // 12, "10:45:00".
        int slot = ((cal.get(Calendar.HOUR_OF_DAY) - 8) * 60 + cal.get(Calendar.MINUTE)) / 15 + 1;
        // Times before 8:00 clamp to slot 1, "8:00:00". Times from 23:45 on clamp to 64, whose end
        // is "23:59:00".
        slot = Math.max(1, Math.min(starts.size() - 1, slot));
        st.setSelection(slot);
        et.setSelection(slot + 1);
        // Both spinners are locked to the computed slots.
        st.setEnabled(false);
        et.setEnabled(false);
    }

    /**
     * Products (product rows of ProductsSku), samples (SKU rows), gifts and purposes as the
     * master-data download stored them.
     */
    private void fillLists() {
        db.open();
        // Product rows give the id at column 0 and the name at 2. SKU rows give the id at column 1
        // and the name at 2.
        ArrayList<ArrayList<String>> productRows = db.getProductDoctors("0");
        ArrayList<ArrayList<String>> skuRows = db.getProductsSku("");
        db.close();

        List<String> productNames = new ArrayList<>(Arrays.asList("Select Product"));
        productIds = new ArrayList<>(Arrays.asList(""));
        for (ArrayList<String> row : productRows) {
            productIds.add(row.get(0));
            productNames.add(row.get(2));
        }
        skuIds = new ArrayList<>(Arrays.asList(""));
        List<String> skuNames = new ArrayList<>(Arrays.asList("Select Sample"));
        for (ArrayList<String> row : skuRows) {
            skuIds.add(row.get(1));
            skuNames.add(row.get(2));
        }
        giftIds = new ArrayList<>(Arrays.asList(""));
        List<String> giftNames = new ArrayList<>(Arrays.asList("Select Gift"));
        for (int j = 0; j < sharedpreferences.getInt("giftArraySize", 0); j++) {
            // Gift ids are stored as ints and sent as their text; a missing one becomes "0".
            giftIds.add(String.valueOf(sharedpreferences.getInt("giftid_" + j, 0)));
            giftNames.add(sharedpreferences.getString("giftname_" + j, ""));
        }
        purposeIds = new ArrayList<>(Arrays.asList(""));
        List<String> purposeNames = new ArrayList<>(Arrays.asList("Select Purpose"));
        // PurposeOfMeeting holds the number of stored purposes, not a purpose.
        for (int j = 0; j < sharedpreferences.getInt("PurposeOfMeeting", 0); j++) {
            purposeIds.add(sharedpreferences.getString("PurposeID_" + j, ""));
            purposeNames.add(sharedpreferences.getString("PurposeName_" + j, ""));
        }

        for (Spinner product : products) {
            product.setAdapter(adapter(productNames));
        }
        for (Spinner sample : samples) {
            sample.setAdapter(adapter(skuNames));
        }
        gift.setAdapter(adapter(giftNames));
        purpose.setAdapter(adapter(purposeNames));
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough here.
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void alert(String s) {
        Toast.makeText(requireActivity(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.sendbutton) {
            return;
        }
        // Both the GPS and the network provider must be enabled. If either is off the user gets
        // this dialog, whose OK opens the location settings, and nothing is sent.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new AlertDialog.Builder(requireActivity())
                    .setTitle("Location Services Not Active")
                    .setMessage("Please enable Location Services and GPS")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }).show();
            return;
        }
        // collectCustomers may look up group names, so the database is open around it.
        db.open();
        boolean hasCustomer = collectCustomers();
        db.close();
        if (!hasCustomer) {
            alert("Select Customer");
            return;
        }
        // The time spinners are preselected and locked, so these checks fail only if the slot
        // computation left position 0.
        if (st.getSelectedItemPosition() == 0) {
            alert("Provide Start time of the call");
            return;
        }
        if (et.getSelectedItemPosition() == 0) {
            alert("Provide End time of the call");
            return;
        }
        if (!planned && activities.getSelectedItemPosition() == 0) {
            alert("Provide Activity");
            return;
        }
        // One visit per customer a day, recorded in DoctorCallHistory by the numeric DoctorID.
        if (callIds.size() == 1 && number(callIds.get(0)) != 0) {
            Calendar cal = Calendar.getInstance();
            db.open();
            String done = db.checkDoctorForToday(number(callIds.get(0)), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
            db.close();
            // A non-empty result means today's visit is already recorded.
            if (!done.equals("")) {
                alert("Call with Selected Customer Has been done for today");
                return;
            }
        }
        if (!hasLocationPermission()) {
            // The send stops here, so the user has to press Send again after granting.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 20);
            return;
        }
        mapsFrag();
    }

    private static int quantity(EditText e) {
        return number(e.getText().toString().trim());
    }

    /** The number in s, or 0 when s is not a number. */
    private static int number(String s) {
        try {
            // Parsing returns 0 for any text that is not an integer, including "" and "12a".
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Takes the listener's fix, or the newest last-known one, and shows the map to confirm it. A
     * fix at exactly 0 latitude or longitude counts as none, as in ContactPointVisitActivity.
     */
    private void mapsFrag() {
        double lat = mlocListener.lat, lng = mlocListener.lng;
        Location last = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = locationManager.getLastKnownLocation(provider);
                // The newer fix by timestamp wins across the two providers.
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The last-known fix is used only when the listener has no usable coordinates.
        if ((lat == 0 || lng == 0) && last != null) {
            lat = last.getLatitude();
            lng = last.getLongitude();
        }
        if (lat == 0 || lng == 0) {
            alert("Couldn't get the location. Make sure location is enabled on the device");
            return;
        }
        // isMock comes from the newest last-known fix, even when the listener's own coordinates
        // are used.
        boolean isMock = last != null && last.isFromMockProvider();

        MapsActivity fragment = new MapsActivity();
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // The map is put on the back stack, so back returns to this form.
        fragmentTransaction.addToBackStack("Frag_Planned");
        Bundle bundle = new Bundle();
        bundle.putDouble("Lati", lat);
        bundle.putDouble("Longi", lng);
        bundle.putBoolean("isMock", isMock);
        // The installed-package scan runs only when the fix is flagged as mock.
        bundle.putString("ApplicationPackages", isMock ? mockApps() : "");
        // Tells MapsActivity that the caller is a call rather than a contact-point visit.
        bundle.putBoolean("isContactPoint", false);
        fragment.setArguments(bundle);
        fragment.show(fragmentTransaction, "FullScreenDialog");
    }

    /** Installed apps that request ACCESS_MOCK_LOCATION, joined with commas. */
    private String mockApps() {
        List<String> apps = new ArrayList<>();
        for (PackageInfo pi : requireActivity().getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (pi.requestedPermissions != null && Arrays.asList(pi.requestedPermissions).contains("android.permission.ACCESS_MOCK_LOCATION")) {
                apps.add(pi.packageName);
            }
        }
        return join(apps);
    }

    /**
     * For example, ["12","15"] gives "12,15" and an empty list gives "".
     */
    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String s : items) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /** The id of a spinner's choice, or null for the placeholder. */
    private static String chosen(Spinner spinner, List<String> ids) {
        int pos = spinner.getSelectedItemPosition();
        // For example, productIds ["", "7"] with position 1 gives "7".
        return pos > 0 ? ids.get(pos) : null;
    }

    private static String qtyOrNull(EditText e) {
        // Anything not above zero becomes null. For example, "5" gives "5", while "", "0", "-3"
        // and "x" give null.
        return quantity(e) > 0 ? String.valueOf(quantity(e)) : null;
    }

    /**
     * Runs on the map's broadcast: builds and saves the call, updates the local day records and
     * uploads the call when online.
     */
    private void saveCall(double lat, double lng, boolean isMock, String applicationPackages) {
        // The broadcast can arrive after the fragment detached; nothing is saved then.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Gson gson = new Gson();
        Date now = Calendar.getInstance().getTime();
        String empId = sharedpreferences.getString("empid", "");
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        final CallJsonToSend call = new CallJsonToSend();
        call.set_Docname(join(callNames));
        // The start and end are the slot labels, such as "10:30:00", not indexes.
        call.set_st(st.getSelectedItem().toString());
        call.set_et(et.getSelectedItem().toString());
        call.set_issend("UnExecuted");
        call.setIsPlanned(planned ? "Yes" : "No");
        // For planned calls the plannerid extra is the group id, and the same id marks the day
        // plan below.
        call.setGroupIdPlanned(planned ? extra("plannerid") : null);
        call.setExecutionDateTime(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(now));
        call.setDate(new SimpleDateFormat("MM/dd/yyyy").format(now));
        call.setStartTime(call.get_st());
        call.setEndTime(call.get_et());
        call.setDocDetail(join(callIds));
        // Planned calls keep the plan's callType. Unplanned calls send "0" for single and "1" for
        // group.
        call.setCallType(planned ? extra("callType") : (single ? "0" : "1"));
        // ACTIVITY_IDS is indexed by the same position onClick checked was not 0.
        call.setActivity(planned ? extra("actId") : ACTIVITY_IDS[activities.getSelectedItemPosition()]);
        call.setPurposeID(chosen(purpose, purposeIds));
        call.setProduct1(chosen(products[0], productIds));
        call.setProduct2(chosen(products[1], productIds));
        call.setProduct3(chosen(products[2], productIds));
        call.setProduct4(chosen(products[3], productIds));
        call.setSample1(chosen(samples[0], skuIds));
        call.setSampleQty1(qtyOrNull(sampleQty[0]));
        call.setSample2(chosen(samples[1], skuIds));
        call.setSampleQty2(qtyOrNull(sampleQty[1]));
        call.setSample3(chosen(samples[2], skuIds));
        call.setSampleQty3(qtyOrNull(sampleQty[2]));
        call.setGift(chosen(gift, giftIds));
        call.setGiftQty(qtyOrNull(giftQty));
        call.setCallNotes(notes.getText().toString());
        call.setEmployeeId(empId);
        call.setLati(String.valueOf(lat));
        call.setLongi(String.valueOf(lng));
        call.setModelnumber(Build.MODEL);
        call.setAppversion(version);
        call.setFlag(String.valueOf(isMock));
        call.setApplicationpackages(applicationPackages == null ? "" : applicationPackages);
        // Group calls also list every customer id as a ListedFarmer entry.
        if (!single && callIds.size() > 0) {
            List<ListedFarmer> listed = new ArrayList<>();
            for (String id : callIds) {
                ListedFarmer f = new ListedFarmer();
                f.setDoctorId(id);
                listed.add(f);
            }
            call.setListedFarmerJson(gson.toJson(listed));
        }

        db.open();
        // What the other tabs recorded during this call.
        List<String> read = filesRead == null ? new ArrayList<String>() : filesRead;
        List<PdfEDetailFileRecord> pages = new ArrayList<>();
        // Only page records and files whose file id was read in this call are attached. Video and
        // survey records are attached whole.
        for (PdfEDetailFileRecord r : db.getPdfFilesRecord("")) {
            if (read.contains(r.getRealationId())) {
                pages.add(r);
            }
        }
        List<PdfEdetail> files = new ArrayList<>();
        for (PdfEdetail f : db.getEdetailPdfFiles()) {
            if (read.contains(f.getFileId())) {
                files.add(f);
            }
        }
        List<?> videos = db.getVideoFilesRecord();
        List<?> surveys = db.getSurveyCalExe();
        // Each empty list is sent as null rather than as "[]".
        call.setEdetailingJson(pages.isEmpty() ? null : gson.toJson(pages));
        call.setFileDataJson(files.isEmpty() ? null : gson.toJson(files));
        call.setVideosDetailingJson(videos.isEmpty() ? null : gson.toJson(videos));
        call.setSurveyFormJson(surveys.isEmpty() ? null : gson.toJson(surveys));

        db.addCallWithObject(call);
        // The row id is what the upload path uses to mark the call Executed.
        int entryId = -1;
        // The new row is found again by execution time and customer ids, and the highest matching
        // entry id is taken. No match leaves -1.
        for (CallJsonToSend c : db.getAllCallsObjectForCache(empId)) {
            if (call.getExecutionDateTime().equals(c.getExecutionDateTime()) && call.getDocDetail().equals(c.getDocDetail())) {
                entryId = Math.max(entryId, number(c.getEntryid()));
            }
        }
        // This entry id is what UploadTask uses to mark the row Executed.
        call.setEntryid(String.valueOf(entryId));

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH), month = cal.get(Calendar.MONTH) + 1, year = cal.get(Calendar.YEAR);
        if (planned) {
            // DayView caches the day under its "M/d/yyyy" date text.
            db.updateCacheData(month + "/" + day + "/" + year, extra("plannerid"));
        }
        if (callIds.size() == 1 && number(callIds.get(0)) != 0) {
            // This records the visit that onClick's daily check looks for.
            db.insertDoctorForToday(number(callIds.get(0)), day, month, year);
        }
        db.close();

        // Without a connection the call stays UnExecuted and the screen closes at once.
        if (new ConnectionDetector(activity).isConnectingToInternet()) {
            new UploadTask(activity, call).execute();
        } else {
            alert("Waiting for server connection");
            closeScreen(activity);
        }
    }

    /** Back to the day plan, which reloads and shows the plan executed. */
    private static void closeScreen(Activity activity) {
        // Nothing is started when the activity is already closing.
        if (activity.isFinishing()) {
            return;
        }
        // CLEAR_TOP clears the screens above an existing DayViewActivity, and finish closes this
        // one.
        activity.startActivity(new Intent(activity, DayViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    /**
     * Uploads the saved call as Saved_Calls does: a one-element JSON array written to
     * "<MMddyyyyhhmmss>_<empid>.txt" and posted to UploadCallsData_New; "CallSaved" marks the row
     * Executed. Any other outcome leaves it UnExecuted for a later upload.
     */
    private static class UploadTask extends AsyncTask<Void, Void, String> {
        private final Activity activity;
        private final CallJsonToSend call;
        private ProgressDialog dialog;

        /**
         * The task holds the activity until it finishes, because onPostExecute needs it for the
         * toast and to close the screen.
         */
        UploadTask(Activity activity, CallJsonToSend call) {
            this.activity = activity;
            this.call = call;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits for the reply or the failure.
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.setMessage("Executing Call, please wait.");
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // This sets a process-wide system property that turns off HTTP keep-alive.
            System.setProperty("http.keepAlive", "false");
            Context context = activity.getApplicationContext();
            SharedPreferences sharedpreferences = context.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
            List<CallJsonToSend> dataToSend = new ArrayList<>();
            dataToSend.add(call);
            // Even this single call is sent as a JSON array, the same form Saved_Calls sends.
            String json = new Gson().toJson(dataToSend, new TypeToken<List<CallJsonToSend>>() {}.getType());
            // "hh" is the 12-hour clock. A missing empid gives "null" in the name.
            String fname = new SimpleDateFormat("MMddyyyyhhmmss").format(Calendar.getInstance().getTime())
                    + "_" + sharedpreferences.getString("empid", null);
            // The file is written to app-specific external storage and deleted in the finally
            // block whatever happens.
            File file = new File(context.getExternalFilesDir(null), fname + ".txt");
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(json.getBytes());
                } finally {
                    out.close();
                }
                // The file name is appended to the service path, and the same file is sent as the
                // body.
                String url = sharedpreferences.getString("BaseUrl", "http://sfe.example:6014/")
                        + "Webservice/MobileService.svc/UploadCallsData_New/" + fname + ".txt";
                HttpPost httpPost = new HttpPost(url.trim());
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setEntity(new FileEntity(file, "text/plain"));
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response = httpClient.execute(httpPost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuilder str = new StringBuilder();
                try {
                    String line;
                    // The reply lines are joined with no separator.
                    while ((line = reader.readLine()) != null) {
                        str.append(line);
                    }
                } finally {
                    reader.close();
                    httpClient.getConnectionManager().shutdown();
                }
                // A body shorter than 2 characters cannot hold the quotes that are stripped below.
                if (str.length() < 2) {
                    return "Server response error";
                }
                // The reply is a quoted JSON string holding the array.
                String body = str.deleteCharAt(0).deleteCharAt(str.length() - 1).toString();
                // Backslash escapes are removed and the text is URL-decoded before it is parsed as
                // an array.
                JSONArray jsonArray = new JSONArray(URLDecoder.decode(body.replace("\\", ""), "UTF-8"));
                String message = "Waiting for server connection";
                // When the array has several elements, the message shown is the last one's.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    message = replyMessage(jsonObject.getBoolean("isExecutedSuccessfully"), jsonObject.getString("CallResponseMessage"));
                    // Only a successful "CallSaved" reply marks the row Executed, found by entry
                    // id. Every other reply leaves it UnExecuted.
                    if (jsonObject.getBoolean("isExecutedSuccessfully") && jsonObject.getString("CallResponseMessage").contentEquals("CallSaved")) {
                        call.set_issend("Executed");
                        Database db = new Database(context);
                        db.open();
                        db.updateCallWithObject(call, call.getEntryid());
                        db.close();
                        new SyncImg(context);
                    }
                }
                return message;
            } catch (JSONException e) {
                e.printStackTrace();
                return "Server response error";
            } catch (Exception e) {
                e.printStackTrace();
                return "Waiting for server connection";
            } finally {
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        /** The texts Saved_Calls shows for the server's replies. */
        static String replyMessage(boolean ok, String reply) {
            // For example, ok false with "Planned" gives "Call with Selected Customer Already
            // Planned".
            if (ok && reply.contentEquals("CallSaved")) {
                return "Call Executed Successfully";
            } else if (!ok && reply.contentEquals("Already Executed")) {
                return "Call with Selected Customer Has been done for today";
            } else if (!ok && reply.contentEquals("Planned")) {
                return "Call with Selected Customer Already Planned";
            } else if (!ok && reply.contentEquals("PreeDays")) {
                return "Call with Selected Customer cannot be done previous days not allowed";
            } else if (!ok && reply.contentEquals("Not Allowed")) {
                return "Call with Selected Customer cannot be done due to date";
            } else if (!ok && reply.contentEquals("Meetingandleave")) {
                return "You cannot execute call for today since you're on leave or unplanned meeting";
            }
            // Unknown replies, and success with any reply other than "CallSaved", fall back to
            // this text.
            return "Waiting for server connection";
        }

        @Override
        protected void onPostExecute(String message) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            // The screen returns to the day plan whether the upload succeeded or not.
            closeScreen(activity);
        }
    }
}
