/*
 * Displays sample.pdf from the app's external files directory in a PDFView and times how long the
 * reader stays on each page, storing the totals through DatabaseHandler. When loading finishes,
 * the file is registered with addFilesData and its row id is kept in fileID. Each page change
 * restarts a Handler-driven timer that refreshes timeCount once a second. It then saves that count
 * against the page being left, adding to any earlier total for that page. Nothing is stored until
 * fileID is set, and the Next and Back buttons change pages through jumpTo.
 */
package com.application.bmc.prosafe.Activities.PdfViewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.PdfFileAdapter;
import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModel;
import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModelFileRecord;
import com.application.bmc.prosafe.Activities.PdfViewer.database.DatabaseHandler;
import com.application.bmc.prosafe.R;
import com.application.bmc.prosafe.Utils.Logger;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.util.ArrayList;

public class PdfViewerActivity extends AppCompatActivity implements OnPageChangeListener {
    RecyclerView list_pdf;
    PDFView pdfView;
    PdfFileAdapter pdfFileAdapter;
    ImageView pdfMenu, pdfBack, pdfPlayPause, pdfNext,pdfStop,pdfStats;
    View view_dialog_select_pdf;
    /**
     * Uptime in ms at which timing of the current page began; it is reset on every page change.
     */
    private long startTime = 0L;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    private TextView timerValue;

    public static final String SAMPLE_FILE = "sample.pdf";
    String fileName="First File";
    String filePath="/pdf.pdf";
    DatabaseHandler db;
    DatabaseModel dbmodel;
    /**
     * Whole seconds spent on the current page, refreshed by updateTimerThread and written to the
     * database in onPageChanged.
     */
    int timeCount;
    Logger logger;
    /**
     * Page whose time is being counted; it trails the page just reported until onPageChanged has
     * saved.
     */
    int activePage=0;
    /**
     * Row id from addFilesData; 0 means the file is not registered yet and page times are not
     * stored.
     */
    long fileID=0;
    int pageStartCounter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        inItUi();
        final Dialog dialog1 = new Dialog(PdfViewerActivity.this);
        dialog1.setCancelable(false);
        dialog1.setTitle("Paused");
        dialog1.setContentView(R.layout.dialog_alertbox);

        Button resumeButton = (Button) dialog1.findViewById(R.id.resumeBtn);
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View dialog) {
                dialog1.dismiss();
                // Backdating startTime by the elapsed time lets timing continue. With updatedTime
                // 5000 and uptime 20000, startTime becomes 15000, so the next run yields 5000 plus
                // the time since resume.
                startTime = SystemClock.uptimeMillis() - updatedTime;
                customHandler.postDelayed(updateTimerThread, 0);

            }
        });

        pdfMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("Select File");
            }
        });
        pdfNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next and back step from the page reported in onPageChanged.
                pageStartCounter = activePage + 1;
                pdfView.jumpTo(pageStartCounter);
            }
        });
        pdfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 0, so Back on the first page lands on page 0 again; from page 3 it
                // goes to 2.
                pageStartCounter = Math.max(activePage - 1, 0);
                pdfView.jumpTo(pageStartCounter);
            }
        });
        db = new DatabaseHandler(this);
        dbmodel = new DatabaseModel();
        String path = getExternalFilesDir(null).getAbsolutePath() + '/' + SAMPLE_FILE;
        // defaultPage takes pageStartCounter, still 0 here, so viewing starts on the first page;
        // onPageChange(this) routes page events to onPageChanged.
        pdfView.fromFile(new File(path))
                .defaultPage(pageStartCounter)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .enableSwipe(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        db.getData();
                        dbmodel.setFileName(fileName);
                        dbmodel.setFilePath(filePath);
                        dbmodel.setNpagesCount(nbPages);
                        // Until this runs, fileID stays 0, so page changes reported before loading
                        // completes are not recorded.
                        fileID=db.addFilesData(dbmodel);
                    }
                })
                .load();
    }

    private Runnable updateTimerThread = new Runnable() {
        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            // Integer division keeps whole seconds, e.g. 65400 ms gives 65.
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            timeCount=secs;
            // Once a second: timeCount only holds whole seconds.
            customHandler.postDelayed(this, 1000);
        }

    };

    @Override
    public void onPageChanged(int page, int pageCount) {
        Toast.makeText(PdfViewerActivity.this,page+"   "+ pageCount, Toast.LENGTH_SHORT).show();
        // Resetting the baseline, dropping the pending run and posting a new one restarts timing
        // for the new page. Without removeCallbacks, each page change would add another
        // once-a-second loop. The post is only queued, so timeCount below still holds the seconds
        // of the page being left.
        startTime = SystemClock.uptimeMillis();
        customHandler.removeCallbacks(updateTimerThread);
        customHandler.postDelayed(updateTimerThread, 0);
        DatabaseModelFileRecord dbmodelFile= new DatabaseModelFileRecord();
        if(fileID!=0){
            // Looks up a record for this file and the page being left, to choose between update
            // and insert.
            ArrayList<DatabaseModelFileRecord> Data=db.getFileDataByPageNumber(fileID,activePage);
            if(Data.size()!=0) {
                dbmodelFile.setRealationId(fileID);
                dbmodelFile.setPageNumb(activePage);
                // Adds the new seconds to the stored total, e.g. 12 stored plus 7 now saves 19.
                dbmodelFile.setTimeCount(timeCount+Data.get(0).getTimeCount());
                db.updateFilesRecord(dbmodelFile);
            }
            else{
                dbmodelFile.setRealationId(fileID);
                dbmodelFile.setPageNumb(activePage);
                dbmodelFile.setTimeCount(timeCount);
                db.addFilesRecord(dbmodelFile);
            }
        }
        // Set only after saving, so the time just counted is credited to the previous page.
        activePage=page;

    }

    @Override
    protected void onDestroy() {
        // Stops the repeating timer so the Handler does not keep posting it after the activity
        // ends.
        customHandler.removeCallbacks(updateTimerThread);
        super.onDestroy();
    }

    //ui
    public void inItUi() {
        // onCreate attaches listeners to these views right after this call, so it must run after
        // setContentView.
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfMenu = (ImageView) findViewById(R.id.pdfMenu);
        pdfBack = (ImageView) findViewById(R.id.pdfBack);
        pdfPlayPause = (ImageView) findViewById(R.id.pdfPlayPause);
        pdfNext = (ImageView) findViewById(R.id.pdfNext);
    }

    //dialog
    void showDialog(String title) {
        // A fresh view is inflated on each call, and inItUiDialog looks up its RecyclerView, so
        // this must happen before that call.
        view_dialog_select_pdf = LayoutInflater.from(this).inflate(R.layout.dialog_select_pdf, null, false);
        inItUiDialog();

        setValuesDialog();


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(view_dialog_select_pdf);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    //initialize dialog ui
    public void inItUiDialog() {
        list_pdf = (RecyclerView) view_dialog_select_pdf.findViewById(R.id.list_pdf);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list_pdf.setLayoutManager(linearLayoutManager);


    }

    //set value dialog
    public void setValuesDialog() {

    }
}
