/*
 * Tests adding a new customer from its own form screen, reached through the day view's menu.
 * fill() sets every required field, with spinner position 1 for each spinner, and saved() reads
 * the customer rows kept on the device. Sending goes through a confirmation dialog. It then either
 * uploads to the test server with the current location, or, when offline, keeps the row as
 * Unexecuted to be sent later from the saved-customers screen. The tests check the fields the
 * server received, the row's send state, and which screen comes next.
 */
package com.application.bmc.prosafe.Activities.NewDoctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.Models.AddDocNew;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewDoctorTest extends AppTest {

    private NewDoctorActivtiy form() throws Exception {
        // Each call signs in again and opens a new form from the day view's menu.
        return (NewDoctorActivtiy) SignedIn.open(host, SignedIn.dayView(host), R.id.nav_new_customer);
    }

    private void fill(Activity form, String name, String mobile, String frequency) {
        ((EditText) form.findViewById(R.id.doc_name)).setText(name);
        ((EditText) form.findViewById(R.id.doc_add1)).setText("5 Canal Road");
        ((Spinner) form.findViewById(R.id.city)).setSelection(1);
        ((Spinner) form.findViewById(R.id.doc_class)).setSelection(1);
        ((Spinner) form.findViewById(R.id.doc_desig)).setSelection(1);
        ((EditText) form.findViewById(R.id.doc_phone_num)).setText(mobile);
        ((EditText) form.findViewById(R.id.doc_frequency)).setText(frequency);
    }

    private List<AddDocNew> saved() {
        Database db = new Database(host.app);
        db.open();
        List<AddDocNew> rows = db.getAddNewDoc();
        db.close();
        return rows;
    }

    @Test
    public void newCustomerIsSentWithTheLocationFix() throws Exception {
        NewDoctorActivtiy form = form();
        // The fix is set before sending, so the upload carries these coordinates.
        SignedIn.fix(host, 30.19, 71.47);
        fill(form, "Dr Sana Malik", "3007778899", "2");
        // Typing 3007778899 reformats the field to +92-300-7778899, while the server later
        // receives the plain ten digits.
        assertEquals("+92-300-7778899", ((EditText) form.findViewById(R.id.doc_phone_num)).getText().toString());

        form.findViewById(R.id.sendbutton).performClick();
        // Send first asks for confirmation, and only the positive button goes on.
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "New Customer Successfully Added"));

        Map<String, String> sent = host.server.customers.newCustomers.get(0);
        assertEquals("Dr Sana Malik", sent.get("DoctorName"));
        assertEquals("3007778899", sent.get("MobileNumber1"));
        assertEquals("30.19", sent.get("Latitude"));
        assertEquals("71.47", sent.get("Longitude"));
        // Class spinner position 1 is sent as ClassId 1.
        assertEquals("1", sent.get("ClassId"));
        assertEquals("1001", sent.get("EmployeeId"));
        List<AddDocNew> rows = saved();
        assertEquals(1, rows.size());
        assertEquals("Executed", rows.get(0).getIsSend());
        // On success the form goes back to the day view within a second.
        assertEquals(DayViewActivity.class.getName(), host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void formRefusesMissingOrWrongFieldsAndServerRefusalFreesTheScreen() throws Exception {
        NewDoctorActivtiy form = form();
        // The checks run in a fixed order (name, then class, then frequency, then mobile number),
        // so each step fixes the field that just failed.
        form.findViewById(R.id.sendbutton).performClick();
        assertTrue(SignedIn.toast(host, "Provide Doctor Name"));
        fill(form, "Dr Sana Malik", "3007778899", "5");
        ((Spinner) form.findViewById(R.id.doc_class)).setSelection(0);
        form.findViewById(R.id.sendbutton).performClick();
        assertTrue(SignedIn.toast(host, "Provide Class"));
        ((Spinner) form.findViewById(R.id.doc_class)).setSelection(1);
        form.findViewById(R.id.sendbutton).performClick();
        // Frequency 5 is refused because it is above 3.
        assertTrue(SignedIn.toast(host, "Frequency cannot be greater than 3"));
        ((EditText) form.findViewById(R.id.doc_frequency)).setText("1");
        ((EditText) form.findViewById(R.id.doc_phone_num)).setText("300123");
        form.findViewById(R.id.sendbutton).performClick();
        // Six digits is too short to be a valid mobile number.
        assertTrue(SignedIn.toast(host, "Provide Valid Mobile Number 1"));

        // A number a customer has already: the server refuses, the wait dialog closes, nothing is kept.
        ((EditText) form.findViewById(R.id.doc_phone_num)).setText("3005550001");
        form.findViewById(R.id.sendbutton).performClick();
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        // The server still records the attempt, so its count is 1, and the wait dialog must also
        // be closed.
        assertTrue(host.waitFor(() -> host.server.customers.newCustomers.size() == 1
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertTrue(saved().isEmpty());
        // No next screen starts within 200 ms, so the form stays open after the refusal.
        assertNull(host.nextStarted(200));
    }

    @Test
    public void offlineCustomerIsKeptAndSentFromSavedCustomers() throws Exception {
        NewDoctorActivtiy form = form();
        fill(form, "Dr Sana Malik", "3007778899", "1");
        // offline returns the network state so that online can restore it later.
        NetworkInfo network = SignedIn.offline(host);
        form.findViewById(R.id.sendbutton).performClick();
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "Data Saved in Your Local DB"));
        // The local row is marked Unexecuted, and nothing reaches the server.
        assertEquals("Unexecuted", saved().get(0).getIsSend());
        assertTrue(host.server.customers.newCustomers.isEmpty());

        SignedIn.online(host, network);
        // Even offline the form goes back to the day view, which is followed to reach the saved
        // list.
        Activity day = host.follow(host.nextStarted(1000));
        SavedNewDoctors list = (SavedNewDoctors) SignedIn.open(host, day, R.id.nav_saved_new_customers);
        RecyclerView rows = list.findViewById(R.id.farmers);
        // Tapping a saved row and confirming sends it, with the same success toast the form shows.
        SignedIn.tap(rows, 0);
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "New Customer Successfully Added"));
        assertEquals("Dr Sana Malik", host.server.customers.newCustomers.get(0).get("DoctorName"));
        assertEquals("Executed", saved().get(0).getIsSend());

        // The rebuilt list still takes taps: the row is now refused as sent.
        SignedIn.tap(rows, 0);
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        // A second send of the same row is refused on the device as already executed, so the
        // server count stays 1 and the row is kept.
        assertTrue(SignedIn.toast(host, "Already Execute"));
        assertEquals(1, host.server.customers.newCustomers.size());
        assertFalse(saved().isEmpty());
    }
}
