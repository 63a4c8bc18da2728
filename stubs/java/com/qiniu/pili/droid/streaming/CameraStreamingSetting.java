// Stand-in for PLDroidMediaStreaming's API (com.qiniu.pili.droid.streaming), written for this app: not the library.
package com.qiniu.pili.droid.streaming;

/** Camera preview settings; for now only the choices CameraConfig holds. Accepted only: there is no camera. */
public class CameraStreamingSetting {
    /** Width:height of the camera preview. */
    public enum PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    /** How large a preview size to pick for the ratio. */
    public enum PREVIEW_SIZE_LEVEL { SMALL, MEDIUM, LARGE }

    /** Which camera to open. */
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }

    public CameraStreamingSetting setCameraFacingId(CAMERA_FACING_ID id) { return this; }
    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) { return this; }
    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) { return this; }
}
