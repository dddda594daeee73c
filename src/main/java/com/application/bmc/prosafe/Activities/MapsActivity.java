/*
 * A full-screen dialog shows a map with a 100 m circle and a marker around a point passed in the
 * arguments. The user can confirm that point or replace it with the device's current location, and
 * the chosen point is reported by broadcast. onCreateView reads the arguments and preferences, and
 * onMapReady draws the map and wires the yes, no and refresh buttons. onMyLocationButtonClick
 * starts following location updates. Both location paths rebind yes, and before sending,
 * fakeCallDetection recomputes the mock flag and the comma-separated list of packages. The
 * broadcast action is "ContactPointExecution" when isContactPoint is set, otherwise
 * "Updatedetailadmins".
 */
package com.application.bmc.prosafe.Activities;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.application.bmc.prosafe.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapsActivity extends DialogFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener {
    public static final String TAG = "FullScreenDialog";
    private GoogleMap mMap;
    View view;
    SupportMapFragment mapFragment;
    Button yes, no;
    /**
     * Last device coordinates read by the refresh button or the location listener; they are copied
     * into the fromfragplann fields only when a rebound yes is clicked.
     */
    public double latitude;
    public double longitude;
    /**
     * The point that is drawn and sent. It starts from the "Lati" and "Longi" arguments and is
     * overwritten with the device location by a rebound yes listener.
     */
    public double fromfragplannlatitude;
    public double fromfragplannlongitude;
    /**
     * Comma-separated package names. They come from the arguments at first and are rebuilt by
     * fakeCallDetection before each send from a rebound yes.
     */
    public String applicationPackages;
    /**
     * Selects which broadcast action every yes listener sends.
     */
    public boolean isContactPoint;
    TextView name, id;
    ImageView locationrefresh;
    LatLng myLatLng;
    public boolean isMockEnables;
    SharedPreferences sharedPreferences;
    /**
     * Raw list that getGrantedPermissions appends to. fakeCallDetection replaces it with a new
     * empty list on each call.
     */
    ArrayList appsMain;
    /**
     * Extras of the last location read, kept as a field so a yes listener can inspect them when it
     * is clicked.
     */
    Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before any view or dialog exists, so the full-screen theme
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view kept from an earlier call is detached from its old parent before a new one is
            // inflated and assigned in its place.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            view = inflater.inflate(R.layout.activity_maps, container, false);
            // The map fragment is looked up through the host activity's fragment manager by
            // R.id.map. If it is absent, getMapAsync throws, and the catch below pops the back
            // stack.
            mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
            yes = view.findViewById(R.id.yes);
            no = view.findViewById(R.id.no);
            locationrefresh = view.findViewById(R.id.getLocation);
            name = view.findViewById(R.id.name);
            id = view.findViewById(R.id.login);
            sharedPreferences = getActivity().getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
            // Empty strings are shown when the preference keys are missing.
            name.setText(sharedPreferences.getString("username", ""));
            id.setText(sharedPreferences.getString("MobileNumber", ""));
            // getDouble yields 0.0 for a missing key, and a null arguments bundle throws into the
            // catch.
            fromfragplannlatitude = getArguments().getDouble("Lati");
            fromfragplannlongitude = getArguments().getDouble("Longi");
            isMockEnables = getArguments().getBoolean("isMock");
            applicationPackages = getArguments().getString("ApplicationPackages");
            isContactPoint = getArguments().getBoolean("isContactPoint");
        } catch (Exception e) {
            // On any failure the dialog is popped, yet the view is still returned; it is null if
            // inflation itself failed.
            getActivity().getSupportFragmentManager().popBackStack();
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map fragment found in onCreateView is removed so it doesn't stay attached after the
        // dialog's view is gone.
        if (mapFragment != null) {
            getFragmentManager().beginTransaction().remove(mapFragment).commit();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // With neither fine nor coarse permission, the method returns before drawing anything, and
        // yes, no and refresh keep no listeners.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The circle is centred on the passed-in point. The radius is in metres.
        mMap.addCircle(new CircleOptions()
                .center(new LatLng(fromfragplannlatitude, fromfragplannlongitude))
                .radius(100)
                .strokeColor(Color.RED)
                .fillColor(Color.BLUE));
        // The my-location layer and button are enabled only after the permission check above has
        // passed.
        mMap.setMyLocationEnabled(true);
        mMap.setOnMyLocationButtonClickListener(this);
        // The marker is placed at the passed-in point with camera zoom 15, the same zoom the
        // refresh button uses.
        LatLng latLng = new LatLng(fromfragplannlatitude, fromfragplannlongitude);
        mMap.addMarker(new MarkerOptions().position(latLng).title("Your location"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        // This first yes listener sends the argument values unchanged, including isMock and
        // ApplicationPackages as received, without calling fakeCallDetection.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isContactPoint) {
                    // popBackStack is asynchronous, so getActivity is still available for the
                    // broadcast that follows.
                    getActivity().getSupportFragmentManager().popBackStack();
                    Intent intent = new Intent("ContactPointExecution");
                    // setPackage limits delivery to receivers in the app's own package.
                    intent.setPackage(getActivity().getPackageName());
                    intent.putExtra("Lati", fromfragplannlatitude);
                    intent.putExtra("Longi", fromfragplannlongitude);
                    intent.putExtra("isMock", isMockEnables);
                    intent.putExtra("ApplicationPackages", applicationPackages);
                    getActivity().sendBroadcast(intent);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                    Intent intent = new Intent("Updatedetailadmins");
                    intent.setPackage(getActivity().getPackageName());
                    intent.putExtra("Lati", fromfragplannlatitude);
                    intent.putExtra("Longi", fromfragplannlongitude);
                    intent.putExtra("isMock", isMockEnables);
                    intent.putExtra("ApplicationPackages", applicationPackages);
                    getActivity().sendBroadcast(intent);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // Refresh reads the current fix from the map's my-location layer.
        locationrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getMyLocation returns null before a fix exists. The resulting exception is
                    // caught below, and the map is left unchanged.
                    latitude = mMap.getMyLocation().getLatitude();
                    longitude = mMap.getMyLocation().getLongitude();
                    // A 0.0 on either coordinate is treated as no fix, so a real point on the
                    // equator or the prime meridian is skipped as well.
                    if (latitude != 0.0 && longitude != 0.0) {
                        // clear also removes the circle and the original marker.
                        mMap.clear();
                        LatLng myLoction = new LatLng(latitude, longitude);
                        mMap.addMarker(new MarkerOptions().position(myLoction).title("Your location"));
                        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(myLoction, 15);
                        mMap.animateCamera(update);
                        // The extras and the mock-provider result are kept so the mock flag is set
                        // when yes is clicked, not when the location is refreshed.
                        extras = mMap.getMyLocation().getExtras();
                        final boolean fromMockProvider = mMap.getMyLocation().isFromMockProvider();
                        mMap.getMyLocation().getProvider();
                        // This replaces the yes listener. latitude and longitude are read at click
                        // time, so the most recent refresh or listener fix is what gets sent.
                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On API 23 and above, the mock flag comes from the location's
                                // mock provider check or the "mockLocation" extra. Below 23,
                                // fakeCallDetection sets it from the system setting instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    isMockEnables = fromMockProvider || ((extras != null) && extras.getBoolean("mockLocation", false));
                                }
                                // fakeCallDetection runs after the flag is set, so on API 23 and
                                // above it scans packages only when the flag is true.
                                fakeCallDetection();
                                // From here on, the point sent is the device location rather than
                                // the argument point.
                                fromfragplannlatitude = latitude;
                                fromfragplannlongitude = longitude;
                                if (isContactPoint) {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    Intent intent = new Intent("ContactPointExecution");
                                    intent.setPackage(getActivity().getPackageName());
                                    intent.putExtra("Lati", fromfragplannlatitude);
                                    intent.putExtra("Longi", fromfragplannlongitude);
                                    intent.putExtra("isMock", isMockEnables);
                                    intent.putExtra("ApplicationPackages", applicationPackages);
                                    getActivity().sendBroadcast(intent);
                                } else {
                                    getActivity().getSupportFragmentManager().popBackStack();
                                    Intent intent = new Intent("Updatedetailadmins");
                                    intent.setPackage(getActivity().getPackageName());
                                    intent.putExtra("Lati", fromfragplannlatitude);
                                    intent.putExtra("Longi", fromfragplannlongitude);
                                    intent.putExtra("isMock", isMockEnables);
                                    intent.putExtra("ApplicationPackages", applicationPackages);
                                    getActivity().sendBroadcast(intent);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing, for example when the app goes to the background, dismisses the dialog without
        // sending anything.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Each press installs a new listener in place of the previous one, and it runs on every
        // later location update.
        mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    try {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // Unlike refresh, the camera isn't moved here; only the marker is redrawn.
                        if (latitude != 0.0 && longitude != 0.0) {
                            mMap.clear();
                            myLatLng = new LatLng(latitude, longitude);
                            mMap.addMarker(new MarkerOptions().position(myLatLng).title("Your location"));
                            extras = location.getExtras();
                            final boolean fromMockProvider = location.isFromMockProvider();
                            location.getProvider();
                            // yes is rebound on every update, so the fromMockProvider value it
                            // uses comes from the latest location.
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        isMockEnables = fromMockProvider || ((extras != null) && extras.getBoolean("mockLocation", false));
                                    }
                                    fakeCallDetection();
                                    fromfragplannlatitude = latitude;
                                    fromfragplannlongitude = longitude;
                                    if (isContactPoint) {
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        Intent intent = new Intent("ContactPointExecution");
                                        intent.setPackage(getActivity().getPackageName());
                                        intent.putExtra("Lati", fromfragplannlatitude);
                                        intent.putExtra("Longi", fromfragplannlongitude);
                                        intent.putExtra("isMock", isMockEnables);
                                        intent.putExtra("ApplicationPackages", applicationPackages);
                                        getActivity().sendBroadcast(intent);
                                    } else {
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        Intent intent = new Intent("Updatedetailadmins");
                                        intent.setPackage(getActivity().getPackageName());
                                        intent.putExtra("Lati", fromfragplannlatitude);
                                        intent.putExtra("Longi", fromfragplannlongitude);
                                        intent.putExtra("isMock", isMockEnables);
                                        intent.putExtra("ApplicationPackages", applicationPackages);
                                        getActivity().sendBroadcast(intent);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Returning false leaves the event unconsumed, so the map still performs its default move
        // to the user's location.
        return false;
    }

    // Collects the packages that request the mock location permission into applicationPackages
    public void fakeCallDetection() {
        // The list starts empty on each call and stays empty if the flag is false or an exception
        // occurs first.
        appsMain = new ArrayList();
        try {
            // On API 23 and above the caller has already set the flag. Scanning passes true, so
            // every requesting package is listed whether running or not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isMockEnables) {
                    appsMain = new ArrayList();
                    List<ApplicationInfo> packages =
                            getActivity().getPackageManager().getInstalledApplications(0);
                    for (int i = 0; i < packages.size(); i++) {
                        getGrantedPermissions(packages.get(i).packageName, true);
                    }
                }
            } else {
                // Below API 23 the secure ALLOW_MOCK_LOCATION setting decides. "0" clears the
                // flag, and a null result throws into the empty catch, leaving the flag unchanged.
                if (Settings.Secure.getString(getActivity().getContentResolver(),
                        Settings.Secure.ALLOW_MOCK_LOCATION).equals("0")) {
                    isMockEnables = false;
                } else {
                    isMockEnables = true;
                    appsMain = new ArrayList();
                    List<ApplicationInfo> packages = getActivity().getPackageManager().getInstalledApplications(0);
                    for (int i = 0; i < packages.size(); i++) {
                        getGrantedPermissions(packages.get(i).packageName, false);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Whatever appsMain holds, even after a swallowed exception, is joined with commas, for
        // example [a, b, c] to "a,b,c"; an empty list gives "".
        applicationPackages = "";
        for (int t = 0; t < appsMain.size(); t++) {
            if (t + 1 != appsMain.size())
                applicationPackages += appsMain.get(t) + ",";
            else
                applicationPackages += appsMain.get(t);
        }
    }

    /**
     * Returns every permission the package requests, but callers only use the side effect on
     * appsMain. A package with no requested permissions makes the array null, so the loop throws
     * into the catch and an empty list is returned.
     */
    List<String> getGrantedPermissions(String appPackage, boolean isOreo) {
        List<String> granted = new ArrayList<>();
        PackageInfo pi = null;
        try {
            pi = getActivity().getPackageManager().getPackageInfo(appPackage, PackageManager.GET_PERMISSIONS);
            for (int i = 0; i < pi.requestedPermissions.length; i++) {
                granted.add(pi.requestedPermissions[i]);
                // contentEquals needs an exact, case-sensitive match of the whole permission name.
                if (pi.requestedPermissions[i].contentEquals("android.permission.ACCESS_MOCK_LOCATION")) { // check for the permission if present
                    // With true the package is always added to appsMain. With false, as passed
                    // below API 23, it is added only if isForeground reports it running.
                    if (isOreo) {
                        appsMain.add(pi.packageName);
                    } else if (isForeground(pi.packageName)) {
                        appsMain.add(pi.packageName);
                    }
                }
            }
        } catch (Exception e) {
        }
        return granted;
    }

    /**
     * Only running services are checked. The first service whose package matches decides the
     * result: true if it was started, otherwise false. With no match, the result is false.
     */
    public boolean isForeground(String myPackage) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks(Integer.MAX_VALUE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfo = manager.getRunningServices(Integer.MAX_VALUE);
        if(!runningServiceInfo.isEmpty()) {
            for (int i = 0; i < runningServiceInfo.size(); i++) {
                ActivityManager.RunningServiceInfo runningTaskInfo11 = runningServiceInfo.get(i);
                if (runningTaskInfo11.service.getPackageName().contentEquals(myPackage)) {
                    if (runningTaskInfo11.started) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
