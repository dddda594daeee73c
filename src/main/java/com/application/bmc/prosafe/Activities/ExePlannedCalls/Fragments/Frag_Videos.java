/*
 * Shows a two-column grid of downloaded videos whose date window covers today, and opens the
 * tapped one in a full-screen player activity. onCreateView inflates the layout and stores the
 * hint views, the recycler and a new Database in static fields. It then calls fillRecyclerView,
 * which reads every video row, keeps those whose file exists in the app's external files directory
 * and whose status is "100" or "0", and binds them to a fresh adapter. Because fillRecyclerView is
 * public and static and uses those fields, it works only after onCreateView has assigned them at
 * least once. setUserVisibleHint records visibility flags that onCreateView reads to decide
 * whether to show a tap-target prompt on the file-list button.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoFilesModel;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.VideoFullscreenActivity;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.DownloadPdf.FullScreenDialog;
import com.application.bmc.prosafe.DownloadVideo.FullScreenDialogVideo;
import com.application.bmc.prosafe.DownloadVideo.LoadVideo_Adapter;
import com.application.bmc.prosafe.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class Frag_Videos extends Fragment {
    private String mParam1;
    private String mParam2;
    /**
     * Path of the most recently tapped video, overwritten on every tap and passed on as the
     * VideoPath extra.
     */
    static String filePaths = "";
    /**
     * Shared with the static fillRecyclerView and replaced with a new Database each time
     * onCreateView runs.
     */
    static Database dbMain;

    VideoView videoView;
    public static RecyclerView recyclerViews;
    public static LoadVideo_Adapter loadVideo_adapters;

    /**
     * Scratch values rewritten for every row that fillRecyclerView checks.
     */
    static Date startDate, endDate, currentDate;
    /**
     * Hidden by fillRecyclerView once any video qualifies; nothing in this class makes them
     * visible again.
     */
    static TextView hintText;
    static ImageView hintArrow;
    /**
     * Written by setUserVisibleHint, which can run before the view exists, and read later in
     * onCreateView.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    static Activity aac;
    FloatingActionButton floatingActionButton;

    View rootView;

    /**
     * Keeps the activity in the static aac, so every instance shares the last activity passed in.
     */
    public static Frag_Videos newInstance(String param1, String param2, Activity aventials) {
        Frag_Videos fragment = new Frag_Videos();
        aac = aventials;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_videos, container, false);

        SharedPreferences sharedPreferences = MainApplication.getAppContext().
                getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        // Defaults to "false" when the key is absent; the extra button is shown only when the
        // stored text is exactly "true", compared case-sensitively.
        String isViewable = sharedPreferences.getString("videoTimer", "false");


        if (isViewable.contentEquals("true")) {
            FloatingActionButton bb = (FloatingActionButton) rootView.findViewById(R.id.form);
            bb.setVisibility(View.VISIBLE);
            bb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // Must be assigned before fillRecyclerView runs below, because that method opens dbMain
        // straight away.
        dbMain = new Database(getActivity());

        floatingActionButton = (FloatingActionButton) rootView.findViewById(R.id.list);
        // The prompt shows only when the fragment was reported visible before it was resumed
        // (fragmentVisible true, fragmentResume false); a fragment reported visible while resumed,
        // or never reported at all, skips it.
        if (fragmentResume == true && fragmentVisible == false) {

        } else if (!fragmentResume) {
            if (fragmentVisible == true) {
                new MaterialTapTargetPrompt.Builder(getActivity())
                        .setTarget(floatingActionButton)
                        .setPrimaryText("Select File")
                        .setSecondaryText("Click here to see files list")
                        .setBackgroundColour(getResources().getColor(R.color.colorPrimary))
                        .show();
            }
        }
        // These must be found before fillRecyclerView, which hides them when the list is not
        // empty.
        hintText = (TextView) rootView.findViewById(R.id.timerValue);
        hintArrow = (ImageView) rootView.findViewById(R.id.arrow);

        videoView = (VideoView) rootView.findViewById(R.id.videoview);
        recyclerViews = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // A span count of 2 lays the cards out in two columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViews.setLayoutManager(linearLayoutManager);
        // Rebuilds the list every time the view is created, so a returning user sees the current
        // date filter and files.
        fillRecyclerView(getActivity());
        try {

            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a full-screen dialog fragment through the host activity's fragment
                    // manager.
                    FullScreenDialogVideo newFragment = new FullScreenDialogVideo();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    newFragment.TAG = "FullScreenDialogFrag_Video";
                    newFragment.show(ft, FullScreenDialog.TAG);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;

    }

    /**
     * Closes the database right after the read, so the filter loop works only on the in-memory
     * list. Each call builds a new filtered list and adapter, which replace whatever the recycler
     * held before.
     */
    public static void fillRecyclerView(final Activity activity) {
        dbMain.open();
        final List<VideoFilesModel> videoFiles = dbMain.getVideoFiles();
        final List<VideoFilesModel> video_Files = new ArrayList<>();
        dbMain.close();

        for (int i = 0; i < videoFiles.size(); i++) {
            // The pattern uses a two-digit year, so stored dates must match month/day/year, for
            // example 03/01/24; a row that fails to parse throws ParseException, is logged and
            // skipped, and the loop goes on.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
            Calendar calendar = Calendar.getInstance();
            if (!videoFiles.equals(null)) {
                try {
                    startDate = dateFormat.parse(String.valueOf(videoFiles.get(i).getStartDate()));
                    endDate = dateFormat.parse(String.valueOf(videoFiles.get(i).getEndDate()));
                    currentDate = calendar.getTime();
                    // Both parsed dates are midnight, but now carries the time of day. For start
                    // 03/01/24 and end 03/31/24, a row shows from just after midnight on 1 March
                    // through the whole end day, 31 March. A one-day window (start
                    // equal to end) shows on that day.
                    if ((currentDate.after(startDate) && (currentDate.before(endDate) || dateFormat.format(currentDate).equals(dateFormat.format(endDate)))) || (dateFormat.format(currentDate).equals(dateFormat.format(startDate)) && startDate.equals(endDate))) {
                        // Takes the text after the last '/'; for ".../media/intro.mp4" that gives
                        // "intro.mp4". If there is no '/', lastIndexOf returns -1 and the whole
                        // path is used.
                        String filename = videoFiles.get(i).getServerFilePath().substring(videoFiles.get(i).getServerFilePath().lastIndexOf('/') + 1);
                        File videoPathFileL = new File(activity.getExternalFilesDir(null) + File.separator + filename);


                        // Lists only files already on the device; a row within its dates but not
                        // yet downloaded stays hidden.
                        if (videoPathFileL.exists()) {
                            if (videoFiles.get(i).getStatus().equals("100") || videoFiles.get(i).getStatus().equals("0"))
                                video_Files.add(videoFiles.get(i));
                        }
                    }

                    // Runs on each pass, so the hint hides as soon as the first qualifying row is
                    // added.
                    if (video_Files.size() != 0) {
                        hintText.setVisibility(View.INVISIBLE);
                        hintArrow.setVisibility(View.INVISIBLE);
                    }

                } catch (final ParseException e) {
                    // Logging is posted to the activity's UI thread rather than run inline.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ExtraClass.Log(" <<<DateTime : " + new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime())
                                    + "\n, Screen : Frag_Videos\n, Error : " + e.getMessage() + "\n, Line:" + e.getStackTrace()[2].getLineNumber()
                                    + "\n, StackTrace : " + Arrays.toString(e.getStackTrace()) + "\n\n>>> ", ""
                            );
                            e.printStackTrace();
                        }
                    });
                }
            }
        }


        loadVideo_adapters = new LoadVideo_Adapter(activity, video_Files);

        recyclerViews.setAdapter(loadVideo_adapters);


        // position indexes video_Files, the filtered list, not the full database list.
        loadVideo_adapters.setOnItemClickListener(new LoadVideo_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String filename = video_Files.get(position).getServerFilePath().substring(video_Files.get(position).getServerFilePath().lastIndexOf('/') + 1);

                File videoPathFileL = new File(activity.getExternalFilesDir(null) + File.separator + filename);

                // Builds the path the same way the filter did, so it names the file whose
                // existence was checked.
                filePaths = activity.getExternalFilesDir(null) + File.separator + filename;


                Intent intent = new Intent(activity, VideoFullscreenActivity.class);
                intent.putExtra("VideoPath", filePaths);

                // Passes the row's id and duration along with the path so the player activity
                // receives all three.
                intent.putExtra("videoId", video_Files.get(position).getId());
                intent.putExtra("videoDuration", video_Files.get(position).getDuration());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * A visible report while resumed sets fragmentResume. A visible report before resume sets
     * fragmentVisible. A hidden report after an earlier visible one clears both. fragmentOnCreated
     * only marks that a visible report has happened.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }


}
