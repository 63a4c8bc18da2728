// Stand-in for OkGo's HttpUtils API, written for this app: not the library.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts the runnable to the main thread's looper. */
    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
