// Stand-in for PLDroidMediaStreaming's API (com.qiniu.pili.droid.streaming), written for this app: not the library.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

/**
 * The camera streamer without camera or encoder: it only keeps the state a screen drives.
 * prepare, then resume (camera open) and pause (camera closed, streaming stops) with the screen;
 * startStreaming succeeds while resumed with a publish address in the profile.
 */
public class MediaStreamingManager {
    private StreamingProfile profile;
    private boolean prepared, resumed, streaming;

    public MediaStreamingManager(Context context) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.profile = profile;
        prepared = profile != null;
        return prepared;
    }

    public boolean resume() {
        resumed = prepared;
        return resumed;
    }

    public void pause() {
        resumed = false;
        streaming = false;
    }

    public void destroy() {
        pause();
        prepared = false;
    }

    public boolean startStreaming() {
        streaming = resumed && profile.getPublishUrl() != null;
        return streaming;
    }

    public boolean stopStreaming() {
        boolean was = streaming;
        streaming = false;
        return was;
    }
}
