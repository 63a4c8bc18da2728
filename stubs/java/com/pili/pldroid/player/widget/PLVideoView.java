// Stand-in for PLDroidPlayer's API (com.pili.pldroid.player), written for this app: not the library.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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
 * on the main looper hides it and reports onPrepared (or, with no path, onError(ERROR_OPEN_FAILED)).
 * The stream's end, an error, info or a video size are reported when told to (reportCompletion,
 * reportError, reportInfo, reportVideoSize), always through the listeners on the main looper.
 */
public class PLVideoView extends FrameLayout {
    /** Reported by start() when there is no path to open. */
    public static final int ERROR_OPEN_FAILED = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener onPrepared;
    private PLOnInfoListener onInfo;
    private PLOnCompletionListener onCompletion;
    private PLOnVideoSizeChangedListener onVideoSizeChanged;
    private PLOnErrorListener onError;
    private View bufferingIndicator;
    private int displayAspectRatio;
    private String path;
    private boolean playing;
    private long startedAt;
    private final Runnable open = () -> {
        if (!playing) return;
        if (TextUtils.isEmpty(path)) {
            fail(ERROR_OPEN_FAILED);
            return;
        }
        showBuffering(false);
        if (onPrepared != null) onPrepared.onPrepared((int) (SystemClock.uptimeMillis() - startedAt));
    };

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnPreparedListener(PLOnPreparedListener l) { onPrepared = l; }
    public void setOnInfoListener(PLOnInfoListener l) { onInfo = l; }
    public void setOnCompletionListener(PLOnCompletionListener l) { onCompletion = l; }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { onVideoSizeChanged = l; }
    public void setOnErrorListener(PLOnErrorListener l) { onError = l; }

    /** Shown while the stream opens, hidden once prepared, stopped or failed. */
    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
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
        startedAt = SystemClock.uptimeMillis();
        showBuffering(true);
        main.post(open);
    }

    public void stopPlayback() {
        playing = false;
        main.removeCallbacks(open);
        showBuffering(false);
    }

    /** True from start() until stopPlayback, the end of the stream or an error. */
    public boolean isPlaying() {
        return playing;
    }

    /** The stream has ended: stops and calls onCompletion. */
    public void reportCompletion() {
        main.post(() -> {
            playing = false;
            showBuffering(false);
            if (onCompletion != null) onCompletion.onCompletion();
        });
    }

    /** The stream failed with errorCode: stops and calls onError(errorCode). */
    public void reportError(final int errorCode) {
        main.post(() -> fail(errorCode));
    }

    public void reportInfo(final int what, final int extra) {
        main.post(() -> {
            if (onInfo != null) onInfo.onInfo(what, extra);
        });
    }

    public void reportVideoSize(final int width, final int height) {
        main.post(() -> {
            if (onVideoSizeChanged != null) onVideoSizeChanged.onVideoSizeChanged(width, height);
        });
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
