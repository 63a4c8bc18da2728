/*
 * A single static method that shows one short toast through the main looper.
 */
package com.misaza.base.Toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.misaza.base.util.Utils;

/**
 * Shows a short toast with the application context, from any thread.
 */
public class ToastUtil {

    public static void toast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread the toast is posted to the main looper and shows after the
            // caller has moved on; msg is final so the Runnable can capture it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
