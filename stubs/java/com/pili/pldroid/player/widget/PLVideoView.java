// Stand-in for PLDroidPlayer's API (com.pili.pldroid.player), written for this app: not the library.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

/**
 * No decoder here: a black view that "plays" its path. start() shows the buffering indicator, then
 * on the main looper hides it (or, with no path, reports onError(ERROR_OPEN_FAILED)). An error is
 * also reported when told to (reportError), on the main looper. The prepared, info, completion and
 * video-size listeners are taken but never called: the app's do nothing.
 */
public class PLVideoView extends FrameLayout {
    /** Reported by start() when there is no path to open. */
    public static final int ERROR_OPEN_FAILED = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private PLOnErrorListener onError;
    private View bufferingIndicator;
    private String path;
    private boolean playing;
    private final Runnable open = () -> {
        if (!playing) return;
        if (TextUtils.isEmpty(path)) {
            fail(ERROR_OPEN_FAILED);
            return;
        }
        showBuffering(false);
    };

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnPreparedListener(PLOnPreparedListener l) { }
    public void setOnInfoListener(PLOnInfoListener l) { }
    public void setOnCompletionListener(PLOnCompletionListener l) { }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { }
    public void setOnErrorListener(PLOnErrorListener l) { onError = l; }

    /** Shown while the stream opens, hidden once open, stopped or failed. */
    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setVideoPath(String videoPath) {
        path = videoPath;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        if (playing) return;
        playing = true;
        showBuffering(true);
        main.post(open);
    }

    public void stopPlayback() {
        playing = false;
        main.removeCallbacks(open);
        showBuffering(false);
    }

    /** True from start() until stopPlayback or an error. */
    public boolean isPlaying() {
        return playing;
    }

    /** The stream failed with errorCode: stops and calls onError(errorCode). */
    public void reportError(final int errorCode) {
        main.post(() -> fail(errorCode));
    }

    private void fail(int errorCode) {
        playing = false;
        main.removeCallbacks(open);
        showBuffering(false);
        if (onError != null) onError.onError(errorCode);
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
