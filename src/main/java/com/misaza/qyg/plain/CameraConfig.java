/*
 * Serializable holder of camera streaming choices: beauty filter, preview and encoding mirroring,
 * focus, front camera and preview size, with custom beauty off by default.
 */
package com.misaza.qyg.plain;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import java.io.Serializable;

public class CameraConfig implements Serializable{
    public boolean mIsFaceBeautyEnabled;
    public boolean mPreviewMirror;
    public boolean mEncodingMirror;
    public boolean mContinuousAutoFocus;
    public String mFocusMode;
    public boolean mFrontFacing;
    public CameraStreamingSetting.PREVIEW_SIZE_RATIO mSizeRatio;
    public CameraStreamingSetting.PREVIEW_SIZE_LEVEL mSizeLevel;

    public boolean mIsCustomFaceBeauty = false;

}
