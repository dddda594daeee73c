/*
 * Opens the videos list from the day view's menu, taps the third title and follows each activity
 * the app starts. It checks that the player is handed the title's id, plays a video packaged in
 * the app's raw resources, and returns to the list from its list button.
 */
package com.application.bmc.prosafe.Activities.Videos_eDetailing;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's bundled videos: a listed title plays its own packaged video. */
@RunWith(RobolectricTestRunner.class)
public class BundledVideosTest extends AppTest {

    @Test
    public void listedTitlePlaysItsBundledVideo() throws Exception {
        // SignedIn.row yields the intent the menu row asks for, and host.follow then launches it
        // as the system would.
        Intent toList = SignedIn.row(host, SignedIn.dayView(host), R.id.nav_videos);
        VideosListActivity list = (VideosListActivity) host.follow(toList);
        ListView titles = list.findViewById(R.id.listView);
        assertEquals(5, titles.getAdapter().getCount());
        // Position 2 is the third title, and its id travels to the player as the string extra "2".
        shadowOf(titles).performItemClick(2);
        Intent toVideo = host.nextStarted(2000);
        assertEquals("2", toVideo.getStringExtra("videoId"));

        VideoMainActivity player = (VideoMainActivity) host.follow(toVideo);
        VideoView video = player.findViewById(R.id.videoview);
        assertEquals("android.resource://" + player.getPackageName() + "/" + R.raw.early_detection, shadowOf(video).getVideoURIString());
        player.findViewById(R.id.list).performClick();
        assertEquals(VideosListActivity.class.getName(), host.nextStarted(2000).getComponent().getClassName());
    }
}
