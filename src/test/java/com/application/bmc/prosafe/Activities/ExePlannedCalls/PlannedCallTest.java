/*
 * Covers executing calls from the call screen and uploading them to the test server. The static
 * helpers are shared with other tests: submit taps a day-view row's button and follows the
 * ExePlannedActivity it starts, send taps Send and confirms on the map at a given location fix,
 * and savedCalls reads the calls cached for employee 1001. After sending, each test checks three
 * things: the toast shown, the JSON body the server received, and the send state of the cached
 * call on the device.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PlannedCallTest extends AppTest {

    /** Taps Submit on the day view's row (0 Dr Ahmed Khan, executed; 1 Muhammad Aslam; 2 the group call). */
    static ExePlannedActivity submit(AppHost host, DayViewActivity day, int row) throws Exception {
        // The row must already be laid out, since getChildAt returns only bound children, and the
        // started intent is awaited for up to 5000 ms before the activity is built from it.
        RecyclerView list = day.findViewById(R.id.list);
        list.getChildAt(row).findViewById(R.id.ec).performClick();
        return (ExePlannedActivity) host.follow(host.nextStarted(5000));
    }

    /** Send, then "yes" on the map at the fix. */
    static void send(AppHost host, ExePlannedActivity call, Location fix) {
        call.findViewById(R.id.sendbutton).performClick();
        // The map appears only after Send passes the form checks, and yes confirms the call at the
        // given fix.
        CallSteps.map(host, call, fix).getView().findViewById(R.id.yes).performClick();
    }

    static List<CallJsonToSend> savedCalls(AppHost host) {
        Database db = new Database(host.app);
        db.open();
        // Returns the calls cached for employee 1001, each with a send state such as Executed or
        // UnExecuted.
        List<CallJsonToSend> calls = db.getAllCallsObjectForCache("1001");
        db.close();
        return calls;
    }

    @Test
    public void plannedCallIsSavedUploadedAndPlanExecuted() throws Exception {
        DayViewActivity day = CallSteps.dayView(host);
        ExePlannedActivity call = submit(host, day, 1);
        assertTrue(AppHost.visibleTexts(call).contains("Muhammad Aslam"));
        ((EditText) call.findViewById(R.id.notes)).setText("Follow up done");
        send(host, call, SignedIn.fix(host, 30.1575, 71.4782));

        // The upload finishes asynchronously, so the test polls the latest toast for up to 10
        // seconds.
        assertTrue(host.waitFor(() -> "Call Executed Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The first upload the server recorded is the call just sent, and a planned call carries
        // the plan's group id 9001 and isPlanned Yes.
        JsonObject sent = host.server.uploads.calls.get(0).item;
        assertEquals("9001", sent.get("groupIdPlanned").getAsString());
        assertEquals("5002", sent.get("docDetail").getAsString());
        assertEquals("Yes", sent.get("isPlanned").getAsString());
        assertEquals("0", sent.get("callType").getAsString());
        assertEquals("30.1575", sent.get("latitude").getAsString());
        assertEquals("Follow up done", sent.get("callNotes").getAsString());
        // After a successful upload the cached copy is marked Executed.
        assertEquals("Executed", savedCalls(host).get(0).get_issend());
        // The day's cached plan is marked executed on the device.
        assertEquals(Arrays.asList("Executed"), SignedIn.column(host, "SELECT IsExecuted FROM DailyCallsData WHERE plannerID = ?", "9001"));

        // Back on the day view the plan is executed.
        DayViewActivity again = (DayViewActivity) host.follow(host.nextStarted(5000));
        RecyclerView list = again.findViewById(R.id.list);
        // The list's adapter is filled asynchronously, so the test waits until it exists and has
        // rows before laying the screen out.
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));

        SignedIn.texts(again); // lays the screen out
        // Row 1's execute button is disabled once its plan has been executed.
        assertFalse(list.getChildAt(1).findViewById(R.id.ec).isEnabled());
    }

    @Test
    public void unplannedCallFromTheMenuAndItsChecks() throws Exception {
        DayViewActivity day = CallSteps.dayView(host);
        // The nav menu opens the same ExePlannedActivity as an unplanned call, and its title says
        // so.
        ExePlannedActivity call = (ExePlannedActivity) SignedIn.open(host, day, R.id.nav_unplanned_call);
        assertEquals("Unplanned Call", call.getTitle().toString());
        Location fix = SignedIn.fix(host, 30.1575, 71.4782);
        // Send with no customer selected is refused by the first check.
        call.findViewById(R.id.sendbutton).performClick();
        assertEquals("Select Customer", ShadowToast.getTextOfLatestToast());
        // Customers are listed as "DocCode-DoctorName" after the placeholder.
        Spinner doc = call.findViewById(R.id.doc);
        // Position 0 holds the placeholder, so the search starts at 1 and walks forward until it
        // finds the entry for code 2002; it throws past the end if that entry is missing.
        int aslam = 1;
        while (!doc.getItemAtPosition(aslam).toString().equals("2002-Muhammad Aslam")) {
            aslam++;
        }
        doc.setSelection(aslam);
        // With a customer chosen but no activity, the next check refuses the send.
        call.findViewById(R.id.sendbutton).performClick();
        assertEquals("Provide Activity", ShadowToast.getTextOfLatestToast());
        ((Spinner) call.findViewById(R.id.activities)).setSelection(1);
        send(host, call, fix);
        assertTrue(host.waitFor(() -> "Call Executed Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        JsonObject sent = host.server.uploads.calls.get(0).item;
        // An unplanned call is sent with isPlanned No and with no groupIdPlanned key at all.
        assertEquals("No", sent.get("isPlanned").getAsString());
        assertEquals("5002", sent.get("docDetail").getAsString());
        assertFalse(sent.has("groupIdPlanned"));

        // The same customer again today: refused on the device, before the map.
        ExePlannedActivity second = (ExePlannedActivity) SignedIn.open(host, call, R.id.nav_unplanned_call);
        ((Spinner) second.findViewById(R.id.doc)).setSelection(aslam);
        ((Spinner) second.findViewById(R.id.activities)).setSelection(1);
        second.findViewById(R.id.sendbutton).performClick();
        assertEquals("Call with Selected Customer Has been done for today", ShadowToast.getTextOfLatestToast());
        // The server still holds only the first call.
        assertEquals(1, host.server.uploads.calls.size());
    }

    @Test
    public void serverRefusalKeepsTheCallUnExecuted() throws Exception {
        // Another device of the same employee already sent a call on this customer today.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        // Posting straight to the test server's upload endpoint for employee 1001 seeds it with an
        // earlier call before the app sends its own.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.url() + "Webservice/MobileService.svc/UploadCallsData_New/x_1001.txt").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("[{\"employeeId\":\"1001\",\"docDetail\":\"5002\",\"date\":\"" + today + "\"}]").getBytes());
        }
        // A 200 reply confirms the seed was accepted.
        assertEquals(200, c.getResponseCode());

        DayViewActivity day = CallSteps.dayView(host);
        send(host, submit(host, day, 1), SignedIn.fix(host, 30.1575, 71.4782));
        assertTrue(host.waitFor(() -> "Call with Selected Customer Has been done for today".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The app's call is the second upload, and the server answers it with Already Executed.
        assertEquals("Already Executed", host.server.uploads.calls.get(1).reply);
        // On that reply the cached call stays UnExecuted instead of becoming Executed.
        assertEquals("UnExecuted", savedCalls(host).get(0).get_issend());
    }
}
