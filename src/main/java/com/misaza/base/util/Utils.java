package com.misaza.base.util;

import android.content.Context;

/**
 * Holds the application context; the application calls init once at start.
 */
public class Utils {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
