/*
 * Holds one row of video watch time; VideoFullscreenActivity fills all three strings and passes it
 * to Database.insertVideoFilesRecord when its screen pauses.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

/** How long a video was watched during a call (table VideoFilesRecord). */
public class VideoEDetailFileRecordModel {

    /**
     * The video's own length, copied unchanged from the string the screen was started with.
     */
    private String videoduration;
    /**
     * Whole seconds the screen was in front, as a decimal string such as "42".
     */
    private String timeduration;
    private String videoid;

    public String getVideoduration() {
        return videoduration;
    }

    public void setVideoduration(String videoduration) {
        this.videoduration = videoduration;
    }

    public String getTimeduration() {
        return timeduration;
    }

    public void setTimeduration(String timeduration) {
        this.timeduration = timeduration;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
