/*
 * Makes a planned call while the app points at a server that cannot be reached, so the call is
 * kept unsent, and then works the Saved_Calls screen on it. One test points the app back at the
 * fake server and resends the call. The other leaves the server unreachable, checks the failure
 * handling, then marks the kept call "Error" in the database and deletes it from the screen.
 * saved() reads employee 1001's kept calls after each step, and tapYes is the shared way to pick a
 * row and confirm.
 */
package com.application.bmc.prosafe.Activities.SavedCalls;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RadioButton;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.CallSteps;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.ExePlannedActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SavedCallsTest extends AppTest {

    /**
     * An address on the local machine where no server answers, so uploads fail.
     */
    static final String DOWN = "http://127.0.0.1:9/";

    /** The planned call on Muhammad Aslam, made while the server is down; back on the day view. */
    private DayViewActivity callWhileServerDown() throws Exception {
        DayViewActivity day = CallSteps.dayView(host);
        // The base URL is swapped before the call so that its upload fails; commit() writes it
        // synchronously, so it is in place before the call is sent.
        host.prefs().edit().putString("BaseUrl", DOWN).commit();
        ((androidx.recyclerview.widget.RecyclerView) day.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.ec).performClick();
        // The second row's ec button opens the call screen for the planned call.
        ExePlannedActivity call = (ExePlannedActivity) host.follow(host.nextStarted(5000));
        android.location.Location fix = SignedIn.fix(host, 30.1575, 71.4782);
        call.findViewById(R.id.sendbutton).performClick();
        // Confirming on the map step sends the call.
        CallSteps.map(host, call, fix).getView().findViewById(R.id.yes).performClick();
        assertTrue(host.waitFor(() -> "Waiting for server connection".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The failed upload leaves the call saved as "UnExecuted".
        assertEquals("UnExecuted", saved().get(0).get_issend());
        // The call screen then goes back to the day view, which is followed and returned.
        return (DayViewActivity) host.follow(host.nextStarted(5000));
    }

    private List<CallJsonToSend> saved() {
        Database db = new Database(host.app);
        db.open();
        // Only the calls kept for employee 1001, the one signed in.
        List<CallJsonToSend> calls = db.getAllCallsObjectForCache("1001");
        db.close();
        return calls;
    }

    /** Taps the row and answers "Yes" to the dialog it opens. */
    private void tapYes(Saved_Calls screen, int row) {
        // Clears earlier dialogs so that the latest alert is the one this tap opens.
        ShadowAlertDialog.reset();
        ListView list = screen.findViewById(R.id.list);
        shadowOf(list).performItemClick(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> true, 0);
    }

    @Test
    public void unsentCallIsListedAndResent() throws Exception {
        DayViewActivity day = callWhileServerDown();
        // Points the app back at the running fake server before the resend.
        host.prefs().edit().putString("BaseUrl", host.server.url()).commit();
        Saved_Calls screen = (Saved_Calls) SignedIn.open(host, day, R.id.nav_saved_calls);
        ListView list = screen.findViewById(R.id.list);
        assertTrue(AppHost.visibleTexts(screen).contains("Muhammad Aslam"));
        ((RadioButton) screen.findViewById(R.id.unplanned)).performClick();
        SignedIn.texts(screen); // lays the screen out
        assertTrue(AppHost.visibleTexts(screen).contains("No Data in Cache"));
        ((RadioButton) screen.findViewById(R.id.planned)).performClick();
        SignedIn.texts(screen); // lays the screen out
        assertTrue(AppHost.visibleTexts(screen).contains("Muhammad Aslam"));

        tapYes(screen, 0);
        assertTrue(host.waitFor(() -> "Call Executed Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The uploaded call carries the planned group id 9001.
        assertEquals("9001", host.server.uploads.calls.get(0).item.get("groupIdPlanned").getAsString());
        assertEquals("Executed", saved().get(0).get_issend());
        // Tapping a call that is already executed only shows a toast instead of resending it.
        shadowOf(list).performItemClick(0);
        assertEquals("Call Already Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownAndErrorCalls() throws Exception {
        DayViewActivity day = callWhileServerDown();
        // BaseUrl still points at DOWN here.
        Saved_Calls screen = (Saved_Calls) SignedIn.open(host, day, R.id.nav_saved_calls);
        // Still down: the upload ends without a crash, the call stays unsent and the screen stays up.
        // The failure alert may come before or after the progress dialog is seen, so wait for both.
        tapYes(screen, 0);
        // Waits until the latest alert's message is the upload failure and no progress dialog is
        // still showing.
        assertTrue(host.waitFor(() -> "Call could not be uploaded".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
        assertEquals("UnExecuted", saved().get(0).get_issend());
        // The screen stays open after the failure.
        assertFalse(screen.isFinishing());

        // A call in any other state is offered for deletion.
        CallJsonToSend call = saved().get(0);
        // Writes the changed state back to the call's own row, found by its entry id.
        call.set_issend("Error");
        Database db = new Database(host.app);
        db.open();
        db.updateCallWithObject(call, call.getEntryid());
        db.close();
        // Reopening the screen reloads its list from the database.
        screen = (Saved_Calls) SignedIn.open(host, screen, R.id.nav_saved_calls);
        tapYes(screen, 0);
        // After tapYes, the latest alert is the one titled "Error in Call !", and its positive
        // button deletes the call.
        AlertDialog delete = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error in Call !", shadowOf(delete).getTitle().toString());
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> true, 0);
        // No kept calls remain, and the list falls back to its empty text.
        assertTrue(saved().isEmpty());
        SignedIn.texts(screen); // lays the screen out
        assertTrue(AppHost.visibleTexts(screen).contains("No Data in Cache"));
    }
}
