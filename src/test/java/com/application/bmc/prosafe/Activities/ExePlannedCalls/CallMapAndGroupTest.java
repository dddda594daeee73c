/*
 * Runs the call screen under Robolectric through two flows and checks the call JSON that the fake
 * server receives. In the map flow, the send button opens the map dialog with a mock "my location"
 * and an installed mock-location app. The map's refresh and confirm buttons then send the call. In
 * the group flow, an unplanned call is switched to a gathering with two ticked customers. The sent
 * helper and PlannedCallTest.savedCalls then check the upload and the stored row.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.MapsActivity;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The map's my-location refresh and mock check reach the call; an unplanned call switched to a group call in the form. */
@RunWith(RobolectricTestRunner.class)
public class CallMapAndGroupTest extends AppTest {

    /** Sends the call at the fix and returns what the server received. */
    private JsonObject sent(ExePlannedActivity call, Location fix) {
        // PlannedCallTest.send sends the call; the helper waits up to 10 s for the success toast
        // and returns the first upload, since each test sends one call.
        PlannedCallTest.send(host, call, fix);
        assertTrue(host.waitFor(() -> "Call Executed Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        return host.server.uploads.calls.get(0).item;
    }

    @Test
    public void mapRefreshSendsTheDevicesFixAndItsMockApps() throws Exception {
        // The package asks for ACCESS_MOCK_LOCATION, so the sent applicationpackages field is
        // expected to name it.
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.fake.gps";
        fake.applicationInfo = new ApplicationInfo();
        fake.applicationInfo.packageName = fake.packageName;
        fake.requestedPermissions = new String[]{"android.permission.ACCESS_MOCK_LOCATION"};
        shadowOf(host.app.getPackageManager()).installPackage(fake);
        ExePlannedActivity call = PlannedCallTest.submit(host, CallSteps.dayView(host), 1);
        // The device fix (30.1575, 71.4782) differs from the map's location (30.2, 71.5). Since
        // 30.2 and 71.5 are the expected values, the map refresh is what sets the sent position.
        Location fix = SignedIn.fix(host, 30.1575, 71.4782);

        call.findViewById(R.id.sendbutton).performClick();
        Location mine = new Location(LocationManager.GPS_PROVIDER);
        mine.setLatitude(30.2);
        mine.setLongitude(71.5);
        Bundle extras = new Bundle();
        // The mockLocation extra is set to true on the map's location, and the sent flag is
        // expected to be "true".
        extras.putBoolean("mockLocation", true);
        mine.setExtras(extras);
        MapsActivity map = CallSteps.map(host, call, mine);
        // The map shows the signed-in username stored in the preferences.
        assertEquals(host.prefs().getString("username", null), ((TextView) map.getView().findViewById(R.id.name)).getText().toString());
        map.getView().findViewById(R.id.getLocation).performClick();
        // The yes button confirms the refreshed location and sends the call.
        map.getView().findViewById(R.id.yes).performClick();
        assertTrue(host.waitFor(() -> "Call Executed Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));

        JsonObject sent = host.server.uploads.calls.get(0).item;
        assertEquals("30.2", sent.get("latitude").getAsString());
        assertEquals("71.5", sent.get("longitude").getAsString());
        assertEquals("true", sent.get("flag").getAsString());
        assertEquals("com.fake.gps", sent.get("applicationpackages").getAsString());
    }

    @Test
    public void groupCallFromTheMenuIsSavedWithItsCustomers() throws Exception {
        ExePlannedActivity call = (ExePlannedActivity) SignedIn.open(host, CallSteps.dayView(host), R.id.nav_unplanned_call);
        call.findViewById(R.id.gathering).performClick();
        SignedIn.texts(call); // lays the tick list out
        View multi = call.findViewById(R.id.multi);
        // Ghulam Rasool is ticked before Bashir Ahmad. The assertions below pin the order of the
        // sent ids and of the saved names, which differ from each other.
        SignedIn.find(multi, CheckBox.class, "Ghulam Rasool").performClick();
        SignedIn.find(multi, CheckBox.class, "Bashir Ahmad").performClick();
        ((Spinner) call.findViewById(R.id.activities)).setSelection(1);

        JsonObject sent = sent(call, SignedIn.fix(host, 30.1575, 71.4782));
        // callType "1" with isPlanned "No" is what the form sends once the gathering option has
        // turned the unplanned call into a group call.
        assertEquals("1", sent.get("callType").getAsString());
        assertEquals("No", sent.get("isPlanned").getAsString());
        assertEquals("5004,5003", sent.get("docDetail").getAsString());
        assertEquals("[{\"DoctorId\":\"5004\"},{\"DoctorId\":\"5003\"}]", sent.get("listedFarmerJson").getAsString());
        CallJsonToSend saved = PlannedCallTest.savedCalls(host).get(0);
        assertEquals("Bashir Ahmad,Ghulam Rasool", saved.get_Docname());
        assertEquals("Executed", saved.get_issend());
    }
}
