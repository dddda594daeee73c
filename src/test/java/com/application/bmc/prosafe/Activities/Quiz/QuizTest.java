/*
 * Covers the quiz screen against the fake server in host in three cases: answering a quiz and
 * keeping it locally, sending one straight away, and resending kept quizzes from the saved-quizzes
 * screen. Each test signs in to the day view first and then reads the Database quiz table through
 * saved(), checking what was stored and whether each row is marked "Executed" or "UnExecuted".
 * Dialogs and spinner selections take effect through the main looper, so a tap that opens or
 * answers one is followed by SignedIn.settle() before the next step.
 */
package com.application.bmc.prosafe.Activities.Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.Quiz.Model.QuizDataSendingJson;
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
public class QuizTest extends AppTest {

    /**
     * Opens the app's Database, reads every saved quiz row and closes it again, so each check sees
     * what the screens have written so far.
     */
    private List<QuizDataSendingJson> saved() {
        Database db = new Database(host.app);
        db.open();
        List<QuizDataSendingJson> rows = db.getQuiz();
        db.close();
        return rows;
    }

    @Test
    public void quizFromTheBadgeIsAnsweredAndSavedForLater() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        // The day view's badge opens the quiz screen, the same screen the nav_quiz row opens in
        // quizSentOnline.
        day.findViewById(R.id.badge).performClick();
        QuizActivity q = (QuizActivity) host.follow(host.nextStarted(5000));
        // Both location providers are switched on so the screen's location checks pass; an actual
        // fix comes later through SignedIn.fix.
        SignedIn.providersOn(host);
        Spinner sector = q.findViewById(R.id.sector);
        // Two entries while one quiz is open; once that quiz is taken the count drops to 1
        // (checked at the end).
        assertEquals(2, sector.getCount());
        // Pressing the button with no quiz chosen is refused with a toast.
        q.findViewById(R.id.button).performClick();
        assertEquals("Provide Quiz", ShadowToast.getTextOfLatestToast());

        // Choosing entry 1 builds that quiz's questions into parentLinear once the looper runs.
        sector.setSelection(1);
        SignedIn.settle();
        LinearLayout questions = q.findViewById(R.id.parentLinear);
        SignedIn.find(questions, CheckBox.class, "250ml").performClick();
        SignedIn.find(questions, RadioButton.class, "Morning").performClick();
        // Only two of the three questions are answered, so the save is refused.
        q.findViewById(R.id.button).performClick();
        assertEquals("Give The Answers Of All Questions", ShadowToast.getTextOfLatestToast());

        SignedIn.find(questions, EditText.class, null).setText("Early");
        q.findViewById(R.id.button).performClick();
        SignedIn.settle();
        // The negative answer takes the local-save path, which completes only once a location fix
        // arrives, supplied by SignedIn.fix.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SignedIn.settle();
        SignedIn.fix(host, 30.1575, 71.4782);
        assertTrue(host.waitFor(() -> "The Quiz is Saved in your Local Database".equals(ShadowToast.getTextOfLatestToast()), 10000));
        List<QuizDataSendingJson> rows = saved();
        assertEquals(1, rows.size());
        assertEquals("UnExecuted", rows.get(0).getIsSend());
        assertEquals("Product Knowledge Quiz", rows.get(0).getQuizName());
        // Each answer is stored as question id, answer id and free text: "NULL" in Other for the
        // two choice questions and the typed "Early" for the third.
        assertEquals("[{\"QuestionId\":\"31\",\"AnswerId\":\"311\",\"Other\":\"NULL\"},{\"QuestionId\":\"32\",\"AnswerId\":\"321\",\"Other\":\"NULL\"},"
                + "{\"QuestionId\":\"33\",\"AnswerId\":\"331\",\"Other\":\"Early\"}]", rows.get(0).getQuestionObject());
        // taken: no longer offered
        QuizActivity again = host.launch(QuizActivity.class);
        assertEquals(1, ((Spinner) again.findViewById(R.id.sector)).getCount());
    }

    @Test
    public void quizSentOnline() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        QuizActivity q = (QuizActivity) SignedIn.open(host, day, R.id.nav_quiz);
        // Here the fix is given before answering, unlike in the first test.
        SignedIn.fix(host, 30.1575, 71.4782);
        ((Spinner) q.findViewById(R.id.sector)).setSelection(1);
        SignedIn.settle();
        LinearLayout questions = q.findViewById(R.id.parentLinear);
        SignedIn.find(questions, CheckBox.class, "500ml").performClick();
        SignedIn.find(questions, RadioButton.class, "Noon").performClick();
        SignedIn.find(questions, EditText.class, null).setText("Late");
        q.findViewById(R.id.button).performClick();
        SignedIn.settle();
        // The positive answer sends the quiz to the server at once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.waitFor(() -> "Quiz Saved Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The fake server recorded the quiz upload and replied "DataSaved".
        assertEquals("DataSaved", host.server.surveys.quizzes.get(0).reply);
        assertEquals("Product Knowledge Quiz", host.server.surveys.quizzes.get(0).item.get("QuizName").getAsString());
        assertEquals("Executed", saved().get(0).getIsSend());
        // After a successful send the screen goes back to the day view.
        assertEquals(DayViewActivity.class.getName(), host.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void savedQuizIsResentAndRefusalShown() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        Saved_QuizActivity screen = (Saved_QuizActivity) SignedIn.open(host, day, R.id.nav_saved_quizzes);
        ListView list = screen.findViewById(R.id.list);
        // the empty list's placeholder row takes no tap
        list.performItemClick(null, 0, 0);
        SignedIn.settle();

        Database db = new Database(host.app);
        db.open();
        // Inserts two identical unsent quizzes with the same form, employee, date and answers.
        for (int i = 0; i < 2; i++) {
            QuizDataSendingJson quiz = new QuizDataSendingJson();
            quiz.setFormid("1");
            quiz.setEmpId("1001");
            quiz.setQuizName("Product Knowledge Quiz");
            quiz.setDescription("0");
            quiz.setQuizDateTime("01/15/2025 10:20:00");
            quiz.setQuestionObject("[{\"QuestionId\":\"32\",\"AnswerId\":\"321\",\"Other\":\"NULL\"}]");
            quiz.setIsSend("UnExecuted");
            quiz.setIsQuizExe("No");
            db.insertQuiz(quiz);
        }
        db.close();
        // Reopening the screen through the menu makes it load the rows just inserted.
        screen = (Saved_QuizActivity) SignedIn.open(host, screen, R.id.nav_saved_quizzes);
        list = screen.findViewById(R.id.list);

        tapAndConfirm(list, 0);
        assertTrue(host.waitFor(() -> "Quiz Saved Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("Executed", saved().get(0).getIsSend());
        assertEquals("1", host.server.surveys.quizzes.get(0).item.get("formid").getAsString());

        // The second, identical quiz gets this refusal toast and stays "UnExecuted".
        tapAndConfirm(list, 1);
        assertTrue(host.waitFor(() -> "Call with Selected Farmer Has been done for today".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("UnExecuted", saved().get(1).getIsSend());
    }

    /**
     * Taps the row, passing the position as its id too, waits for the confirmation dialog, presses
     * its positive button and lets the send start.
     */
    private void tapAndConfirm(ListView list, int position) {
        list.performItemClick(null, position, position);
        SignedIn.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.settle();
    }
}
