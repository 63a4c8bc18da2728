// Stand-in for PictureSelector 2.x's API (com.luck.picture.lib), written for this app: not the library.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * PictureSelector.create(activity).openGallery/openCamera(...)...forResult(requestCode) starts
 * PictureSelectorActivity, which answers at once with the file the run names (see there);
 * obtainMultipleResult reads its answer. The options (mode, crop, ...) are accepted and ignored:
 * there is no gallery, camera or cropper here.
 */
public final class PictureSelector {
    /** Result-intent extra: the chosen files' paths (ArrayList<String>). */
    public static final String EXTRA_PATHS = "com.luck.picture.lib.paths";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public Selection openGallery(int mimeType) {
        return new Selection(activity);
    }

    public Selection openCamera(int mimeType) {
        return new Selection(activity);
    }

    /** The files in a result intent; empty for a null intent (a cancelled pick). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PATHS);
        if (paths != null) for (String p : paths) result.add(new LocalMedia(p));
        return result;
    }

    public static final class Selection {
        private final Activity activity;

        Selection(Activity activity) {
            this.activity = activity;
        }

        public Selection selectionMode(int mode) { return this; }
        public Selection withAspectRatio(int x, int y) { return this; }
        public Selection enableCrop(boolean enable) { return this; }
        public Selection showCropFrame(boolean show) { return this; }
        public Selection showCropGrid(boolean show) { return this; }
        public Selection freeStyleCropEnabled(boolean enabled) { return this; }
        public Selection circleDimmedLayer(boolean circle) { return this; }

        public void forResult(int requestCode) {
            activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class), requestCode);
        }
    }
}
