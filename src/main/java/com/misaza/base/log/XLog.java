/*
 * Thin wrappers over android.util.Log.
 */
package com.misaza.base.log;

import android.util.Log;

/**
 * Log with a default tag.
 */
public class XLog {
    private static final String TAG = "qyg";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
