/*
 * Updates the app icon badge from a push message's count string. sendRedCount parses the count
 * first and then schedules the badge work. The clearing path also calls sendNumberOfMessages,
 * which sends a GET request to the clear-messages endpoint and shows any failure message as a
 * toast.
 */
package com.misaza.qyg.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.Utils;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.widget.BadgeUtils;

import java.util.HashMap;

public class SendMsgUtils {


    /**
     * @param title  title
     * @param body   body
     * @param count  数量
     * @param type   0--设置通知角标，其他--清零角标并请求消息数
     */
    public static void sendRedCount(String title, String body, String count, final int type, final Context context) {
        try {
            // Parsing happens before anything is posted, so a null or non-numeric count throws
            // NumberFormatException here, lands in the catch, and no badge work is scheduled.
            final int finalCount = Integer.parseInt(count);
            // Badge work is posted to the UI thread and runs three seconds later. Type 0 sets the
            // badge to the count, and any other type clears it.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        // The count is stored with setCount only when setNotificationBadge reports
                        // success.
                        if (BadgeUtils.setNotificationBadge(finalCount, context)) {
                            BadgeUtils.setCount(finalCount, context);
                        }
                    } else {
                        // The message-count request is sent only if clearing the badge reports
                        // success.
                        if (BadgeUtils.setCount(0, context)) {
                            sendNumberOfMessages(context);
                        }
                    }
                }
            }, 3000);
        } catch (Exception e) {
            // Only exceptions thrown before posting reach this catch, because run() executes later
            // on the main thread, outside the try.
            Toast.makeText(Utils.getContext(), "推送异常", Toast.LENGTH_SHORT).show();
        }
    }

    private static void toast(String content, Context context) {
        // Shows nothing for null or empty content.
        if (content != null && !"".equals(content))
            android.widget.Toast.makeText(context, content, android.widget.Toast.LENGTH_SHORT).show();
    }

    private static void sendNumberOfMessages(final Context context) {
        // Sends an empty string and an empty parameter map, and the success response is ignored.
        ApiClient.requestNetHandleNGet(context, AppConfig.clearNumberOfMessages, "", new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String response, String msg) {

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }
}
