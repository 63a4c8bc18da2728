// Stand-in for PictureSelector 2.x's API (com.luck.picture.lib), written for this app: not the library.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

/**
 * Stands in for the gallery and the camera: finishes at once with RESULT_OK and, as
 * PictureSelector.EXTRA_PATHS, the file named by the system property "qyg.picture", or with
 * RESULT_CANCELED when the property is unset or names no file.
 */
public class PictureSelectorActivity extends Activity {
    public static final String PROPERTY = "qyg.picture";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(PROPERTY);
        if (path != null && new File(path).isFile()) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(new File(path).getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PictureSelector.EXTRA_PATHS, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
