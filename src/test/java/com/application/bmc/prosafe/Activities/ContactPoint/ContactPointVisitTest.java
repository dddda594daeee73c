/*
 * Robolectric tests of a contact-point visit. Each visit picks a point from the spinner, sends,
 * confirms the map at a supplied location fix and accepts the execute dialog, then the test checks
 * the toast, the visits the test server recorded, and the saved list. visit() runs that whole
 * sequence, so each test varies only the point index and the fix.
 */
package com.application.bmc.prosafe.Activities.ContactPoint;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.widget.ListView;
import android.widget.Spinner;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.CallSteps;
import com.application.bmc.prosafe.Activities.SavedContactPoint.SavedManagerExeActivity;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ContactPointVisitTest extends AppTest {

    /** Picks the contact point, sends, confirms the map at the fix and the "Execute Activity" dialog. */
    private void visit(ContactPointVisitActivity cp, int point, Location fix) {
        ((Spinner) cp.findViewById(R.id.contactpoint)).setSelection(point);
        cp.findViewById(R.id.sendbutton).performClick();
        // CallSteps.map gives the map fragment placed at the fix; pressing its yes button leads on
        // to the confirmation dialog.
        CallSteps.map(host, cp, fix).getView().findViewById(R.id.yes).performClick();
        host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog appears asynchronously; once it is captured the shadow is reset, so the next
        // visit's wait only succeeds on a newly shown dialog, not this one.
        ShadowAlertDialog.reset();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> true, 0);
    }

    @Test
    public void visitIsConfirmedUploadedAndListed() throws Exception {
        ContactPointVisitActivity cp = (ContactPointVisitActivity) SignedIn.open(host, CallSteps.dayView(host), R.id.nav_contact_point);
        visit(cp, 1, SignedIn.fix(host, 30.1576, 71.4783));
        assertTrue(host.waitFor(() -> "Activity Saved Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Spinner index 1 is sent as contact point id 41, and the latitude is sent as the fix's
        // value in text.
        assertEquals("41", host.server.contactPoints.visits.get(0).item.get("ContactPointId").getAsString());
        assertEquals("30.1576", host.server.contactPoints.visits.get(0).item.get("Latitude").getAsString());

        SavedManagerExeActivity saved = (SavedManagerExeActivity) SignedIn.open(host, cp, R.id.nav_saved_contact_points);
        ListView list = saved.findViewById(R.id.list);
        // The saved list holds exactly the one visit, shown under its point name.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(saved).contains("Multan Office"));
    }

    @Test
    public void outOfRangeAndSecondVisitAreRefused() throws Exception {
        ContactPointVisitActivity cp = (ContactPointVisitActivity) SignedIn.open(host, CallSteps.dayView(host), R.id.nav_contact_point);
        // Khanewal Depot is some 45 km away; employee 1001 has a 200 m radius and no geofencing.
        visit(cp, 2, SignedIn.fix(host, 30.1576, 71.4783));
        // The out-of-range refusal is read without waiting and nothing reaches the server.
        assertEquals("Unable to execute the call since you're out of range ", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.contactPoints.visits.isEmpty());

        visit(cp, 1, SignedIn.fix(host, 30.1576, 71.4783));
        assertTrue(host.waitFor(() -> "Activity Saved Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Repeating the visit to point 1 at a slightly different fix is still sent but refused
        // with Already Marked Contact Point, so the server ends with two visits: the range refusal
        // never reached it.
        visit(cp, 1, SignedIn.fix(host, 30.1577, 71.4783));
        assertTrue(host.waitFor(() -> "Already Marked Contact Point".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, host.server.contactPoints.visits.size());
    }
}
