package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.Login;
import com.application.bmc.prosafe.Activities.Splash;
import com.application.bmc.prosafe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import host.DeviceMap;

@RunWith(RobolectricTestRunner.class)
public class PlannedCallTest {

    AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    DayViewActivity dayView() throws Exception {
        host.launch(Splash.class);
        Login login = (Login) host.follow(host.nextStarted(10000));
        ((EditText) login.findViewById(R.id.login_empid)).setText("1001");
        ((EditText) login.findViewById(R.id.login_mobile)).setText("923001234567");
        login.findViewById(R.id.login_button).performClick();
        host.follow(host.nextStarted(10000));
        return (DayViewActivity) host.follow(host.nextStarted(20000));
    }

    @Test
    public void explore() throws Exception {
        DayViewActivity day = dayView();
        RecyclerView list = day.findViewById(R.id.list);
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000));
        AppHost.screenshot(day, "i4-day");
        System.out.println("TEXTS " + AppHost.visibleTexts(day));
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            System.out.println("ROW " + i + " " + AppHost.visibleTexts(day).size() + " " + ((android.widget.TextView) row.findViewById(R.id.name)).getText() + " " + row.findViewById(R.id.ec).isEnabled());
        }
        list.getChildAt(1).findViewById(R.id.ec).performClick();
        Intent exe = host.nextStarted(5000);
        System.out.println("EXTRAS " + exe.getExtras());
        ExePlannedActivity a = (ExePlannedActivity) host.follow(exe);
        AppHost.screenshot(a, "i4-exe");
        System.out.println("TEXTS " + AppHost.visibleTexts(a));
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.1575); fix.setLongitude(71.4782); fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        a.findViewById(R.id.sendbutton).performClick();
        host.waitFor(() -> false, 1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("FRAGS " + a.getSupportFragmentManager().getFragments());
        com.application.bmc.prosafe.Activities.MapsActivity map = (com.application.bmc.prosafe.Activities.MapsActivity) a.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        DeviceMap dm = DeviceMap.ready(map, fix);
        System.out.println("DRAWN " + dm.drawn);
        map.getView().findViewById(R.id.yes).performClick();
        host.waitFor(() -> host.server.uploads.calls.size() > 0, 10000);
        host.waitFor(() -> false, 1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("CALLS " + host.server.uploads.calls.size() + " " + (host.server.uploads.calls.isEmpty() ? "" : host.server.uploads.calls.get(0).item + " " + host.server.uploads.calls.get(0).reply));
        System.out.println("NEXT " + host.nextStarted(1000));
        System.out.println("TEXTS " + AppHost.visibleTexts(a));
    }
}
