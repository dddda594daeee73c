/*
 * Runs the call screen's survey, PDF and video tabs under Robolectric and checks that what they
 * record reaches the sent call JSON. Each test submits a planned call and works through the tabs
 * by ViewPager page: survey on page 3, PDF on page 1 and videos through EDetailingSteps.
 * Full-screen readers are built from the intents the screen started. The main looper clock is
 * advanced with idleFor to produce the timed durations. The sent helper then sends the call once
 * and returns the upload, whose string fields hold JSON arrays.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Survey;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.fullscreenpdf.PdffullscreenActivity;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the call's survey, PDF and video tabs record travels with the call. */
@RunWith(RobolectricTestRunner.class)
public class CallTabsTest extends AppTest {

    /** Sends the call at the fix and returns what the server received. */
    private JsonObject sent(ExePlannedActivity call, Location fix) {
        PlannedCallTest.send(host, call, fix);
        assertTrue(host.waitFor(() -> "Call Executed Successfully".equals(ShadowToast.getTextOfLatestToast()), 10000));
        return host.server.uploads.calls.get(0).item;
    }

    /**
     * The field holds a JSON array written as a string, so the string is parsed again to get the
     * array.
     */
    private static JsonArray json(JsonObject sent, String key) {
        return JsonParser.parseString(sent.get(key).getAsString()).getAsJsonArray();
    }

    /**
     * The toast is checked right after the click, so the save's answer is shown at once, not after
     * any background work.
     */
    private static void save(View survey, String toast) {
        survey.findViewById(R.id.button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void surveysAnsweredInTheTabTravelWithTheCall() throws Exception {
        ExePlannedActivity call = PlannedCallTest.submit(host, CallSteps.dayView(host), 1);
        ((ViewPager) call.findViewById(R.id.container)).setCurrentItem(3);
        // The survey view comes from the Frag_Survey fragment after page 3 is made current.
        View survey = EDetailingSteps.fragment(call, Frag_Survey.class).getView();
        Spinner sector = survey.findViewById(R.id.sector);
        LinearLayout questions = survey.findViewById(R.id.parentLinear);
        // The one-day form is listed too.
        assertEquals("Seed Day Survey", sector.getItemAtPosition(2));
        // Choosing sector 2 and customer 2 rebuilds the question list, and settle lets that finish
        // before the answers are looked up.
        sector.setSelection(2);
        ((Spinner) survey.findViewById(R.id.doc)).setSelection(2);
        SignedIn.settle();
        // The untouched dropdown holds its placeholder, which is no answer.
        SignedIn.find(questions, RadioButton.class, "Certified").performClick();
        // The save is refused with "Provide Answers" because the dropdown question is still at its
        // placeholder.
        save(survey, "Provide Answers");
        // With null text, find takes the first Spinner among the questions, which is the dropdown
        // question.
        SignedIn.find(questions, Spinner.class, null).setSelection(2);
        SignedIn.settle();
        save(survey, "Survey save successfully");

        // The second survey uses sector 1 for the same customer, and its answers are saved
        // separately from the first.
        sector.setSelection(1);
        ((Spinner) survey.findViewById(R.id.doc)).setSelection(2);
        SignedIn.settle();
        SignedIn.find(questions, RadioButton.class, "Wheat").performClick();
        SignedIn.find(questions, CheckBox.class, "Less than 25%").performClick();
        SignedIn.find(questions, CheckBox.class, "More than 50%").performClick();
        // Ticking "Less than 25%" a second time clears it, so only "More than 50%" stays ticked
        // for that question.
        SignedIn.find(questions, CheckBox.class, "Less than 25%").performClick();
        // The typed text is sent as the Other value of the last question, shown as "Leaf curl" in
        // the expected JSON.
        SignedIn.find(questions, EditText.class, null).setText("Leaf curl");
        save(survey, "Survey save successfully");

        JsonArray surveys = json(sent(call, SignedIn.fix(host, 30.1575, 71.4782)), "surveyFormJson");
        // Two saved surveys are sent in save order: entry 0 holds the one-day form's questions 51
        // and 52, and entry 1 holds the sector-1 form with the typed answer.
        assertEquals(2, surveys.size());
        assertEquals("5001", surveys.get(0).getAsJsonObject().get("CustId").getAsString());
        assertEquals("[{\"QuestionId\":\"51\",\"AnswerId\":\"512\",\"Other\":\"NULL\"},{\"QuestionId\":\"52\",\"AnswerId\":\"521\",\"Other\":\"NULL\"}]",
                surveys.get(0).getAsJsonObject().get("QuestionObject").getAsString());
        assertEquals("[{\"QuestionId\":\"11\",\"AnswerId\":\"112\",\"Other\":\"NULL\"},{\"QuestionId\":\"12\",\"AnswerId\":\"122\",\"Other\":\"NULL\"},"
                + "{\"QuestionId\":\"13\",\"AnswerId\":\"131\",\"Other\":\"Leaf curl\"}]", surveys.get(1).getAsJsonObject().get("QuestionObject").getAsString());
    }

    @Test
    public void pagesReadAndVideosWatchedTravelWithTheCall() throws Exception {
        ExePlannedActivity call = PlannedCallTest.submit(host, CallSteps.dayView(host), 1);
        // The tab's play button starts the page timer and brings back/next with it; paused again at once.
        ((ViewPager) call.findViewById(R.id.container)).setCurrentItem(1);
        // Play is enabled before any file is loaded. One press enables Next; a second press
        // pauses, and Back is then disabled.
        View play = call.findViewById(R.id.pdfPlayPause);
        assertTrue(play.isEnabled());
        play.performClick();
        assertTrue(call.findViewById(R.id.pdfNext).isEnabled());
        play.performClick();
        assertFalse(call.findViewById(R.id.pdfBack).isEnabled());

        Dialog pdfDialog = EDetailingSteps.pdfDialog(host, call).getDialog();
        RecyclerView pdfs = pdfDialog.findViewById(R.id.listview);
        EDetailingSteps.row(pdfs, 1).findViewById(R.id.checkBox).performClick();
        EDetailingSteps.download(host, pdfDialog);
        // Tapping the downloaded row selects that file for the tab; the fullscreen button then
        // starts the reader with it.
        EDetailingSteps.row(pdfs, 1).performClick();
        call.findViewById(R.id.fullscreen).performClick();
        ActivityController<PdffullscreenActivity> pdf = Robolectric.buildActivity(PdffullscreenActivity.class, host.nextStarted(2000)).setup();
        PDFView reader = pdf.get().findViewById(R.id.pdfViewFullscreen);
        assertTrue(host.waitFor(() -> reader.getPageCount() == 2, 5000));
        // Page 0 is held for 5 s and page 1 for 3 s on the looper clock. These match the sent
        // timeduration values 5 and 3 for pdfid 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        reader.jumpTo(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The reader is paused, stopped and destroyed before the call is sent.
        pdf.pause().stop().destroy();

        Dialog videoDialog = EDetailingSteps.videoDialog(host, call).getDialog();
        RecyclerView videos = videoDialog.findViewById(R.id.listview);
        EDetailingSteps.row(videos, 0).findViewById(R.id.checkBox).performClick();
        EDetailingSteps.download(host, videoDialog);
        EDetailingSteps.row(videos, 0).performClick();
        ActivityController<VideoFullscreenActivity> video = Robolectric.buildActivity(VideoFullscreenActivity.class, host.nextStarted(2000)).setup();
        // Twelve seconds of looper time pass while the video plays, matching the sent timeduration
        // of 12 for video 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        video.pause().stop().destroy();

        JsonObject sent = sent(call, SignedIn.fix(host, 30.1575, 71.4782));
        assertEquals("[{\"pagenumber\":\"0\",\"timeduration\":\"5\",\"pdfid\":\"2\"},{\"pagenumber\":\"1\",\"timeduration\":\"3\",\"pdfid\":\"2\"}]",
                sent.get("EdetailingJson").getAsString());
        // fileDataJson lists the PDF that was read, whose id is 2.
        assertEquals("2", json(sent, "fileDataJson").get(0).getAsJsonObject().get("fileId").getAsString());
        JsonObject watched = json(sent, "videosDetailingJson").get(0).getAsJsonObject();
        assertEquals("1", watched.get("videoid").getAsString());
        assertEquals("12", watched.get("timeduration").getAsString());
    }
}
