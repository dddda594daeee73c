/*
 * The device's Play services fused location provider, which this machine lacks: a Robolectric shadow of the
 * FusedLocationApi implementation in play-services-location 17.0.0 (com.google.android.gms.internal.location.zzq)
 * whose getLastLocation answers, as the fused provider does, with the newest fix the device's enabled location
 * providers hold (Robolectric's LocationManager, fed by the tests), or null while there is none.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.internal.location.zzq")
public class DeviceFusedLocation {

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }
}
