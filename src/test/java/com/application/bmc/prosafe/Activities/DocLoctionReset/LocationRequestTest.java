/*
 * Drives the location-reset screen under Robolectric and checks what reaches the fake server and
 * the local database. Each test opens the screen from a signed-in day view and sets a GPS fix. It
 * then calls request, which taps the first customer and saves a note through the dialog. saved
 * reads the stored rows back, so each test can compare the maps the server received with the
 * stored Status. The offline test keeps a request locally, then resends it from the saved-requests
 * screen once the network is back.
 */
package com.application.bmc.prosafe.Activities.DocLoctionReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationRequestTest extends AppTest {

    /** Taps the first customer (or saved request) of the screen's list. */
    private static void tapFirst(ListView list) {
        // performItemClick needs the row's view, so the adapter builds position 0 with no recycled
        // view, and the list's click listener runs as a real tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Taps the first customer and saves a request with this note. */
    private static void request(Activity screen, String note) {
        tapFirst(screen.findViewById(R.id.doclocresetlv));
        // The latest alert dialog is taken to be the note dialog that the item click just showed,
        // so no other dialog may open between the tap and this lookup.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.note)).setText(note);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private List<Saved_DocLocRes_Model> saved() {
        // A new helper is opened and closed on every call, so each assertion reads the rows stored
        // up to that moment.
        Database db = new Database(host.app);
        db.open();
        List<Saved_DocLocRes_Model> rows = db.getAllLocationRequest();
        db.close();
        return rows;
    }

    @Test
    public void requestIsSentWithTheFix() throws Exception {
        Activity screen = SignedIn.open(host, SignedIn.dayView(host), R.id.nav_location_request);
        // The fix is set before the request so that the sent Lat and Lng can be compared with
        // 30.19 and 71.47.
        SignedIn.fix(host, 30.19, 71.47);
        request(screen, "Moved to the new clinic");
        assertTrue(SignedIn.toast(host, "Saved Successfully"));
        // Index 0 is the first request the fake server recorded; no earlier request exists in this
        // test.
        Map<String, String> sent = host.server.customers.locationRequests.get(0);
        assertEquals("1001", sent.get("empId"));
        // The screen's docId list is in row order, so entry 0 belongs to the customer that
        // tapFirst chose.
        assertEquals(((DocLocationReset) screen).docId.get(0), sent.get("docId"));
        assertEquals("30.19", sent.get("Lat"));
        assertEquals("71.47", sent.get("Lng"));
        assertEquals("Moved to the new clinic", sent.get("Note"));
        assertEquals("Executed", saved().get(0).Status);
        // After a successful save the screen starts the day view, and the test waits up to 1000 ms
        // for it.
        assertEquals(DayViewActivity.class.getName(), host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void requestTwiceIsRefused() throws Exception {
        Activity day = SignedIn.dayView(host);
        Activity screen = SignedIn.open(host, day, R.id.nav_location_request);
        SignedIn.fix(host, 30.19, 71.47);
        request(screen, "Moved");
        assertTrue(SignedIn.toast(host, "Saved Successfully"));
        // The screen is reopened from the day view that the first save started, so the second
        // request goes through a new screen for the same first customer.
        screen = SignedIn.open(host, host.follow(host.nextStarted(1000)), R.id.nav_location_request);
        SignedIn.fix(host, 30.19, 71.47);
        request(screen, "Moved again");
        assertTrue(SignedIn.toast(host, "Location history already exists against the doctor"));
        // The refusal adds nothing: the server and the local store each still hold the single
        // first request.
        assertEquals(1, host.server.customers.locationRequests.size());
        assertEquals(1, saved().size());
    }

    @Test
    public void offlineRequestIsKeptAndSentFromSavedRequests() throws Exception {
        Activity screen = SignedIn.open(host, SignedIn.dayView(host), R.id.nav_location_request);
        SignedIn.fix(host, 30.19, 71.47);
        // The network info that offline returns is kept so that online can restore it later.
        NetworkInfo network = SignedIn.offline(host);
        request(screen, "Moved to the new clinic");
        assertTrue(SignedIn.toast(host, "This Saved in your Local Database"));
        assertEquals("UnExecuted", saved().get(0).Status);
        assertEquals("30.19", saved().get(0).lat);
        assertTrue(host.server.customers.locationRequests.isEmpty());

        SignedIn.online(host, network);
        // The saved-requests list is opened from the location screen, and its first row is the
        // request kept offline.
        Activity list = SignedIn.open(host, screen, R.id.nav_saved_location_requests);
        ListView rows = list.findViewById(R.id.list);
        tapFirst(rows);
        // Confirming the resend dialog sends the stored row with its original note and customer.
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "Saved Successfully"));
        assertEquals(((DocLocationReset) screen).docId.get(0), host.server.customers.locationRequests.get(0).get("docId"));
        assertEquals("Moved to the new clinic", host.server.customers.locationRequests.get(0).get("Note"));
        assertEquals("Executed", saved().get(0).Status);

        // Tapping the same row again, now Executed, only shows "Already Saved": the server still
        // holds one request, and no screen starts within 100 ms.
        tapFirst(rows);
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "Already Saved"));
        assertEquals(1, host.server.customers.locationRequests.size());
        assertNull(host.nextStarted(100));
    }
}
