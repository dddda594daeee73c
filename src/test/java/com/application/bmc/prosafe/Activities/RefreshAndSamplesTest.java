/*
 * Both tests start from the day view of employee 1001 and reach their screens through the bottom
 * menu sheet via menuRow. The refresh test adds a quiz form to host.server.data before refreshing,
 * then checks the badge on the day view and the QuizForm table. The samples test reads
 * SampleDetails' list and the dialog each row opens, first for the customer shown by default and
 * then for one picked by name.
 */
package com.application.bmc.prosafe.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4 and 5: Refresh from the menu, and the sample balances SampleDetails shows from the download. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAndSamplesTest extends AppTest {

    /**
     * Set anew in start() before each test.
     */
    DayViewActivity day;

    @Before
    public void start() throws Exception {
        day = SignedIn.dayView(host, "1001", "923001234567");
    }

    /**
     * Opens the sheet through the menubottom item and taps one of its rows; the sheet is taken to
     * be the latest dialog shown.
     */
    private void menuRow(int id) {
        assertTrue(shadowOf(day).clickMenuItem(R.id.menubottom));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
    }

    @Test
    public void refreshDownloadsAgainAndUpdatesTheQuizBadge() {
        // The badge view's first child holds the count text.
        TextView badge = (TextView) ((ViewGroup) day.findViewById(R.id.badge)).getChildAt(0);
        assertEquals("1", badge.getText().toString());
        JsonObject quiz = new JsonObject();
        quiz.addProperty("ID", "3");
        quiz.addProperty("FormName", "Season Opening Quiz");
        quiz.addProperty("Status", "True");
        quiz.addProperty("StartOffsetDays", 0);
        quiz.addProperty("EndOffsetDays", 5);
        quiz.add("Questions", new JsonArray());
        // The form is added to the server's data after sign-in, so only the refresh can bring it
        // in.
        host.server.data.getAsJsonArray("quizForms").add(quiz);

        menuRow(R.id.nav_refresh);
        assertTrue(host.waitFor(() -> "Data Refreshed !".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The badge goes from 1 to 2 while the table below holds three forms, so the badge does
        // not count every stored form.
        assertEquals("2", badge.getText().toString());
        assertEquals(Arrays.asList("Product Knowledge Quiz", "Closed Quiz", "Season Opening Quiz"),
                SignedIn.column(host, "SELECT FormName FROM QuizForm ORDER BY id"));
    }

    /**
     * Taps a row, reads the alert it opens as "title: message" and dismisses it, so the next tap's
     * dialog becomes the latest.
     */
    private String tap(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
        dialog.dismiss();
        return shown;
    }

    /**
     * The adapter's items as strings, in adapter order.
     */
    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return items;
    }

    @Test
    public void samplesProvidedAndBalance() throws Exception {
        menuRow(R.id.nav_sample_details);
        Intent intent = shadowOf(day).getNextStartedActivity();
        SampleDetails samples = (SampleDetails) host.follow(intent);
        Spinner customer = samples.findViewById(R.id.doc);
        ListView list = samples.findViewById(R.id.list);
        // The list's adapter is set only after the screen loads its data.
        host.waitFor(() -> list.getAdapter() != null, 2000);
        assertEquals(Arrays.asList("Agromax 250ml", "Agromax 500ml", "Cropguard 1L", "Vetomin 100g"), items(list));
        assertEquals("Agromax 250ml: Sample Provided : 50\nBalance : 15", tap(list, 0));
        assertEquals("Agromax 500ml: Sample Provided : 20\nBalance : 0", tap(list, 1));
        // Position 2, Cropguard 1L, is not tapped; a product with nothing provided shows 0 for
        // both figures.
        assertEquals("Vetomin 100g: Sample Provided : 0\nBalance : 0", tap(list, 3));

        // Finds this customer's spinner position by walking the adapter, since its index depends
        // on the downloaded order.
        int ahmed = 0;
        while (!"2001-Dr Ahmed Khan".equals(customer.getAdapter().getItem(ahmed))) {
            ahmed++;
        }
        customer.setSelection(ahmed);
        // Runs the selection listener so that the list shows this customer's figures.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Agromax 250ml: Sample Provided : 3\nBalance : 7", tap(list, 0));
        assertEquals("Agromax 500ml: Sample Provided : 0\nBalance : 10", tap(list, 1));
        assertEquals(Arrays.asList("0"), SignedIn.column(host,
                "SELECT quantity FROM DoctorSGHistory WHERE drname = '2001-Dr Ahmed Khan' AND pid = 112"));
    }
}
