/*
 * Drives the survey screens under Robolectric against the host's server. It covers filling in a
 * form and saving it locally while no location fix exists, sending it online, keeping it when the
 * upload fails, and resending, refusing or deleting stored rows from the saved-surveys list.
 * Stored surveys are read back through the app's Database class, and toasts and dialogs are read
 * through Robolectric's shadows. SignedIn.settle runs the main looper after each click, so that
 * posted work and new dialogs exist before the next step looks for them.
 */
package com.application.bmc.prosafe.Activities.SurveyForm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.SurveyDataSendingJson;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends AppTest {

    /**
     * Polls until the latest toast text equals the given text or the time runs out, because the
     * message that follows a network call is shown by work that finishes after the click returns.
     */
    private boolean toast(String text, long millis) {
        return host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), millis);
    }

    /**
     * Opens its own Database on the application context and closes it after reading; it returns
     * every stored survey row in the order getSurvey gives.
     */
    private List<SurveyDataSendingJson> saved() {
        Database db = new Database(host.app);
        db.open();
        List<SurveyDataSendingJson> rows = db.getSurvey();
        db.close();
        return rows;
    }

    @Test
    public void fillInAndSaveForLater() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        Survey_Activity s = (Survey_Activity) SignedIn.open(host, day, R.id.nav_survey);
        SignedIn.providersOn(host);
        Spinner sector = s.findViewById(R.id.sector);
        // the one-day form is listed, the past one is not
        assertEquals(3, sector.getCount());
        assertEquals("Seed Day Survey", sector.getItemAtPosition(2));
        // Pressing the button before a form is chosen is refused with a toast, before anything
        // else is checked.
        s.findViewById(R.id.button).performClick();
        assertEquals("Provide Survey Type", ShadowToast.getTextOfLatestToast());

        // Position 2 picks the one-day form, and the customer at position 2 of the doc spinner
        // becomes the survey's customer, as the saved CustName later shows.
        sector.setSelection(2);
        ((Spinner) s.findViewById(R.id.doc)).setSelection(2);
        SignedIn.settle();
        LinearLayout questions = s.findViewById(R.id.parentLinear);
        // A null label makes find return the question's dropdown, which is left at its starting
        // entry for now.
        Spinner dropdown = SignedIn.find(questions, Spinner.class, null);
        // Choosing "Other" opens a dialog for free text; the text typed there is stored as that
        // answer's Other value, as the saved JSON shows.
        SignedIn.find(questions, RadioButton.class, "Other").performClick();
        SignedIn.settle();
        AlertDialog other = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) other.findViewById(R.id.editText)).setText("Hybrid");
        other.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the untouched dropdown is no answer
        s.findViewById(R.id.button).performClick();
        assertEquals("Give The Answers Of All Questions", ShadowToast.getTextOfLatestToast());

        // Moving the dropdown to position 2 answers the last open question, so this time the
        // button goes on to the confirmation dialog.
        dropdown.setSelection(2);
        SignedIn.settle();
        s.findViewById(R.id.button).performClick();
        SignedIn.settle();
        // online, the fused provider has no fix yet: the code's own refusal
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.settle();
        assertEquals("Couldn't get the location. Make sure location is enabled on the device", ShadowToast.getTextOfLatestToast());

        // On the second try the negative button is chosen, and the survey is stored locally once a
        // fix is pushed.
        s.findViewById(R.id.button).performClick();
        SignedIn.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SignedIn.settle();
        // The fix arrives only after the choice is made, so the save waits for a location; the
        // toast poll allows 10 s for it.
        SignedIn.fix(host, 30.1575, 71.4782);
        assertTrue(toast("The Calls is Saved in your Local Database", 10000));
        List<SurveyDataSendingJson> rows = saved();
        assertEquals(1, rows.size());
        assertEquals("UnExecuted", rows.get(0).getIsSend());
        assertEquals("2001-Dr Ahmed Khan", rows.get(0).getCustName());
        // Questions are stored as a JSON array with one object per question and its chosen
        // AnswerId; an answer without free text carries the string "NULL" in Other. Here question
        // 52 comes before question 51.
        assertEquals("[{\"QuestionId\":\"52\",\"AnswerId\":\"522\",\"Other\":\"Hybrid\"},"
                + "{\"QuestionId\":\"51\",\"AnswerId\":\"512\",\"Other\":\"NULL\"}]", rows.get(0).getQuestions());
    }

    /** Answers the one-day form for the second customer online and confirms it. */
    private void executeOnline(boolean serverGone) throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        Survey_Activity s = (Survey_Activity) SignedIn.open(host, day, R.id.nav_survey);
        // Unlike the save-for-later test, the fix is given before the form is filled, so the
        // online path already has a location when the button is pressed.
        SignedIn.fix(host, 30.1575, 71.4782);
        ((Spinner) s.findViewById(R.id.sector)).setSelection(2);
        ((Spinner) s.findViewById(R.id.doc)).setSelection(2);
        SignedIn.settle();
        LinearLayout questions = s.findViewById(R.id.parentLinear);
        SignedIn.find(questions, Spinner.class, null).setSelection(2);
        SignedIn.find(questions, RadioButton.class, "Certified").performClick();
        SignedIn.settle();
        // Stopping the server just before the send makes the upload fail, and the caller then
        // checks that the survey was stored locally.
        if (serverGone) {
            host.server.stop();
        }
        s.findViewById(R.id.button).performClick();
        SignedIn.settle();
        // The positive button is the online send.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void surveyKeptWhenTheUploadFails() throws Exception {
        executeOnline(true);
        assertTrue(toast("The Calls is Saved in your Local Database", 10000));
        // The only stored row stays UnExecuted, so it can still be sent later.
        assertEquals("UnExecuted", saved().get(0).getIsSend());
    }

    @Test
    public void surveySentOnline() throws Exception {
        executeOnline(false);
        assertTrue(toast("Survey Saved Successfully", 10000));
        // The server records each survey it receives together with its reply; DataSaved and CustId
        // 5001 show that the chosen customer's survey arrived.
        assertEquals("DataSaved", host.server.surveys.surveys.get(0).reply);
        assertEquals("5001", host.server.surveys.surveys.get(0).item.get("CustId").getAsString());
        assertEquals("Executed", saved().get(0).getIsSend());
        // After a successful send the screen goes back to DayViewActivity.
        assertEquals(DayViewActivity.class.getName(), host.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void savedSurveyIsResentAndRefusalsShown() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        Database db = new Database(host.app);
        db.open();
        // Three rows are stored: two waiting to be sent and one marked Error. All share one form,
        // customer and date, so the second send collides with the first on the server.
        for (String status : new String[]{"UnExecuted", "UnExecuted", "Error"}) {
            SurveyDataSendingJson s = new SurveyDataSendingJson();
            s.setFormid("1");
            s.setCustId("5002");
            s.setCustName("2002-Muhammad Aslam");
            s.setEmpId("1001");
            s.setSurveyName("Crop Health Survey");
            s.setDescription("0");
            s.setSurveyDateTime("01/15/2025 10:20:00");
            s.setQuestions("[{\"QuestionId\":\"11\",\"AnswerId\":\"111\",\"Other\":\"NULL\"}]");
            s.setIsSend(status);
            s.setIsSurvey("No");
            db.insertSurvey(s);
        }
        db.close();
        Saved_Survey screen = (Saved_Survey) SignedIn.open(host, day, R.id.nav_saved_surveys);
        ListView list = screen.findViewById(R.id.list);

        // Tapping row 0 sends it; the row turns Executed, and a second tap on it is refused on the
        // device with a toast.
        tapAndConfirm(list, 0);
        assertTrue(toast("Survey Saved Successfully", 10000));
        assertEquals("Executed", saved().get(0).getIsSend());
        assertEquals("5002", host.server.surveys.surveys.get(0).item.get("CustId").getAsString());
        list.performItemClick(null, 0, 0);
        assertEquals("Call Already Saved", ShadowToast.getTextOfLatestToast());

        // the same form, customer and day again: the server's refusal, as the live screen words it
        tapAndConfirm(list, 1);
        assertTrue(toast("Call with Selected Doctor Has been done for today", 10000));
        // The refused row stays UnExecuted.
        assertEquals("UnExecuted", saved().get(1).getIsSend());

        // a row in neither state is offered for deletion and deleted
        tapAndConfirm(list, 2);
        // The positive button of this second dialog confirms the deletion, after which both the
        // database and the list adapter hold two rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.settle();
        assertEquals(2, saved().size());
        assertEquals(2, list.getAdapter().getCount());

        // server gone: no crash (the wait dialog closes), nothing changes
        host.server.stop();
        tapAndConfirm(list, 1);
        // The dialog captured just after the tap is the wait dialog, which must close within 10 s.
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(host.waitFor(() -> !wait.isShowing(), 10000));
        assertTrue(toast("Survey could not be sent, please try again", 10000));
        assertEquals("UnExecuted", saved().get(1).getIsSend());
        // The server's count stays at the two surveys it received before it was stopped.
        assertEquals(2, host.server.surveys.surveys.size());
    }

    /**
     * Taps a row, confirms its dialog with the positive button, and settles after each step so
     * that the next dialog or toast is in place.
     */
    private void tapAndConfirm(ListView list, int position) {
        list.performItemClick(null, position, position);
        SignedIn.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.settle();
    }
}
