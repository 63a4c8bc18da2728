// Stand-in for PLDroidMediaStreaming's API (com.qiniu.pili.droid.streaming), written for this app: not the library.
package com.qiniu.pili.droid.streaming;

/** Camera preview settings; for now only the two choices CameraConfig holds. */
public class CameraStreamingSetting {
    /** Width:height of the camera preview. */
    public enum PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    /** How large a preview size to pick for the ratio. */
    public enum PREVIEW_SIZE_LEVEL { SMALL, MEDIUM, LARGE }
}
