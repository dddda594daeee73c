/*
 * Plays one of five bundled raw videos with on-screen media controls, chosen by the "videoId"
 * string extra that VideosListActivity sends. The extra is parsed as an index into the videos
 * array and turned into an android.resource URI, and playback starts as soon as the activity is
 * created; the floating button opens the video list again.
 */
package com.application.bmc.prosafe.Activities.Videos_eDetailing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoMainActivity extends AppCompatActivity {


    VideoView videoView;
    String LINK = "http://techslides.com/demos/sample-videos/small.mp4";
    /**
     * The index order must match videosName in VideosListActivity, because the list sends the
     * tapped row's position as the index here.
     */
    int[] videos = new int[]{R.raw.bmc_solution_crm, R.raw.ici_pakistan, R.raw.early_detection, R.raw.animated_1, R.raw.animated_2};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_activity_main);


        videoView = (VideoView) findViewById(R.id.videoview);

        FloatingActionButton button = (FloatingActionButton) findViewById(R.id.list);




        Intent intent = getIntent();
        String VideoId = intent.getStringExtra("videoId");

        String uri = "android.resource://" + getPackageName() + "/" + videos[Integer.parseInt(VideoId)];


        final MediaController mediaController= new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);


        Uri video = Uri.parse(uri);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);

        videoView.start();
        videoView.setZOrderOnTop(true);







        // Opens the list as a new activity without finishing this one, so this player stays on the
        // back stack.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go = new Intent(VideoMainActivity.this,VideosListActivity.class);
                startActivity(go);
            }
        });



    }




}
