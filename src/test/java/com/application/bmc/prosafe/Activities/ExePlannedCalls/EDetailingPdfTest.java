package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Planned;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEDetailFileRecord;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.fullscreenpdf.PdffullscreenActivity;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.DownloadPdf.FullScreenDialog;
import com.application.bmc.prosafe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import host.AppHost;

/** E-detailing PDFs in the call screen: download, select, read full screen (PDF rendering itself can't run here). */
@RunWith(RobolectricTestRunner.class)
public class EDetailingPdfTest {

    AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
    }

    @After
    public void stop() {
        host.server.stop();
    }

    private ExePlannedActivity openCall(DayViewActivity day) throws Exception {
        return (ExePlannedActivity) host.follow(EDetailingSteps.menuRow(host, day, R.id.nav_unplanned_call));
    }

    private FullScreenDialog pdfDialog(ExePlannedActivity call) {
        ((ViewPager) call.findViewById(R.id.container)).setCurrentItem(1);
        call.findViewById(R.id.pdfMenu).performClick();
        host.waitFor(() -> call.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG) != null, 2000);
        return (FullScreenDialog) call.getSupportFragmentManager().findFragmentByTag(FullScreenDialog.TAG);
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void download(Dialog dialog) {
        dialog.findViewById(R.id.downloadBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(host.waitFor(() -> !progress.isShowing(), 10000));
        assertEquals(100, ((ProgressDialog) progress).getProgress());
    }

    private File local(String serverPath) {
        return new File(host.app.getExternalFilesDir(null), serverPath.substring(serverPath.lastIndexOf('/') + 1));
    }

    private List<PdfFilesModel> pdfRows() {
        Database db = new Database(host.app);
        db.open();
        List<PdfFilesModel> rows = db.getPdfFiles();
        db.close();
        return rows;
    }

    @Test
    public void tickedPdfsAreDownloadedAndShownDownloaded() throws Exception {
        FullScreenDialog fsd = pdfDialog(openCall(EDetailingSteps.dayView(host)));
        Dialog dialog = fsd.getDialog();
        assertEquals("Download and Select Pdf", ((TextView) dialog.findViewById(R.id.tv_download)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.checkBox).performClick();
        row(list, 1).findViewById(R.id.checkBox).performClick();
        download(dialog);

        for (PdfFilesModel pdf : pdfRows()) {
            File file = local(pdf.getServerFilePath());
            assertArrayEquals(host.server.document(pdf.getServerFilePath()), Files.readAllBytes(file.toPath()));
            assertEquals("100", pdf.getStatus());
            assertEquals(file.getAbsolutePath(), pdf.getLocalFilePath());
        }
        for (int i = 0; i < 2; i++) {
            assertFalse(row(list, i).findViewById(R.id.checkBox).isEnabled());
        }
        row(list, 0).findViewById(R.id.checkBox).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedPdfIsReadFullScreenAndItsPagesTimedForTheCall() throws Exception {
        DayViewActivity day = EDetailingSteps.dayView(host);
        host.app.getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE)
                .edit().putString("pdfTimer", "true").commit();
        ExePlannedActivity call = openCall(day);
        FullScreenDialog fsd = pdfDialog(call);
        RecyclerView list = fsd.getDialog().findViewById(R.id.listview);
        row(list, 1).findViewById(R.id.checkBox).performClick();
        download(fsd.getDialog());
        row(list, 1).performClick();
        host.waitFor(() -> fsd.getDialog() == null, 2000);

        call.findViewById(R.id.fullscreen).performClick();
        Intent full = host.nextStarted(2000);
        assertEquals(PdffullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(local("Uploads/Edetail/cropguard_guide.pdf").getAbsolutePath(), full.getStringExtra("PdfPath"));
        assertEquals("2", full.getStringExtra("pdfFileId"));
        assertEquals(1, full.getIntExtra("PdfFilePosition", -1));

        ActivityController<PdffullscreenActivity> screen = Robolectric.buildActivity(PdffullscreenActivity.class, full).setup();
        PdffullscreenActivity reader = screen.get();
        // pdfium can't load here: the viewer reports a load error, and the page events it would send
        // on swipes are given to the screen's own listener.
        assertTrue(host.waitFor(() -> "Unable to open this file".equals(ShadowToast.getTextOfLatestToast()), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        reader.onPageChanged(1, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        reader.onPageChanged(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.pause().stop().destroy();

        Database db = new Database(host.app);
        db.open();
        List<String> records = new ArrayList<>();
        for (PdfEDetailFileRecord r : db.getPdfFilesRecord("2")) {
            records.add(r.getRealationId() + "/" + r.getPageNumb() + "/" + r.getTimeCount());
        }
        db.close();
        assertEquals(Arrays.asList("2/0/10", "2/1/2"), records);
        assertEquals(Arrays.asList("2"), Frag_Planned.filesRead);

        call.findViewById(R.id.form).performClick();
        AlertDialog flag = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView flagged = flag.findViewById(R.id.recycler_view_frag_isflag);
        host.waitFor(() -> flagged.getChildCount() == 2, 2000);
        assertEquals("Time: 10 s", ((TextView) row(flagged, 0).findViewById(R.id.flag_time)).getText().toString());
        assertEquals("Page: 2", ((TextView) row(flagged, 1).findViewById(R.id.flag_page)).getText().toString());
    }

    @Test
    public void dialogsRefuseWhatCannotBeDoneAndKeepToTheDateWindow() throws Exception {
        DayViewActivity day = EDetailingSteps.dayView(host);
        // Two more listed PDFs: one for today only, as long as the brochure; one whose window ended yesterday.
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String today = f.format(Calendar.getInstance().getTime());
        int brochure = host.server.document("Uploads/Edetail/agromax_brochure.pdf").length;
        Database db = new Database(host.app);
        db.open();
        db.insertPdfFiles(3, "Today Only", "d", "Uploads/Edetail/today_only.pdf", "", 1, today, today, String.valueOf(brochure));
        db.insertPdfFiles(4, "Expired", "d", "Uploads/Edetail/expired.pdf", "", 1, "01/01/2020", f.format(yesterday.getTime()), "10");
        db.close();
        ExePlannedActivity call = openCall(day);
        Dialog dialog = pdfDialog(call).getDialog();
        RecyclerView list = dialog.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Today Only", ((TextView) row(list, 2).findViewById(R.id.pdfName)).getText().toString());

        dialog.findViewById(R.id.downloadBtn).performClick();
        assertEquals("No file has been selected to download", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        assertEquals("Download The file First", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        row(list, 0).findViewById(R.id.checkBox).performClick();
        dialog.findViewById(R.id.downloadBtn).performClick();
        assertEquals("Internet Connection Required", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(local("Uploads/Edetail/agromax_brochure.pdf").exists());

        shadowOf(cm).setActiveNetworkInfo(online);
        download(dialog);
        assertFalse(row(list, 0).findViewById(R.id.checkBox).isEnabled());
        // Same size as the downloaded brochure, but not downloaded itself.
        assertTrue(row(list, 2).findViewById(R.id.checkBox).isEnabled());
        row(list, 2).performClick();
        assertEquals("Download The file First", ShadowToast.getTextOfLatestToast());
    }
}
