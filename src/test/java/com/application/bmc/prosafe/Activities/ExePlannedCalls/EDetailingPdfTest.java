/*
 * Checks e-detailing PDFs on the call screen against the fake server and the database. The first
 * test ticks both listed PDFs, downloads them and checks the files and rows. The second downloads
 * one PDF, pages it in the call tab with the timer on, and reads it in PdffullscreenActivity while
 * the main looper clock advances. It then checks the per-page records, Frag_Planned.filesRead and
 * the flag dialog that lists the records. local maps a server path to where a download is stored.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.*;
import static com.application.bmc.prosafe.Activities.EDetailingSteps.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Planned;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEDetailFileRecord;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.fullscreenpdf.PdffullscreenActivity;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.DownloadPdf.FullScreenDialog;
import com.application.bmc.prosafe.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** E-detailing PDFs in the call screen: download, select, page in the tab, read full screen. */
@RunWith(RobolectricTestRunner.class)
public class EDetailingPdfTest extends AppTest {

    /**
     * Keeps the part after the last slash. For example, "Uploads/Edetail/cropguard_guide.pdf"
     * becomes cropguard_guide.pdf in the external files directory; a path with no slash is kept
     * whole, since lastIndexOf gives -1 and the substring starts at 0.
     */
    private File local(String serverPath) {
        return new File(host.app.getExternalFilesDir(null), serverPath.substring(serverPath.lastIndexOf('/') + 1));
    }

    @Test
    public void tickedPdfsAreDownloadedAndShownDownloaded() throws Exception {
        FullScreenDialog fsd = EDetailingSteps.pdfDialog(host, EDetailingSteps.openCall(host, SignedIn.dayView(host)));
        Dialog dialog = fsd.getDialog();
        assertEquals("Download and Select Pdf", ((TextView) dialog.findViewById(R.id.tv_download)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.checkBox).performClick();
        row(list, 1).findViewById(R.id.checkBox).performClick();
        EDetailingSteps.download(host, dialog);

        Database db = new Database(host.app);
        db.open();
        // Both rows were ticked, so every stored PDF row must match the server's bytes, have
        // status "100" and point at its local file.
        for (PdfFilesModel pdf : db.getPdfFiles()) {
            File file = local(pdf.getServerFilePath());
            assertArrayEquals(host.server.document(pdf.getServerFilePath()), Files.readAllBytes(file.toPath()));
            assertEquals("100", pdf.getStatus());
            assertEquals(file.getAbsolutePath(), pdf.getLocalFilePath());
        }
        db.close();
        // A downloaded row's checkbox stays enabled; ticking it is refused with a toast and leaves
        // it unticked.
        CheckBox downloaded = row(list, 1).findViewById(R.id.checkBox);
        assertTrue(downloaded.isEnabled());
        downloaded.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded.isChecked());
    }

    @Test
    public void selectedPdfIsPagedInTheTabThenReadFullScreenAndItsPagesTimedForTheCall() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        // The pdfTimer flag is committed before the call screen opens, and the timed page records
        // below rely on it being on.
        host.app.getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE)
                .edit().putString("pdfTimer", "true").commit();
        ExePlannedActivity call = EDetailingSteps.openCall(host, day);
        FullScreenDialog fsd = EDetailingSteps.pdfDialog(host, call);
        RecyclerView list = fsd.getDialog().findViewById(R.id.listview);
        row(list, 1).findViewById(R.id.checkBox).performClick();
        EDetailingSteps.download(host, fsd.getDialog());
        // The downloaded file's tile shows its first page (an A4 page, 595 x 842 points).
        ImageView thumb = row(list, 1).findViewById(R.id.thumb);
        // The download is done once the tile holds a bitmap 842 pixels high, so the poll waits up
        // to 5 s for the thumbnail to be rendered.
        assertTrue(host.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight() == 842, 5000));
        row(list, 1).performClick();
        // Tapping the row closes the dialog; this wait is not asserted, and the toast below
        // confirms that the file loaded.
        host.waitFor(() -> fsd.getDialog() == null, 2000);
        assertTrue(host.waitFor(() -> "File Loaded Successfully. Please use Full Screen for E Detailing".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Play starts the tab's timer; Next and Back page through the loaded file.
        PDFView tab = call.findViewById(R.id.pdfView);
        call.findViewById(R.id.pdfPlayPause).performClick();
        call.findViewById(R.id.pdfNext).performClick();
        assertEquals(1, tab.getCurrentPage());
        call.findViewById(R.id.pdfBack).performClick();
        assertEquals(0, tab.getCurrentPage());
        // Three seconds pass on page 0 of the tab while the timer runs, before Play pauses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        call.findViewById(R.id.pdfPlayPause).performClick();

        call.findViewById(R.id.fullscreen).performClick();
        Intent full = host.nextStarted(2000);
        assertEquals(PdffullscreenActivity.class.getName(), full.getComponent().getClassName());
        // The started intent carries the local path of the downloaded file and its id "2", which
        // also keys the page records read below.
        assertEquals(local("Uploads/Edetail/cropguard_guide.pdf").getAbsolutePath(), full.getStringExtra("PdfPath"));
        assertEquals("2", full.getStringExtra("pdfFileId"));

        ActivityController<PdffullscreenActivity> screen = Robolectric.buildActivity(PdffullscreenActivity.class, full).setup();
        PDFView reader = screen.get().findViewById(R.id.pdfViewFullscreen);
        assertTrue(host.waitFor(() -> reader.getPageCount() == 2, 5000));
        // The reader holds page 0 for 7 s, page 1 for 2 s and page 0 again for 3 s on the looper
        // clock. The expected records, 10 s for page 0 and 2 s for page 1, are checked against
        // these idle periods.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        reader.jumpTo(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        reader.jumpTo(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.pause().stop().destroy();

        Database db = new Database(host.app);
        db.open();
        List<String> records = new ArrayList<>();
        for (PdfEDetailFileRecord r : db.getPdfFilesRecord("2")) {
            // Each record becomes "relation/page/seconds", so "2/0/10" is file 2, page 0, 10
            // seconds.
            records.add(r.getRealationId() + "/" + r.getPageNumb() + "/" + r.getTimeCount());
        }
        db.close();
        assertEquals(Arrays.asList("2/0/10", "2/1/2"), records);
        assertEquals(Arrays.asList("2"), Frag_Planned.filesRead);

        // The form button opens an alert whose list shows the records in order; its rows are laid
        // out after it opens, so the poll waits for two.
        call.findViewById(R.id.form).performClick();
        AlertDialog flag = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView flagged = flag.findViewById(R.id.recycler_view_frag_isflag);
        host.waitFor(() -> flagged.getChildCount() == 2, 2000);
        assertEquals("Time: 10 s", ((TextView) row(flagged, 0).findViewById(R.id.flag_time)).getText().toString());
        // The second record is for page index 1 and shows as "Page: 2", so the label counts pages
        // from 1.
        assertEquals("Page: 2", ((TextView) row(flagged, 1).findViewById(R.id.flag_page)).getText().toString());
    }
}
