package com.application.bmc.prosafe.ConnectivityAndDate;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the latitude and longitude of the last fix; both stay 0 until one arrives. Worker threads
 * poll the fields, hence volatile.
 */
public class MyLocationListener implements LocationListener {

    public volatile double lat;
    public volatile double lng;

    @Override
    public void onLocationChanged(Location loc) {
        lat = loc.getLatitude();
        lng = loc.getLongitude();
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
