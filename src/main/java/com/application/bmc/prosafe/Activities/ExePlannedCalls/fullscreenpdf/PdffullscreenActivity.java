package com.application.bmc.prosafe.Activities.ExePlannedCalls.fullscreenpdf;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Planned;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEDetailFileRecord;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEdetail;
import com.application.bmc.prosafe.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one e-detailing PDF of the running call full screen (started by Frag_PdfReader) and books
 * the seconds spent on each page into PdfFilesRecord (fileID, pageNumber, time). A page's time is
 * booked when the reader leaves it, and when the screen pauses or closes; a page visited again has
 * the new seconds added to its stored total. The file id goes into Frag_Planned.filesRead, so the
 * call sends these records.
 */
public class PdffullscreenActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnErrorListener {

    private static final String TAG = "PdffullscreenActivity";

    PDFView pdfView;
    Database db;
    String pdfPath;
    String pdfFileId;
    int pdfFilePosition;
    /** Page being read, 0-based as PDFView reports it. */
    int activePage;
    /** Uptime at which the current page's visit started; -1 while the screen is not in front. */
    long pageStartTime = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_pdf_fullscreen);

        pdfPath = getIntent().getStringExtra("PdfPath");
        pdfFilePosition = getIntent().getIntExtra("PdfFilePosition", 0);
        pdfFileId = getIntent().getStringExtra("pdfFileId");
        activePage = Math.max(0, getIntent().getIntExtra("activePage", 0));
        if (savedInstanceState != null) {
            activePage = savedInstanceState.getInt("activePage", activePage);
        }

        db = new Database(this);
        markFileRead();

        pdfView = findViewById(R.id.pdfViewFullscreen);
        pdfView.fromFile(new File(pdfPath == null ? "" : pdfPath))
                .defaultPage(activePage)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .enableSwipe(true)
                .onLoad(this)
                .onError(this)
                .load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onPause() {
        // Also runs before the screen finishes, so the page open at that moment is booked.
        bookCurrentPage();
        pageStartTime = -1;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("activePage", activePage);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        if (page == activePage) {
            return;
        }
        boolean inFront = pageStartTime >= 0;
        bookCurrentPage();
        activePage = page;
        pageStartTime = inFront ? SystemClock.uptimeMillis() : -1;
    }

    @Override
    public void loadComplete(int nbPages) {
        if (pdfFileId == null) {
            return;
        }
        // The file itself (name, path, page count) is stored once per call.
        db.open();
        try {
            for (PdfEdetail stored : db.getEdetailPdfFiles()) {
                if (pdfFileId.equals(stored.getFileId())) {
                    return;
                }
            }
            PdfEdetail file = new PdfEdetail();
            file.setFileId(pdfFileId);
            file.setFileName(new File(pdfPath).getName());
            file.setFilePath(pdfPath);
            file.setNpagesCount(String.valueOf(nbPages));
            db.insertEdetailPdfFiles(file);
        } catch (RuntimeException e) {
            Log.e(TAG, "could not store the PDF file record", e);
        } finally {
            db.close();
        }
    }

    @Override
    public void onError(Throwable t) {
        // The screen's time is still booked to the page it opened on; page changes need a loaded file.
        Log.e(TAG, "could not open PDF #" + pdfFilePosition + " " + pdfPath, t);
        Toast.makeText(this, "Unable to open this file", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds the seconds since pageStartTime to activePage's record and restarts the count.
     */
    private void bookCurrentPage() {
        if (pageStartTime < 0 || pdfFileId == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        int seconds = (int) ((now - pageStartTime) / 1000);
        pageStartTime = now;

        String page = String.valueOf(activePage);
        db.open();
        try {
            ArrayList<PdfEDetailFileRecord> stored = db.getPdfFilesRecordByPageNumber(pdfFileId, page);
            PdfEDetailFileRecord record = new PdfEDetailFileRecord();
            record.setRealationId(pdfFileId);
            record.setPageNumb(page);
            if (stored.isEmpty()) {
                record.setTimeCount(String.valueOf(seconds));
                db.insertPdfFilesRecord(record);
            } else {
                record.setTimeCount(String.valueOf(seconds + toInt(stored.get(0).getTimeCount())));
                db.updatePdfFilesRecord(record);
            }
        } finally {
            db.close();
        }
        markFileRead();
    }

    private void markFileRead() {
        if (pdfFileId == null) {
            return;
        }
        if (Frag_Planned.filesRead == null) {
            Frag_Planned.filesRead = new ArrayList<>();
        }
        List<String> filesRead = Frag_Planned.filesRead;
        if (!filesRead.contains(pdfFileId)) {
            filesRead.add(pdfFileId);
        }
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
