package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.VideoEDetailFileRecordModel;
import com.application.bmc.prosafe.R;

/**
 * Plays one downloaded e-detailing video full screen (started by Frag_Videos and
 * FullScreenDialogVideo) and books the time it was on screen into VideoFilesRecord: each time the
 * screen pauses or closes, one row with the video id, the video's own duration (as the server sent
 * it) and the whole seconds shown since the screen last came to the front.
 */
public class VideoFullscreenActivity extends AppCompatActivity {

    private static final String TAG = "VideoFullscreenActivity";

    VideoView videoView;
    String videoPath, videoId, videoDuration;
    /** Uptime at which the screen last came to the front; -1 while it is not in front. */
    long shownSince = -1;
    int playPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_video_fullscreen);

        videoPath = getIntent().getStringExtra("VideoPath");
        videoId = getIntent().getStringExtra("videoId");
        videoDuration = getIntent().getStringExtra("videoDuration");
        if (savedInstanceState != null) {
            playPosition = savedInstanceState.getInt("playPosition", 0);
        }

        videoView = findViewById(R.id.videoFullscreen);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "could not play " + videoPath + " (" + what + ", " + extra + ")");
                Toast.makeText(VideoFullscreenActivity.this, "Unable to play this video", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        }
        videoView.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shownSince = SystemClock.uptimeMillis();
        if (playPosition > 0) {
            videoView.seekTo(playPosition);
        }
        videoView.start();
    }

    @Override
    protected void onPause() {
        playPosition = videoView.getCurrentPosition();
        videoView.pause();
        bookWatchTime();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("playPosition", playPosition);
    }

    private void bookWatchTime() {
        if (shownSince < 0) {
            return;
        }
        int seconds = (int) ((SystemClock.uptimeMillis() - shownSince) / 1000);
        shownSince = -1;

        VideoEDetailFileRecordModel record = new VideoEDetailFileRecordModel();
        record.setVideoid(videoId);
        record.setVideoduration(videoDuration);
        record.setTimeduration(String.valueOf(seconds));
        Database db = new Database(this);
        db.open();
        try {
            db.insertVideoFilesRecord(record);
        } finally {
            db.close();
        }
    }
}
