/*
 * The device's Play services map renderer, which this machine lacks: a GoogleMap whose delegate keeps what the
 * app draws (marker and circle options) and answers "my location" with the fix it is given. ready() hands the map
 * to the app's OnMapReadyCallback, as SupportMapFragment.getMapAsync does once Play services has loaded the map.
 */
package host;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class DeviceMap {

    /** The MarkerOptions and CircleOptions the app added since the map was last cleared. */
    public final List<Object> drawn = new ArrayList<>();
    /** What getMyLocation answers: the device's fix, or null while it has none. */
    public Location myLocation;
    public final GoogleMap map;

    private DeviceMap(Location myLocation) {
        this.myLocation = myLocation;
        map = new GoogleMap(proxy(IGoogleMapDelegate.class));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class));
    }

    /** Gives the app's callback a ready map whose "my location" is the given fix. */
    public static DeviceMap ready(OnMapReadyCallback callback, Location myLocation) {
        DeviceMap device = new DeviceMap(myLocation);
        callback.onMapReady(device.map);
        return device;
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            switch (m.getName()) {
                case "addMarker":
                case "addCircle":
                    drawn.add(args[0]);
                    break;
                case "clear":
                    drawn.clear();
                    break;
                case "getMyLocation":
                    return myLocation;
                default:
                    break;
            }
            Class<?> r = m.getReturnType();
            if (r.isInterface()) {
                return proxy(r);
            }
            if (r == boolean.class) {
                return false;
            }
            if (r == int.class) {
                return 0;
            }
            if (r == float.class) {
                return 0f;
            }
            return null;
        });
    }
}
