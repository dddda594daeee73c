/*
 * Drives the e-detailing video flow end to end under Robolectric: it opens a planned call from the
 * day view, picks the first of two videos in the download dialog, downloads it from the test
 * server, then plays it full screen. The checks look in three places in turn: the file on external
 * storage against the server's bytes, the video and PDF rows in the database, and the play intent
 * and the watch record left once the player is torn down. The steps must run in this order because
 * each one uses the dialog, file and database state left by the step before.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.*;
import static com.application.bmc.prosafe.Activities.EDetailingSteps.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Videos;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoEDetailFileRecordModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoFilesModel;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** E-detailing videos in the call screen: download one, play it full screen, its watch time recorded. */
@RunWith(RobolectricTestRunner.class)
public class EDetailingVideoTest extends AppTest {

    @Test
    public void downloadedVideoPlaysFullScreenAndItsWatchTimeIsRecorded() throws Exception {
        // The call screen is reached through the signed-in day view, and host holds the app, the
        // test server and the queue of started activities that every step shares.
        ExePlannedActivity call = EDetailingSteps.openCall(host, SignedIn.dayView(host));
        Frag_Videos videos = EDetailingSteps.fragment(call, Frag_Videos.class);
        Dialog dialog = EDetailingSteps.videoDialog(host, call).getDialog();
        assertEquals("Download and Select Video", ((TextView) dialog.findViewById(R.id.tv_download)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getItemCount());

        // Ticking the checkbox on row 0 selects that video, so the download step has something to
        // fetch.
        row(list, 0).findViewById(R.id.checkBox).performClick();
        EDetailingSteps.download(host, dialog);

        File file = new File(host.app.getExternalFilesDir(null), "agromax_demo.mp4");
        // The downloaded bytes must match the server document exactly, so a partial or altered
        // write fails here.
        assertArrayEquals(host.server.document("Uploads/Videos/agromax_demo.mp4"), Files.readAllBytes(file.toPath()));
        Database db = new Database(host.app);
        db.open();
        VideoFilesModel video = db.getVideoFiles().get(0);
        // The video row and the PDF row both have id 1, so reading the first PDF row checks that
        // marking the video as downloaded leaves the PDF row's status at 0.
        PdfFilesModel pdfWithSameId = db.getPdfFiles().get(0);
        db.close();
        // Status 100 marks a finished download, and the stored local path must point at the file
        // just written.
        assertEquals("100", video.getStatus());
        assertEquals(file.getAbsolutePath(), video.getLocalFilePath());
        assertEquals("1", pdfWithSameId.getId());
        assertEquals("0", pdfWithSameId.getStatus());
        RecyclerView grid = videos.getView().findViewById(R.id.recyclerView);
        // Only downloaded videos reach the fragment's grid, so it holds 1 item even though the
        // dialog listed 2.
        assertEquals(1, grid.getAdapter().getItemCount());

        // Tapping the row itself, not its checkbox, plays the video, and the play intent is taken
        // from the queue within 2000 ms.
        row(list, 0).performClick();
        Intent play = host.nextStarted(2000);
        assertEquals(VideoFullscreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("videoId"));
        assertEquals("45", play.getStringExtra("videoDuration"));
        // setup() runs the player through create, start and resume, so its VideoView is bound to
        // the path from the intent before it is read.
        ActivityController<VideoFullscreenActivity> screen = Robolectric.buildActivity(VideoFullscreenActivity.class, play).setup();
        VideoView view = screen.get().findViewById(R.id.videoFullscreen);
        assertEquals(file.getAbsolutePath(), shadowOf(view).getVideoPath());
        // Advancing the main looper by 12 seconds is the watched time the record must show, next
        // to the duration of 45 passed in the intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // Pausing, stopping and destroying the player is what should write the watch record, so
        // the database is read only after this.
        screen.pause().stop().destroy();

        // The same Database object is reopened after its earlier close.
        db.open();
        List<VideoEDetailFileRecordModel> watched = db.getVideoFilesRecord();
        db.close();
        assertEquals(1, watched.size());
        assertEquals("1", watched.get(0).getVideoid());
        assertEquals("45", watched.get(0).getVideoduration());
        assertEquals("12", watched.get(0).getTimeduration());
    }
}
