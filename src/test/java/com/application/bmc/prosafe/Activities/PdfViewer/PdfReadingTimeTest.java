/*
 * Drives one full reading session through the app's screens: a call downloads the brochure, the
 * menu's PDF reading row opens PdfViewerActivity on it, and the test pages forward and back while
 * the main looper's clock moves a set number of seconds between taps. After the screen is torn
 * down, the test reads the per-page totals straight from DatabaseHandler. It then opens the
 * sessions screen, picks the one file and checks the last record in its detail list. The clock
 * only moves through idle, so each page's total is the sum of the idle calls spent on it.
 */
package com.application.bmc.prosafe.Activities.PdfViewer;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.Activities.PdfViewer.database.DatabaseHandler;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.DownloadPdf.FullScreenDialog;
import com.application.bmc.prosafe.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The menu's PDF reading screen books seconds per page; the sessions screen shows what was booked. */
@RunWith(RobolectricTestRunner.class)
public class PdfReadingTimeTest extends AppTest {

    /**
     * Advances the main looper's clock by whole seconds and runs whatever falls due in that span;
     * this is the only way time passes for the viewer.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void pageTimesAreBookedAndReviewed() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        // The screen reads sample.pdf, which the brochure (3 pages) is saved as once a call downloads it.
        FullScreenDialog pdfs = EDetailingSteps.pdfDialog(host, EDetailingSteps.openCall(host, day));
        // Ticks the first brochure in the call's PDF list so that the download saves it.
        EDetailingSteps.row(pdfs.getDialog().findViewById(R.id.listview), 0).findViewById(R.id.checkBox).performClick();
        EDetailingSteps.download(host, pdfs.getDialog());
        Intent reading = SignedIn.row(host, day, R.id.nav_pdf_reading);
        assertEquals(PdfViewerActivity.class.getName(), reading.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the reading session is
        // live from here on.
        ActivityController<PdfViewerActivity> screen = Robolectric.buildActivity(PdfViewerActivity.class, reading).setup();
        PDFView view = screen.get().findViewById(R.id.pdfView);
        // The document loads off the main thread, so this waits up to 5 s for all 3 pages.
        assertTrue(host.waitFor(() -> view.getPageCount() == 3, 5000));
        // The toast shows the current page index and the page count.
        assertEquals("0   3", ShadowToast.getTextOfLatestToast());
        // Trace of the bookings: 5 s on page 0, next, 3 s on page 1, back, 2 s on page 0, next,
        // then teardown with no time passing. That gives page 0 5 + 2 = 7 and page 1 3.
        idle(5);
        screen.get().findViewById(R.id.pdfNext).performClick();
        assertEquals("1   3", ShadowToast.getTextOfLatestToast());
        idle(3);
        screen.get().findViewById(R.id.pdfBack).performClick();
        idle(2);
        screen.get().findViewById(R.id.pdfNext).performClick();
        // Pausing and destroying the screen ends the session, and the idle after it runs whatever
        // the teardown posted before the database is read.
        screen.pause().stop().destroy();
        idle(1);

        DatabaseHandler db = new DatabaseHandler(host.app);
        assertEquals(7, db.getFileDataByPageNumber(1, 0).get(0).getTimeCount());
        assertEquals(3, db.getFileDataByPageNumber(1, 1).get(0).getTimeCount());

        Intent sessions = SignedIn.row(host, day, R.id.nav_pdf_sessions);
        PdfFileSelectionActivity files = (PdfFileSelectionActivity) host.follow(sessions);
        ListView fileList = files.findViewById(R.id.fileList);
        // Only one file was read, so the list holds a single entry.
        assertEquals(1, fileList.getAdapter().getCount());
        assertEquals("First File", ((TextView) fileList.getChildAt(0).findViewById(R.id.date)).getText().toString());
        shadowOf(fileList).performItemClick(0);
        Intent detail = host.nextStarted(2000);
        // The item click starts the detail screen with the chosen file's id, 1, as "FileId".
        assertEquals(1L, detail.getLongExtra("FileId", 0));
        FileDetailList records = (FileDetailList) host.follow(detail);
        View row = ((ListView) records.findViewById(R.id.recordList)).getChildAt(0);
        // The file's last record: page 1, 3 seconds.
        assertEquals("1", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals("0:3", ((TextView) row.findViewById(R.id.latitude)).getText().toString());
    }
}
