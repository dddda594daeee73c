package com.application.bmc.prosafe.ConnectivityAndDate;

import android.location.Location;

/**
 * Receives the fixes of a SmartLocationManager: the new fix, the one before it (null at first),
 * the fix time in epoch milliseconds as a decimal string, and the provider that produced it.
 */
public interface LocationManagerInterface {

    void locationFetched(Location newLoc, Location oldLoc, String timeMillis, String provider);
}
