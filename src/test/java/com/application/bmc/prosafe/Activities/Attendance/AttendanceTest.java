/*
 * Robolectric tests of the attendance screen. They mark attendance through the menu dialog, with
 * its validation and the need for a location fix, and send rows cached in the local Database to
 * the test server. rows() reads every saved attendance row through a fresh Database handle.
 * tapAndConfirm taps one list row and accepts the confirmation dialog, letting the main looper
 * settle after each step.
 */
package com.application.bmc.prosafe.Activities.Attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends AppTest {

    private List<Saved_Atten_Model> rows() {
        Database db = new Database(host.app);
        db.open();
        List<Saved_Atten_Model> rows = db.getAllAtt();
        db.close();
        return rows;
    }

    @Test
    public void attendanceIsMarkedWithTypeDescriptionAndFix() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        Saved_Attendance screen = (Saved_Attendance) SignedIn.open(host, day, R.id.nav_attendance);
        Shadows.shadowOf(screen).clickMenuItem(R.id.att1);
        SignedIn.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner type = dialog.findViewById(R.id.att_type);
        // The type spinner holds four entries; leaving index 0 is refused, and setSelection(1) is
        // the choice that is later saved as type Present with id 1.
        assertEquals(4, type.getCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Provide Attendance Type", ShadowToast.getTextOfLatestToast());
        type.setSelection(1);
        ((EditText) dialog.findViewById(R.id.att_desc)).setText("Office");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without a fix the save is refused with the location message; SignedIn.fix then supplies
        // 30.1575, 71.4782, which the saved row keeps as lat and lng.
        assertEquals("Couldn't get the location. Make sure location is enabled on the device", ShadowToast.getTextOfLatestToast());

        SignedIn.fix(host, 30.1575, 71.4782);
        SignedIn.settle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.settle();
        assertEquals("The Attendance is Saved in your Local Database", ShadowToast.getTextOfLatestToast());
        Saved_Atten_Model a = rows().get(0);
        // Joining seven fields with "|" checks them in one assertion; status starts as UnExecuted
        // because the row has not been sent.
        assertEquals("1001|Present|1|UnExecuted|30.1575|71.4782|Office",
                String.join("|", a.empid, a.type, a.typeid, a.status, a.lat, a.lng, a.description));
        // Only the date part of st, formatted MM/dd/yyyy, is checked, so the test does not depend
        // on the time the row was saved.
        assertTrue(a.st.startsWith(new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
        // the screen is rebuilt with the new row
        Activity shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(s -> s instanceof Saved_Attendance).findFirst().get();
        // Saving rebuilds the screen, so the resumed Saved_Attendance is looked up again instead
        // of reusing the earlier screen reference.
        assertTrue(AppHost.visibleTexts(shown).contains("Status : UnExecuted"));
    }

    @Test
    public void cachedAttendanceIsSentAndRefusalsShown() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        String now = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
        Database db = new Database(host.app);
        db.open();
        // Two UnExecuted rows for employee 1001 dated now, Leave with id 2 and then Meeting with
        // id 3, become list positions 0 and 1.
        db.addAtt(new Saved_Atten_Model("1001", "Leave", "2", now, "UnExecuted", "30.1", "71.4", "Sick", ""));
        db.addAtt(new Saved_Atten_Model("1001", "Meeting", "3", now, "UnExecuted", "30.1", "71.4", "Zone", ""));
        db.close();
        Saved_Attendance screen = (Saved_Attendance) SignedIn.open(host, day, R.id.nav_attendance);
        ListView list = screen.findViewById(R.id.list);

        tapAndConfirm(list, 0);
        // Sending completes asynchronously, so the toast is polled for up to 10000 ms; the server
        // payload carries the type id as ID and the description.
        assertTrue(host.waitFor(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Executed", rows().get(0).status);
        assertEquals("2", host.server.surveys.attendance.get(0).get("ID"));
        assertEquals("Sick", host.server.surveys.attendance.get(0).get("description"));
        // Tapping a row that is already Executed is refused on the device with Already Saved.
        tapAndConfirm(list, 0);
        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());

        // leave already marked today
        tapAndConfirm(list, 1);
        // The server's refusal is shown as a toast, and the row is not marked Executed.
        assertTrue(host.waitFor(() -> "Already leave marked".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("UnExecuted", rows().get(1).status);

        // With the test server stopped, the next send cannot connect and shows Unable to Connect
        // to Service.
        host.server.stop();
        tapAndConfirm(list, 1);
        assertTrue(host.waitFor(() -> "Unable to Connect to Service.".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /**
     * performItemClick with a null view still fires the list's item listener for the given
     * position and id; settling between steps lets the dialog appear and then lets its action run.
     */
    private void tapAndConfirm(ListView list, int position) {
        list.performItemClick(null, position, position);
        SignedIn.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.settle();
    }
}
