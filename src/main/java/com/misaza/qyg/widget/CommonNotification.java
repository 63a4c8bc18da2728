/*
 * Posts a status-bar notification that opens a caller-supplied activity Intent, keeping the
 * NotificationManager and, on Android 8.0 and later, one high-importance channel in static fields
 * reused by later calls. Each send builds a PendingIntent and a notification keyed by requestCode,
 * calls PowerUtil.wakeAndUnlock, tries to set a badge count through BadgeUtil, then posts.
 * cancelAll works only through the cached manager, so it does nothing before the first send.
 */
package com.misaza.qyg.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

public class CommonNotification {
    private static NotificationManager manager;
    private static NotificationChannel channel;

    /**
     * Throwing here blocks instantiation even through reflection; every member is static.
     */
    private CommonNotification() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    public static void sendNotification(Intent intent, String contentTitle, String contentText,
                                        int number,int requestCode, Context context,
                                        Context context2) {
        // Taken from the first caller's context and reused for every later call.
        if (manager == null)
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        // The channel is built once per process, and the builder below must use the same channel
        // id "1" to post into it.
        if (channel == null && isOreo) {
            String channelId = "1";
            String channelName = "Channel1";
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setBypassDnd(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            if (manager != null)manager.createNotificationChannel(channel);
        }
        // setFlags replaces any flags already on the caller's Intent before the others are added,
        // and the Intent is changed in place.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // requestCode is both the PendingIntent request code and the notification id, so a repeat
        // call with the same code updates the pending intent's extras and replaces the shown
        // notification.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        if (isOreo) builder = new Notification.Builder(context2, "1");
        else builder = new Notification.Builder(context2);
        builder.setContentTitle(contentTitle).setContentText(contentText)
                .setSmallIcon(android.R.drawable.stat_notify_chat).setContentIntent(pendingIntent)
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND).setNumber(number);
        Notification notification = builder.build();
        PowerUtil.wakeAndUnlock(context2,true);
        // Badge errors are caught and printed so the notification is still posted.
        try {
            BadgeUtil.setBadgeCount(context.getApplicationContext(), number, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (manager != null)manager.notify(requestCode, notification);
    }

    public static void cancelAll() {
        if (manager != null) manager.cancelAll();
    }
}
