/*
 * Each test signs in through SignedIn.dayView, waits for the RecyclerView rows that arrive
 * asynchronously, and compares them as strings joined with "|" built by rows(). Other dates are
 * chosen by driving the DatePickerDialog. The test server can be stopped and the network removed
 * through the ConnectivityManager shadow, and permissions are denied on the application shadow
 * before a fresh activity is built.
 */
package com.application.bmc.prosafe.Activities.DayView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.Activities.Quiz.QuizActivity;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 2: the day plan of the logged-in employee, its cache, another date, and the quiz badge. */
@RunWith(RobolectricTestRunner.class)
public class DayViewActivityTest extends AppTest {

    /** One line per shown row: name, mobile, city, type, activity, call type, and whether Submit is enabled. */
    private static List<String> rows(DayViewActivity day) {
        SignedIn.texts(day);
        RecyclerView list = day.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows outside the laid-out area would be missing; the
        // four expected plans must fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // An enabled ec view appends " [Submit]"; an empty call type still leaves the trailing
            // "|", as in the fourth expected row.
            rows.add(String.join("|", text(r, R.id.name), text(r, R.id.sp), text(r, R.id.cl), text(r, R.id.doctype),
                    text(r, R.id.act), text(r, R.id.callTypeValue)) + (r.findViewById(R.id.ec).isEnabled() ? " [Submit]" : ""));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> waitForRows(DayViewActivity day, String first) {
        // Polls up to 10000 ms until the first row starts with the expected prefix, which also
        // waits out the previous list still on screen after a date change.
        host.waitFor(() -> !rows(day).isEmpty() && rows(day).get(0).startsWith(first), 10000);
        return rows(day);
    }

    private void pickDate(DayViewActivity day, LocalDate date) {
        day.findViewById(R.id.calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while LocalDate's run from 1 to 12, so month 3 is
        // passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsTheDaysPlansAndAnotherDate() throws Exception {
        DayViewActivity day = SignedIn.dayView(host, "1001", "923001234567");
        LocalDate today = LocalDate.now();
        // Only the first row lacks the Submit marker; the other three plans are shown with it.
        assertEquals(Arrays.asList(
                "Dr Ahmed Khan|923005550001|Multan|Consultant|Call|Single",
                "Muhammad Aslam|923005550002|Multan|Farmer|Call|Single [Submit]",
                "Ghulam Rasool,Bashir Ahmad||Khanewal|Farmer|Call|Farmer Gathering [Submit]",
                "Kamran Traders|923005550005|Multan|Trader|Marketing| [Submit]"), waitForRows(day, "Dr Ahmed Khan"));
        // The label has no zero padding, month first: day 7 of month 3 reads 3/7/ followed by the
        // year.
        String shown = today.getMonthValue() + "/" + today.getDayOfMonth() + "/" + today.getYear();
        assertEquals(shown, ((TextView) day.findViewById(R.id.date)).getText().toString());
        // The query orders by row id, giving planner ids 9003, 9001, 9002, 9004, so the rows are
        // stored in an order other than planner id order.
        assertEquals(Arrays.asList("9003", "9001", "9002", "9004"), SignedIn.column(host,
                "SELECT plannerID FROM DailyCallsData WHERE Date = ? AND EmpId = '1001' ORDER BY id", shown));
        assertTrue(SignedIn.texts(day).contains("Ali Raza"));
        assertTrue(SignedIn.texts(day).contains("+923001234567"));

        // The badge's first child holds the count text, which must read 1; clicking the badge
        // starts QuizActivity.
        TextView badge = (TextView) ((ViewGroup) day.findViewById(R.id.badge)).getChildAt(0);
        assertEquals("1", badge.getText().toString());
        day.findViewById(R.id.badge).performClick();
        assertEquals(QuizActivity.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());

        pickDate(day, today.plusDays(1));
        // The next day has a single plan, and its row is submittable.
        assertEquals(Arrays.asList("Dr Ahmed Khan|923005550001|Multan|Consultant|Call|Single [Submit]"),
                waitForRows(day, "Dr Ahmed Khan|923005550001|Multan|Consultant|Call|Single [Submit]"));
    }

    @Test
    public void firstLaunchAsksForPermissionsAndSetsUpOnceAllAreGranted() throws Exception {
        SignedIn.dayView(host);
        String[] all = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        // With all six permissions denied, building a new activity makes setup request them, and
        // the date label stays empty until they are granted.
        shadowOf(host.app).denyPermissions(all);
        ActivityController<DayViewActivity> day = Robolectric.buildActivity(DayViewActivity.class).setup();
        String[] asked = shadowOf(day.get()).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(all)));
        assertEquals("", ((TextView) day.get().findViewById(R.id.date)).getText().toString());

        shadowOf(host.app).grantPermissions(all);
        // Permissions are granted on the shadow, then onRequestPermissionsResult gets a
        // zero-filled array, which is PERMISSION_GRANTED for every entry, so the activity finishes
        // setup and loads the four rows.
        day.get().onRequestPermissionsResult(shadowOf(day.get()).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        assertTrue(host.waitFor(() -> rows(day.get()).size() == 4, 10000));
    }

    @Test
    public void offlineViewFromCacheShowsTheCachedPlans() throws Exception {
        DayViewActivity day = SignedIn.dayView(host, "1001", "923001234567");
        waitForRows(day, "Dr Ahmed Khan");
        // A null active network makes the next launch find no connection and show its alert.
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        DayViewActivity offline = host.launch(DayViewActivity.class);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Internet Connection Required", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Answering the alert with its negative button falls back to the plans cached by the
        // online run above.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        List<String> rows = waitForRows(offline, "Dr Ahmed Khan");
        assertEquals(4, rows.size());
        // The cached second and third rows lack mobile, city and type, unlike the online view,
        // while activity, call type and Submit state remain.
        assertEquals("Muhammad Aslam||||Call|Single [Submit]", rows.get(1));
        assertEquals("Ghulam Rasool,Bashir Ahmad||||Call|Farmer Gathering [Submit]", rows.get(2));
    }

    @Test
    public void noPlansAndServerDown() throws Exception {
        DayViewActivity day = SignedIn.dayView(host, "1001", "923001234567");
        waitForRows(day, "Dr Ahmed Khan");
        pickDate(day, LocalDate.now().plusDays(2));
        // A date with no plans shows one placeholder row whose other five fields are empty.
        assertEquals(Arrays.asList("No Plans|||||"), waitForRows(day, "No Plans"));

        host.server.stop();
        pickDate(day, LocalDate.now());
        assertTrue(host.waitFor(() -> "Internet Connection Problem".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // With the server down, reloading today fails with the connection toast, and the list
        // still shows No Plans rather than today's plans.
        assertEquals(Arrays.asList("No Plans|||||"), waitForRows(day, "No Plans"));
    }
}
