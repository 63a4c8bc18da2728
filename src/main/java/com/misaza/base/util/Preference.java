/*
 * Stores strings and ints under keys in the one private preferences file named by NAME.
 */
package com.misaza.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's shared preferences.
 */
public class Preference {
    private static final String NAME = "qyg_preferences";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    public static void saveStringPreferences(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getStringPreferences(Context context, String key, String defValue) {
        // The default comes back only when the key is absent.
        return get(context).getString(key, defValue);
    }

    public static void saveIntPreferences(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static int getIntPreferences(Context context, String key, int defValue) {
        return get(context).getInt(key, defValue);
    }
}
