package com.application.bmc.prosafe.ConnectivityAndDate;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches fixes from the platform LocationManager and hands each one, with the fix before it, to
 * a LocationManagerInterface on the main thread. The last known location is delivered when
 * fetching starts. Without location permission it simply delivers nothing.
 */
public class SmartLocationManager implements LocationListener {

    /** providerMode: listen to GPS and network (0), GPS only (1) or network only (2). */
    private static final int PROVIDERS_ALL = 0;
    private static final int PROVIDERS_GPS = 1;
    /** priority: high accuracy (GPS allowed); any other value keeps to the network provider. */
    private static final int PRIORITY_HIGH_ACCURACY = 100;

    private final Activity activity;
    private final LocationManagerInterface listener;
    private final LocationManager locationManager;
    private final int providerMode;
    private final int priority;
    private final long interval;
    private final int displacement;

    private Location lastLocation;
    private boolean fetching;

    /**
     * @param interval        time between fixes (ms), the platform's minTime
     * @param fastestInterval  the fused provider's fastest rate; the platform LocationManager has
     *                         a single rate, so it is not used
     * @param displacement    minimum distance between fixes (m)
     */
    public SmartLocationManager(Context context, Activity activity, LocationManagerInterface listener,
                                int providerMode, int priority, long interval, long fastestInterval,
                                int displacement) {
        this.activity = activity;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.providerMode = providerMode;
        this.priority = priority;
        this.interval = interval;
        this.displacement = displacement;
    }

    public void startLocationFetching() {
        if (fetching || locationManager == null) {
            return;
        }
        List<String> providers = providers();
        Location lastKnown = null;
        for (String provider : providers) {
            try {
                locationManager.requestLocationUpdates(provider, interval, displacement, this, Looper.getMainLooper());
                fetching = true;
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (lastKnown == null || known.getTime() > lastKnown.getTime())) {
                    lastKnown = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or the provider does not exist on this device
                e.printStackTrace();
            }
        }
        if (lastKnown != null && lastLocation == null) {
            deliver(lastKnown);
        }
    }

    /** Stops the updates but keeps the last fix, so the next one is paired with it. */
    public void pauseLocationFetching() {
        stopUpdates();
    }

    /** Stops the updates and forgets the last fix. */
    public void abortLocationFetching() {
        stopUpdates();
        lastLocation = null;
    }

    private void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        fetching = false;
    }

    private List<String> providers() {
        List<String> result = new ArrayList<>();
        List<String> available = locationManager.getAllProviders();
        boolean gps = providerMode == PROVIDERS_GPS
                || (providerMode == PROVIDERS_ALL && priority == PRIORITY_HIGH_ACCURACY);
        boolean network = providerMode != PROVIDERS_GPS;
        if (gps && available.contains(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        if (network && available.contains(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    private void deliver(final Location location) {
        final Location previous = lastLocation;
        lastLocation = location;
        Runnable call = new Runnable() {
            @Override
            public void run() {
                listener.locationFetched(location, previous, String.valueOf(location.getTime()), location.getProvider());
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            activity.runOnUiThread(call);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix older than the one already delivered (a late network fix after GPS) is stale.
        if (lastLocation != null && location.getTime() < lastLocation.getTime()) {
            return;
        }
        deliver(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
