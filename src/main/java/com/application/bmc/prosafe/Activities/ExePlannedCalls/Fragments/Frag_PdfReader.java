/*
 * Shows a downloaded PDF in an embedded PDFView and times how long it is read, with paging allowed
 * only while the timer runs. A picker dialog lists stored files whose date range covers today and
 * whose local copy matches the recorded size; choosing one loads it and records its path, id and
 * position in static fields. The fullscreen button forwards those fields and the current page to
 * PdffullscreenActivity. The static setDataForPdfToShow loads a file through the same static
 * PDFView and Activity, so it needs onCreateView and newInstance to have run first. The timer
 * Runnable reposts itself through customHandler until pause or onDestroyView removes it.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.FilesDataIsFlagAdapters;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters.PdfFileAdapter;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEDetailFileRecord;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfEdetail;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.PdfFilesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.fullscreenpdf.PdffullscreenActivity;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.DownloadPdf.FullScreenDialog;
import com.application.bmc.prosafe.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class Frag_PdfReader extends Fragment {

    private String mParam1;
    private String mParam2;
    /**
     * Set by newInstance and read by the static setDataForPdfToShow as the context for its scroll
     * handle and toast; being static, the last call to newInstance wins.
     */
    static Activity activity;
    /**
     * Static so setDataForPdfToShow can reach it without an instance; it stays null until inItUi
     * runs.
     */
    static PDFView pdfView;
    ImageView pdfNext, pdfBack, pdfPlayPause, pdfMenu;
    /**
     * Index of the chosen file in pdf_Files, passed on to the fullscreen activity.
     */
    static int pdfFilePositon;
    RecyclerView list_pdf;
    List<PdfFilesModel> pdfFiles, pdf_Files;
    Date startDate, endDate, currentDate;
    Database dbMain;
    AlertDialog dialog;
    View view_dialog_select_pdf;
    PdfFileAdapter pdfFileAdapter;
    static String pdfFileId;
    PdfEdetail dbmodel;
    /**
     * Holds the page that Next or Back last jumped to, and is also the defaultPage for the next
     * file loaded, so a newly chosen file opens at that page.
     */
    static int pageStartCounter = 0;
    List<File> inFiles;
    /**
     * An empty string means no file has been chosen yet; the fullscreen button checks for this
     * before starting the activity.
     */
    static String filePaths = "";
    /**
     * Kept current by the page-change listeners and sent to the fullscreen activity as the page to
     * open.
     */
    static int activePage;

    TextView timerValue;

    /**
     * Uptime base for the timer; resuming sets it back by the time already counted so that
     * counting continues.
     */
    private long startTime = 0L;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;

    long fileID = 0;
    String fileName = "First File", filePath = "/pdf.pdf";

    int secs, mins, timeCount;

    View rootView;

    /**
     * Reposts itself once a second until removeCallbacks stops it. The label is refreshed each
     * time it runs.
     */
    private Runnable updateTimerThread = new Runnable() {
        @SuppressLint("DefaultLocale")
        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            // updatedTime is the total running time that the label shows and that resume uses to
            // rebuild startTime.
            updatedTime = timeSwapBuff + timeInMilliseconds;

            // Example: updatedTime 125400 gives secs 125 and mins 2, and the label reads "2:05"
            // because the seconds are taken modulo 60 and padded to two digits.
            secs = (int) (updatedTime / 1000);
            mins = secs / 60;

            if(timerValue != null){
                timerValue.setText(mins + ":" + String.format("%02d", secs % 60));
            }

            // timeCount keeps the total seconds, not the seconds within the current minute.
            timeCount = secs;

            customHandler.postDelayed(this, 1000);
        }
    };

    public void Frag_PdfReader() {
    }

    /**
     * The Activity is stored in the static field before the fragment is built, so static loading
     * uses the latest caller's Activity.
     */
    public static Frag_PdfReader newInstance(String param1, String param2, Activity act) {
        activity = act;
        Frag_PdfReader fragment = new Frag_PdfReader();
        Bundle args = new Bundle();
        args.putString("", param1);
        args.putString("", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("");
            mParam2 = getArguments().getString("");
        }

        setHasOptionsMenu(true);
    }


    FilesDataIsFlagAdapters docNewAdapters;
    RecyclerView recycler_view_frag_isflag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_pdf_viewer, container, false);
        SharedPreferences preferences = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        // The flag button is made visible and wired only when the stored preference is exactly
        // "true"; a missing key falls back to "false".
        if (preferences.getString("pdfTimer", "false").contentEquals("true")) {
            final FloatingActionButton hidefab = rootView.findViewById(R.id.form);
            hidefab.setVisibility(View.VISIBLE);
            hidefab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("Flag", R.layout.dialog_layout_isflag);
                }
            });
        }
        // Created here because both dialog paths open and close this database while building their
        // lists.
        dbMain = new Database(getActivity());
        // Must run before the listeners below, which reference the views it looks up.
        inItUi();

        // The prompt shows only when setUserVisibleHint(true) arrived before the fragment resumed,
        // which is the one case that sets fragmentVisible.
        if (!fragmentResume && fragmentVisible) {
            new MaterialTapTargetPrompt.Builder(getActivity())
                    .setTarget(pdfMenu)
                    .setPrimaryText("Select File")
                    .setSecondaryText("Click here to see files list")
                    .setBackgroundColour(getResources().getColor(R.color.colorPrimary))
                    .show();
        }

        // Play is enabled; back and next only turn on together with play, so paging is tied to
        // the running timer.
        pdfBack.setEnabled(false);
        pdfPlayPause.setEnabled(true);
        pdfNext.setEnabled(false);
        try {
            pdfMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullScreenDialog dialogFullscreen = new FullScreenDialog();
                    // The dialog's static TAG is reassigned as part of building the transaction
                    // tag.
                    dialogFullscreen.show(getActivity().getSupportFragmentManager().beginTransaction(), FullScreenDialog.TAG = "FullScreenDialog" + Frag_PdfReader.class.getSimpleName());
                }
            });
            ImageView fullscreen = rootView.findViewById(R.id.fullscreen);
            fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!filePaths.equals("")) {
                        // The extras carry the file path, list position, file id and current page
                        // so that the activity can reopen the same document at the same place.
                        Intent intent = new Intent(getActivity(), PdffullscreenActivity.class);
                        intent.putExtra("PdfPath", filePaths);
                        intent.putExtra("PdfFilePosition", pdfFilePositon);
                        intent.putExtra("pdfFileId", pdfFileId);
                        intent.putExtra("activePage", activePage);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "No file selected", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            pdfNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Next steps one page past the one shown and stores it in pageStartCounter,
                    // which later loads also open at.
                    pageStartCounter = pdfView.getCurrentPage() + 1;
                    pdfView.jumpTo(pageStartCounter);
                }
            });


            pdfBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clamped at zero, so Back on the first page stays on page 0.
                    pageStartCounter = Math.max(0, pdfView.getCurrentPage() - 1);
                    pdfView.jumpTo(pageStartCounter);
                }
            });


            pdfPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag "1" means the timer is running: pausing stops the reposting Runnable,
                    // disables the PDF view and both paging buttons, and shows the play icon.
                    if (pdfPlayPause.getTag().equals("1")) {
                        pdfBack.setEnabled(false);
                        pdfNext.setEnabled(false);

                        customHandler.removeCallbacks(updateTimerThread);
                        pdfView.setEnabled(false);
                        pdfPlayPause.setImageResource(R.drawable.ic_play_button);
                        pdfPlayPause.setTag("0");
                    } else {
                        // Moving startTime back by the time already counted lets the count go on
                        // from where it paused; for example, with 30000 ms counted and an uptime
                        // of 100000, startTime becomes 70000 and the next tick shows 0:30.
                        startTime = SystemClock.uptimeMillis() - updatedTime;
                        customHandler.postDelayed(updateTimerThread, 0);

                        pdfView.setEnabled(true);
                        pdfPlayPause.setImageResource(R.drawable.ic_pause_button);
                        pdfPlayPause.setTag("1");

                        pdfBack.setEnabled(true);
                        pdfNext.setEnabled(true);
                    }
                }
            });

            dbmodel = new PdfEdetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    public void inItUi() {
        pdfView = rootView.findViewById(R.id.pdfView);
        pdfMenu = rootView.findViewById(R.id.pdfMenu);
        pdfBack = rootView.findViewById(R.id.pdfBack);
        pdfPlayPause = rootView.findViewById(R.id.pdfPlayPause);
        pdfNext = rootView.findViewById(R.id.pdfNext);
    }

    /**
     * Builds the file list first and shows the dialog only if at least one file passed the filter;
     * otherwise it asks the user to download files.
     */
    void showDialog(String dialogTitle) {
        view_dialog_select_pdf = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_pdf, null);
        inItUiDialog();
        setValuesDialog();

        if (pdf_Files.size() > 0) {
            AlertDialog.Builder alertDialogBuilderad = new AlertDialog.Builder(getActivity());
            alertDialogBuilderad.setTitle(dialogTitle);
            alertDialogBuilderad.setView(view_dialog_select_pdf);
            alertDialogBuilderad.create();
            dialog = alertDialogBuilderad.show();
        } else {
            Toast.makeText(getActivity(), "Please download Files from Menu", Toast.LENGTH_LONG).show();
        }
    }

    public void inItUiDialog() {
        list_pdf = view_dialog_select_pdf.findViewById(R.id.list_pdf);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        list_pdf.setLayoutManager(linearLayoutManager);
    }

    /**
     * The database is closed straight after reading all records; the filtering below works on the
     * returned list only.
     */
    public void setValuesDialog() {
        dbMain.open();
        pdfFiles = dbMain.getPdfFiles();
        pdf_Files = new ArrayList<>();
        dbMain.close();

        for (int i = 0; i < pdfFiles.size(); i++) {
            // Dates are parsed as MM/dd/yy with no time part, so each comparison is by day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yy");
            Calendar calendar = Calendar.getInstance();
            if (!pdfFiles.equals(null)) {
                try {
                    startDate = simpleDateFormat.parse(String.valueOf(pdfFiles.get(i).getStartDate()));
                    endDate = simpleDateFormat.parse(String.valueOf(pdfFiles.get(i).getEndDate()));

                    // Formatting and reparsing today drops the time of day, so a file whose end
                    // date is today is still kept: midnight today is not after it.
                    currentDate = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
                    if (!currentDate.before(startDate) && !currentDate.after(endDate)) {
                        // The local name is whatever follows the last '/' in the server path; a
                        // path with no '/' is used whole, since lastIndexOf returns -1.
                        String serverFileName = pdfFiles.get(i).getServerFilePath().substring(pdfFiles.get(i).getServerFilePath().lastIndexOf('/') + 1);
                        File file = new File(getActivity().getExternalFilesDir(null) + File.separator + serverFileName);
                        // File.length is 0 for a file that does not exist, so a missing download
                        // passes only if its recorded size is "0".
                        int originalSize = Integer.parseInt(String.valueOf(file.length()));
                        if (originalSize == Integer.parseInt(pdfFiles.get(i).getFilesize())) {
                            pdf_Files.add(pdfFiles.get(i));
                        }
                    }
                } catch (ParseException e) {
                    // A record with a date that will not parse is skipped; the loop moves on to
                    // the next one.
                    e.printStackTrace();
                }
            }

        }

        pdfFileAdapter = new PdfFileAdapter(getActivity(), inFiles, pdf_Files);
        list_pdf.setAdapter(pdfFileAdapter);
        pdfFileAdapter.setOnItemClickListener(new PdfFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The choice is stored in static fields so that the fullscreen button and
                // setDataForPdfToShow share it.
                pdfFilePositon = position;
                pdfFileId = pdf_Files.get(position).getId();
                String serverFileName = pdf_Files.get(position).getServerFilePath().substring(pdf_Files.get(position).getServerFilePath().lastIndexOf('/') + 1);
                File originalFile = new File(getActivity().getExternalFilesDir(null) + File.separator + serverFileName);
                // Built the same way as the path checked in the filter above, so it points at the
                // copy whose size was verified.
                filePaths = getActivity().getExternalFilesDir(null) + File.separator + serverFileName;

                // The view is hidden before the new document starts loading.
                pdfView.setVisibility(View.INVISIBLE);
                pdfView.fromFile(originalFile)
                        .defaultPage(pageStartCounter)
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int p, int p2) {
                                activePage = p;
                            }
                        })
                        .enableAnnotationRendering(true)
                        .scrollHandle(new DefaultScrollHandle(getActivity()))
                        .enableSwipe(true)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int p) {
                                Toast.makeText(getActivity(), "File Loaded Successfully. Please use Full Screen for E Detailing", Toast.LENGTH_LONG).show();

                            }
                        }).load();

                // The dialog field was set by showDialog after this list was built, so it refers
                // to the picker that is open when an item is clicked.
                dialog.cancel();
            }
        });
    }

    /**
     * Opens the flag dialog and binds timerValue, so the running timer starts writing its label
     * into this dialog.
     */
    void showDialog(String dialogTitle, int layoutId) {
        view_dialog_select_pdf = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        // Until this runs, timerValue is null and the Runnable counts without updating any label.
        timerValue = view_dialog_select_pdf.findViewById(R.id.timerValue);
        recycler_view_frag_isflag = view_dialog_select_pdf.findViewById(R.id.recycler_view_frag_isflag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler_view_frag_isflag.setLayoutManager(linearLayoutManager);


        // The record list is loaded only when Frag_Planned.filesRead is set; otherwise the dialog
        // opens with an empty list.
        if (Frag_Planned.filesRead != null) {
            dbMain.open();
            ArrayList<PdfEDetailFileRecord> docNewModels = new ArrayList<>();
            for (int i = 0; i < Frag_Planned.filesRead.size(); i++) {
                docNewModels = dbMain.getPdfFilesRecord(String.valueOf(Frag_Planned.filesRead.get(i)));
            }
            docNewAdapters = new FilesDataIsFlagAdapters(getActivity(), docNewModels);
            recycler_view_frag_isflag.setAdapter(docNewAdapters);
            dbMain.close();
        }
        AlertDialog.Builder alertDialogBuilderad = new AlertDialog.Builder(getActivity());
        alertDialogBuilderad.setTitle(dialogTitle);
        alertDialogBuilderad.setView(view_dialog_select_pdf);
        alertDialogBuilderad.create();
        dialog = alertDialogBuilderad.show();
    }

    /**
     * Set by setUserVisibleHint and read in onCreateView to decide whether to show the file-menu
     * prompt.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    @Override
    public void onDestroyView() {
        // Removes pending ticks so the Runnable stops reposting itself once the view is gone.
        customHandler.removeCallbacks(updateTimerThread);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible while already resumed sets fragmentResume; visible before resuming sets
        // fragmentVisible instead.
        if (isVisibleToUser) {
            if (isResumed())
            {
                fragmentResume = true;
                fragmentVisible = false;
                fragmentOnCreated = true;
            } else {
                fragmentResume = false;
                fragmentVisible = true;
                fragmentOnCreated = true;
            }
        } else if (fragmentOnCreated) {
            fragmentResume = false;
            fragmentVisible = false;
        }
    }

    /**
     * Loads a file chosen outside this fragment with the same options as the picker, storing its
     * id, path and position in the shared static fields.
     */
    public static void setDataForPdfToShow(String pdfFileId, String filePath, int pdfFilePo, File filePa) {
        // The parameter has the same name as the static field, so the class name is needed to
        // assign the field.
        Frag_PdfReader.pdfFileId = pdfFileId;
        filePaths = filePath;
        pdfFilePositon = pdfFilePo;
        pdfView.setVisibility(View.INVISIBLE);
        // Opens at pageStartCounter and keeps activePage current through the page-change listener,
        // as the picker's load does.
        pdfView.fromFile(filePa)
                .defaultPage(pageStartCounter)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int p, int p2) {
                        activePage = p;
                    }
                })
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(activity))
                .enableSwipe(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int p) {
                        Toast.makeText(activity, "File Loaded Successfully. Please use Full Screen for E Detailing", Toast.LENGTH_LONG).show();

                    }
                }).load();
    }

}
