/*
 * Checks where each entry of the navigation sheet and each day-view tile leads, and that logout
 * clears the login. Every test starts signed in on the day view as employee 1001. openSheet()
 * clicks the menu item and returns the sheet's menu view from the latest dialog, and started()
 * gives the simple class name of the next activity the day view started. Both lists of expected
 * screens are in on-screen order.
 */
package com.application.bmc.prosafe.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 3 and 7: the navigation sheet and the Day view's tiles open their screens; Logout forgets the login. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTest {

    /**
     * start() builds this again before every test.
     */
    DayViewActivity day;

    @Before
    public void start() throws Exception {
        day = SignedIn.dayView(host, "1001", "923001234567");
    }

    private ViewGroup openSheet() {
        // clickMenuItem returns false if the item was not handled, which fails the test here.
        assertTrue(shadowOf(day).clickMenuItem(R.id.menubottom));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet.findViewById(R.id.nav_menu);
    }

    private String started() {
        Intent next = shadowOf(day).getNextStartedActivity();
        // Strips everything up to the last dot, so a component such as .Activities.Login becomes
        // Login, and the result is "nothing" when no activity was started.
        return next == null ? "nothing" : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void everyRowAndTileOpensItsScreen() {
        List<String> opened = new ArrayList<>();
        // The row count is read once, and the sheet is reopened for each row because a click may
        // close it.
        int rows = openSheet().getChildCount();
        for (int i = 0; i < rows; i++) {
            ViewGroup sheet = openSheet();
            int id = sheet.getChildAt(i).getId();
            // Refresh and logout are skipped, so logout does not end the session partway through
            // and neither entry adds to the list.
            if (id != R.id.nav_refresh && id != R.id.nav_logout) {
                sheet.getChildAt(i).performClick();
                opened.add(started());
            }
        }
        assertEquals(Arrays.asList("DayViewActivity", "SampleDetails", "ExePlannedActivity", "Saved_Calls",
                "ContactPointVisitActivity", "SavedManagerExeActivity", "Survey_Activity", "Saved_Survey", "QuizActivity",
                "Saved_QuizActivity", "Saved_Attendance", "AddNewFarmer", "FarmersActivity", "NewCustomerHistory",
                "NewDoctorActivtiy", "SavedNewDoctors", "DocLocationReset", "Saved_DocLocRes", "PdfViewerActivity",
                "PdfFileSelectionActivity", "VideosListActivity"), opened);
        // None of these taps may leave ExtraClass.isplanned set, including the one that opens
        // ExePlannedActivity.
        assertFalse(ExtraClass.isplanned);

        // Laying out the screen first makes the tiles' children exist for getChildAt.
        SignedIn.texts(day);
        RecyclerView tiles = day.findViewById(R.id.recyclerMenu);
        opened.clear();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).performClick();
            opened.add(started());
        }
        // The last tile leads to Login.
        assertEquals(Arrays.asList("DayViewActivity", "ExePlannedActivity", "Saved_Calls", "QuizActivity",
                "NewDoctorActivtiy", "Survey_Activity", "Saved_Attendance", "Login"), opened);
    }

    @Test
    public void logoutForgetsTheLogin() {
        ViewGroup sheet = openSheet();
        sheet.findViewById(R.id.nav_logout).performClick();
        assertEquals("Login", started());
        // Logout starts Login and finishes the day view.
        assertTrue(day.isFinishing());
        assertFalse(host.prefs().getBoolean("isLoginChecked", true));
        assertFalse(host.app.getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE)
                .getBoolean("isUserLoginChecked", true));

        // A new splash then routes to Login, because both login flags are now false.
        host.launch(Splash.class);
        assertEquals(Login.class.getName(), host.nextStarted(10000).getComponent().getClassName());
    }
}
