/*
 * Checks the call screen's PDF and video download dialogs. It adds listed files with date windows
 * straight to the database before the call screen opens, and checks which of them each dialog
 * lists. Then it steps through the refusals: nothing ticked, a row not yet downloaded, and no
 * network. A successful download comes next, then a file of the right length that is no PDF, which
 * ends in the reader's error toast. The steps share one dialog, so their order matters: the
 * offline attempt must leave no file before the real download writes it.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import com.application.bmc.prosafe.Activities.SignedIn;
import static com.application.bmc.prosafe.Activities.EDetailingSteps.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.fullscreenpdf.PdffullscreenActivity;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The PDF and video download dialogs of the call screen: their refusals, and which listed files they show. */
@RunWith(RobolectricTestRunner.class)
public class EDetailingRulesTest extends AppTest {

    @Test
    public void downloadDialogsRefuseWhatCannotBeDoneAndKeepToTheDateWindow() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        // More listed files: a PDF and a video for today only (the PDF as long as the brochure), a PDF that ended
        // yesterday, and a PDF and a video whose longer window ends today.
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
        // The dates are written in MM/dd/yyyy, the form in which the inserted rows' windows are
        // given.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String today = f.format(Calendar.getInstance().getTime());
        // The brochure's byte length is stored as the size of "Today Only", so its size matches
        // the downloaded brochure.
        int brochure = host.server.document("Uploads/Edetail/sample.pdf").length;
        Database db = new Database(host.app);
        db.open();
        db.insertPdfFiles(3, "Today Only", "d", "Uploads/Edetail/today_only.pdf", "", 1, today, today, String.valueOf(brochure));
        db.insertPdfFiles(4, "Expired", "d", "Uploads/Edetail/expired.pdf", "", 1, "01/01/2020", f.format(yesterday.getTime()), "10");
        db.insertVideoFiles(3, "Today Clip", "d", "Uploads/Videos/today_clip.mp4", "", 10, today, today);
        db.insertPdfFiles(5, "Ends Today", "d", "Uploads/Edetail/ends_today.pdf", "", 1, "01/01/2020", today, "10");
        db.insertVideoFiles(4, "Clip Ends Today", "d", "Uploads/Videos/ends_today.mp4", "", 10, "01/01/2020", today);
        db.close();
        ExePlannedActivity call = EDetailingSteps.openCall(host, day);
        Dialog dialog = EDetailingSteps.pdfDialog(host, call).getDialog();
        RecyclerView list = dialog.findViewById(R.id.listview);
        // Four rows are listed, and rows 2 and 3 are the inserted PDFs still in their window, so
        // the PDF that ended yesterday is not among those two.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Today Only", ((TextView) row(list, 2).findViewById(R.id.pdfName)).getText().toString());
        assertEquals("Ends Today", ((TextView) row(list, 3).findViewById(R.id.pdfName)).getText().toString());

        // With nothing ticked, Download only shows a toast.
        dialog.findViewById(R.id.downloadBtn).performClick();
        assertEquals("No file has been selected to download", ShadowToast.getTextOfLatestToast());
        // Tapping a row whose file is not on the device is refused with a toast.
        row(list, 0).performClick();
        assertEquals("Download The file First", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the ticked download is refused with an alert and no file is
        // written; the saved network info is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, 0).findViewById(R.id.checkBox).performClick();
        dialog.findViewById(R.id.downloadBtn).performClick();
        assertEquals("Internet Connection Required", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(new File(host.app.getExternalFilesDir(null), "sample.pdf").exists());

        shadowOf(cm).setActiveNetworkInfo(online);
        EDetailingSteps.download(host, dialog);
        // Once downloaded, ticking the row again is refused with "Already Downloaded".
        row(list, 0).findViewById(R.id.checkBox).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        // Same size as the downloaded brochure, but not downloaded itself.
        assertTrue(row(list, 2).findViewById(R.id.checkBox).isEnabled());
        // A same-sized row that was never downloaded is still refused when tapped.
        row(list, 2).performClick();
        assertEquals("Download The file First", ShadowToast.getTextOfLatestToast());

        Dialog videos = EDetailingSteps.videoDialog(host, call).getDialog();
        RecyclerView clips = videos.findViewById(R.id.listview);
        // The video dialog also lists four clips and gives the same two refusals.
        assertEquals(4, clips.getAdapter().getItemCount());
        videos.findViewById(R.id.downloadBtn).performClick();
        assertEquals("No file has been selected to download", ShadowToast.getTextOfLatestToast());
        row(clips, 0).performClick();
        assertEquals("Download The file First", ShadowToast.getTextOfLatestToast());

        // A downloaded file that is no PDF (same length, so still offered) ends in the reader's error path.
        File sample = new File(host.app.getExternalFilesDir(null), "sample.pdf");
        // The file is overwritten with zero bytes of the same length, so its row is still offered
        // and can be opened.
        Files.write(sample.toPath(), new byte[(int) sample.length()]);
        row(list, 0).performClick();
        call.findViewById(R.id.fullscreen).performClick();
        Robolectric.buildActivity(PdffullscreenActivity.class, host.nextStarted(2000)).setup();
        // Opening that file in the full-screen reader ends with the "Unable to open this file"
        // toast within 5 s.
        assertTrue(host.waitFor(() -> "Unable to open this file".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
