package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.MapsActivity;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.R;

import host.AppHost;
import host.DeviceMap;

/** Steps the call tests share: the day view with its plans listed, and the map. */
public class CallSteps {

    /** The day view with today's plans listed. */
    public static DayViewActivity dayView(AppHost host) throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        RecyclerView list = day.findViewById(R.id.list);
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20000));
        SignedIn.texts(day); // lays the screen out, so the list's rows exist
        return day;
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
