/*
 * Shows a full-screen dialog listing the video records from the local Database whose start-to-end
 * date range covers today, in a three-column grid backed by LoadVideo_Adapter, and downloads the
 * ones the user ticked. onCreateView inflates the views and calls LoadVideos, which filters the
 * records into videoFiles, hands that same list to the adapter and wires the download button. The
 * button gathers the models whose isChecked is "true" and runs BackgroundTask. That task calls
 * startDownload for each model in turn on a worker thread, posting progress to the shared
 * ProgressDialog through activity.runOnUiThread. Each download streams the file into the app's
 * external files dir and records its progress in the database.
 */
package com.application.bmc.prosafe.DownloadVideo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Videos;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoFilesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.VideoFullscreenActivity;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FullScreenDialogVideo extends DialogFragment {


    /**
     * Public and mutable; the "Download and Select Video" label and the row-click handler that
     * opens the player are applied only when a caller has set it to "FullScreenDialogFrag_Video"
     * before the view is created.
     */
    public static String TAG = "FullScreenDialogOverAll";


    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    SharedPreferences settings;

    Button downloadBtn;

    String filePaths = "";

    TextView tv_download;

    /**
     * Reused as a count: first the number of database records in LoadVideos, then the size of the
     * filtered videoFiles list when the download button is pressed.
     */
    int sizeVideo;

    int videoFilePositon;

    List<VideoFilesModel> videoFilesinDatabase;


    /**
     * Shared between BackgroundTask, which creates and shows it, and startDownload, which updates
     * its message and progress; each new task replaces it.
     */
    ProgressDialog dialog;

    String videoFileId;
    /**
     * Filtered list of the videos valid today; the adapter holds this same instance and writes the
     * checkbox state into its models, which the download button then reads.
     */
    List<VideoFilesModel> videoFiles;

    LoadVideo_Adapter loadVideo_adapter;

    /**
     * Set in LoadVideos; startDownload uses it to post UI updates and also reads settings, so
     * LoadVideos must have run before any download.
     */
    Activity activity;

    TextView alertText;

    Database db;

    Date startDate;

    Date endDate;

    Date currentDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_DayNight_Dialog);
    }

    // ---- Views ----
    RecyclerView recyclerView;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the dialog window to fill the screen; this is done in onStart because the
            // dialog's window exists by then.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View x = getActivity().getLayoutInflater().inflate(R.layout.dialog_loadvideo, container, false);

        /****Set the texts and labels ****/
        tv_download = x.findViewById(R.id.tv_download);

        if (TAG.equals("FullScreenDialogFrag_Video")) {
            tv_download.setText("Download and Select Video");
        }


        downloadBtn = (Button) x.findViewById(R.id.downloadBtn);


        recyclerView = (RecyclerView) x.findViewById(R.id.listview);
        alertText = (TextView) x.findViewById(R.id.alertText);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mGridLayoutManager);

        // LoadVideos uses recyclerView, alertText and downloadBtn, so it must run after all the
        // findViewById calls above.
        LoadVideos(getActivity());

        return x;
    }


    public void LoadVideos(Activity activity) {
        // Turns off HTTP keep-alive for java.net connections in the whole process, so each
        // download opens a fresh connection.
        System.setProperty("http.keepAlive", "false");
        this.activity = activity;
        settings = activity.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoFilesinDatabase = new ArrayList<VideoFilesModel>();
        videoFiles = new ArrayList<VideoFilesModel>();


        db = new Database(activity);
        db.open();
        videoFilesinDatabase = db.getVideoFiles();
        db.close();

        sizeVideo = videoFilesinDatabase.size();
        // The alert depends only on the database count; if records exist but none fall in today's
        // range, the grid is empty and the alert stays hidden.
        if (sizeVideo == 0) {
            alertText.setVisibility(View.VISIBLE);
        } else {
            alertText.setVisibility(View.GONE);
        }
        for (int i = 0; i < sizeVideo; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
            Calendar cal = Calendar.getInstance();

            if (!videoFilesinDatabase.get(i).equals(null)) {
                try {
                    startDate = sdf.parse(String.valueOf(videoFilesinDatabase.get(i).getStartDate()));

                    endDate = sdf.parse(String.valueOf(videoFilesinDatabase.get(i).getEndDate()));

                    currentDate = cal.getTime();
                    // Keeps a record when now is after its start and either before its end or on
                    // the same MM/dd/yy day as its end. The end-day check matters because endDate
                    // parses to midnight at the start of that day, so currentDate.before(endDate)
                    // is false all through the last day. The second clause covers a record whose
                    // start and end are the same day when that day is today. A record whose dates
                    // fail to parse is skipped by the catch.
                    if ((currentDate.after(startDate) && (currentDate.before(endDate) || sdf.format(currentDate).equals(sdf.format(endDate)))) || sdf.format(currentDate).equals(sdf.format(startDate)) && startDate.equals(endDate)) {
                        videoFiles.add(videoFilesinDatabase.get(i));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        // The adapter receives this same videoFiles list, so changes it makes to the models are
        // seen here, and changes made here are seen by it.
        loadVideo_adapter = new LoadVideo_Adapter(getActivity(), videoFiles);
        recyclerView.setAdapter(loadVideo_adapter);

        if (TAG.equals("FullScreenDialogFrag_Video")) {
            loadVideo_adapter.setOnItemClickListener(new LoadVideo_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The local file name is the server path after its last '/', e.g.
                    // "media/intro.mp4" gives "intro.mp4"; a path without '/' is used whole, since
                    // lastIndexOf returns -1 and -1 + 1 is 0.
                    String fileName = videoFiles.get(position).getServerFilePath().substring(videoFiles.get(position).getServerFilePath().lastIndexOf('/') + 1);
                    File f = new File(getActivity().getExternalFilesDir(null) + File.separator + fileName);
                    filePaths = getActivity().getExternalFilesDir(null) + File.separator + fileName;

                    // Opens the player only when the file is on disk and its status string is
                    // "100" or "0"; otherwise the user is told to download it first.
                    if (f.exists() && (videoFiles.get(position).getStatus().equals("100") || videoFiles.get(position).getStatus().equals("0"))) {
                        Intent intent = new Intent(getActivity(), VideoFullscreenActivity.class);
                        intent.putExtra("VideoPath", filePaths);
                        intent.putExtra("videoId", videoFiles.get(position).getId());
                        intent.putExtra("videoDuration", videoFiles.get(position).getDuration());
                        startActivity(intent);

                    } else {
                        Toast.makeText(getActivity(), "Download The file First", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeVideo = videoFiles.size();
                List<Integer> checkboxVideoPosition = new ArrayList<>();
                CharSequence[] checkboxPDFTeport = new CharSequence[sizeVideo];

                for (int video = 0; video < sizeVideo; video++) {
                    // isChecked is a string written by the adapter's checkbox listener; any value
                    // other than "true" leaves the video out.
                    if (videoFiles.get(video).getIsChecked().equals("true")) {

                        checkboxVideoPosition.add(video);
                    } else {
                        if (checkboxVideoPosition.contains(video)) {
                            checkboxVideoPosition.remove(Integer.valueOf(video));
                        }
                    }


                }
                if (checkboxVideoPosition.size() != 0) {

                    List<VideoFilesModel> videoFilestodownloads = new ArrayList<VideoFilesModel>();

                    int l = checkboxVideoPosition.size();
                    for (int i = 0; i < l; i++) {
                        // Collects the very model instances held in videoFiles, so startDownload
                        // can later mark them and find them again with indexOf.
                        videoFilestodownloads.add(videoFiles.get((Integer) checkboxVideoPosition.get(i)));
                    }
                    try {
                        new BackgroundTask(activity, videoFilestodownloads).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "No file has been selected to download", Toast.LENGTH_SHORT).show();
                }

            }

        });

    }


    /**
     * Runs the whole batch on one worker thread; the progress dialog is built in the constructor,
     * shown in onPreExecute and dismissed in onPostExecute.
     */
    private class BackgroundTask extends AsyncTask<String, Void, Void> {

        Context con;

        List<VideoFilesModel> videoFilestodownloads;

        public BackgroundTask(Activity activity, List<VideoFilesModel> videoFilestodownloads) {
            try {
                this.videoFilestodownloads = new ArrayList<VideoFilesModel>();
                this.videoFilestodownloads = videoFilestodownloads;
                dialog = new ProgressDialog(activity);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage("");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                this.con = activity;

            } catch (Exception e) {
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }


        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                // The adapter is refreshed only when the dialog was still showing; after that,
                // Frag_Videos is asked to rebuild its own list through its static
                // fillRecyclerView.
                loadVideo_adapter.notifyDataSetChanged();
            }

            Frag_Videos.fillRecyclerView(getActivity());
        }

        @Override
        protected Void doInBackground(String... aurl) {
            try {
                System.setProperty("http.keepAlive", "false");
                // The downloads run one after another, because startDownload does its network and
                // file work inline and returns only when a file has finished or failed.
                LoadVideossFromDB(dialog, videoFilestodownloads);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


    }

    /**
     * Called on BackgroundTask's worker thread; it passes the index and the total so that each
     * download can show "Downloading i/n".
     */
    public void LoadVideossFromDB(ProgressDialog dialog, List<VideoFilesModel> videoFilestodownloads) {

        int VideoFilesize = videoFilestodownloads.size();
        for (int i = 0; i < VideoFilesize; i++) {
            startDownload(i, videoFilestodownloads, dialog, VideoFilesize);
        }
    }

    public void startDownload(final int position, final List<VideoFilesModel> videoFileObject, ProgressDialog dialog, final int Videolenght) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because the dialog's views may only be touched there;
                // e.g. the second of three files shows "Downloading 2/3 ...".
                dialog.setMessage(videoFileObject.get(position).getFileName() + "\n" + "Downloading " + (position + 1) + "/" + Videolenght + " ...");
            }
        });
        Database db;

        db = new Database(MainApplication.getAppContext());
        // The server URL is the "BaseUrl" preference, or the built-in default, followed by the
        // record's server path; spaces are then encoded as %20.
        String Url = settings.getString("BaseUrl", "http://203.0.113.10:6014/") + videoFileObject.get(position).getServerFilePath();
        Log.d("UrlDown", Url);
        String myVideoURL = Url.replaceAll(" ", "%20");
        InputStream input = null;
        OutputStream output = null;


        try {
            URL url = new URL(myVideoURL);
            URLConnection connection = url.openConnection();
            // This connection is used only to read Content-Length; the bytes themselves come from
            // a separate request opened by url.openStream().
            connection.connect();

            int lengthOfFile = connection.getContentLength();
            Log.d("FileDownload", "Lenght of file: " + lengthOfFile);

            input = new BufferedInputStream(url.openStream());

            String fileName = videoFileObject.get(position).getServerFilePath().substring(videoFileObject.get(position).getServerFilePath().lastIndexOf('/') + 1);


            final File f = new File(MainApplication.getAppContext().getExternalFilesDir(null) + File.separator + fileName);

            if (f.exists()) {
                // Any existing copy under the same name is removed, and the file is then written
                // from scratch.
                f.delete();
            }


            output = new FileOutputStream(f);


            byte data[] = new byte[1024];

            long total = 0;

            int count = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // Percent done from the bytes read so far; e.g. 512000 of 1024000 bytes gives 50.
                // total is a long, so total * 100 cannot overflow for large files. When the server
                // sends no length (-1), progress stays 0 until the final update writes 100.
                final int progress = lengthOfFile > 0 ? (int) ((total * 100) / lengthOfFile) : 0;
                output.write(data, 0, count);

                Log.d("File Status", progress + "");
                db.open();
                // The row's path and percentage are written after every chunk of up to 1024 bytes,
                // with the database opened and closed each time.
                db.updateVideoFiles(videoFileObject.get(position).getId(), f.getAbsolutePath(), progress);
                db.close();


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(progress);
                    }
                });
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // position indexes the download list, not the adapter's list
                    VideoFilesModel downloaded = videoFileObject.get(position);
                    downloaded.setIsChecked("false");
                    downloaded.setLocalFilePath(f.getAbsolutePath());
                    loadVideo_adapter.notifyItemChanged(videoFiles.indexOf(downloaded));


                }
            });


            Log.d("File Downloaded", "File Download");
            output.flush();
            output.close();
            input.close();
            db.open();
            // After the streams are closed, the row is set to 100, which the adapter and the click
            // handler treat as downloaded together with the file existing.
            db.updateVideoFiles(videoFileObject.get(position).getId(), f.getAbsolutePath(), 100);
            db.close();
        } catch (Exception e) {
            // On any failure, the partly written file is deleted; the error message is read but
            // not shown.
            String fileName = videoFileObject.get(position).getServerFilePath().substring(videoFileObject.get(position).getServerFilePath().lastIndexOf('/') + 1);
            final File f = new File(MainApplication.getAppContext().getExternalFilesDir(null) + File.separator + fileName);

            if (f.exists()) {
                f.delete();
            }
            String error = e.getLocalizedMessage();

        } finally {
            try {
                // The finally block closes the streams on the failure path too; on success they
                // were already closed above.
                if (output != null) {
                    output.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

}
