package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.Login;
import com.application.bmc.prosafe.Activities.MapsActivity;
import com.application.bmc.prosafe.Activities.Splash;
import com.application.bmc.prosafe.R;

import org.robolectric.shadows.ShadowDialog;

import host.AppHost;
import host.DeviceMap;

/** Steps the call tests share: the start up to the day view, the device's fix, the menu sheet and the map. */
public class CallSteps {

    /** Splash, login as 1001, Splash again, the day view with today's plans listed. */
    public static DayViewActivity dayView(AppHost host) throws Exception {
        host.launch(Splash.class);
        Login login = (Login) host.follow(host.nextStarted(10000));
        ((EditText) login.findViewById(R.id.login_empid)).setText("1001");
        ((EditText) login.findViewById(R.id.login_mobile)).setText("923001234567");
        login.findViewById(R.id.login_button).performClick();
        host.follow(host.nextStarted(10000));
        DayViewActivity day = (DayViewActivity) host.follow(host.nextStarted(20000));
        androidx.recyclerview.widget.RecyclerView list = day.findViewById(R.id.list);
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000));
        AppHost.screenshot(day, "i4-dayview");
        return day;
    }

    /** Turns GPS and network location on and gives the device this fix. */
    public static Location fix(AppHost host, double lat, double lng) {
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        host.waitFor(() -> true, 0);
        return fix;
    }

    /** Opens the navigation sheet from the screen's menu, taps the row and follows the screen it starts. */
    public static Activity sheet(AppHost host, Activity from, int row) throws Exception {
        shadowOf(from).clickMenuItem(R.id.menubottom);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(row).performClick();
        Intent next = host.nextStarted(5000);
        assertNotNull(next);
        return host.follow(next);
    }

    /** The map dialog the screen showed, made ready by the device's map with "my location" at the fix. */
    public static MapsActivity map(AppHost host, FragmentActivity screen, Location myLocation) {
        host.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(MapsActivity.TAG) != null, 2000);
        MapsActivity map = (MapsActivity) screen.getSupportFragmentManager().findFragmentByTag(MapsActivity.TAG);
        assertNotNull("map dialog shown", map);
        DeviceMap.ready(map, myLocation);
        return map;
    }
}
