package com.misaza.qyg.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The unread count on the app icon's badge. The app keeps the count itself; launchers show it
 * from a posted notification's number (on Android 8 and later through a channel that shows
 * badges), so setNotificationBadge posts a quiet notification carrying it.
 */
public class BadgeUtils {
    private static final String PREFS = "badge";
    private static final String KEY_COUNT = "count";
    private static final String CHANNEL_ID = "badge";
    private static final int NOTIFICATION_ID = 0xBAD6E;

    /** Shows count on the badge; false when the app may not post notifications. */
    public static boolean setNotificationBadge(int count, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (count <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return true;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "未读消息", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("你有" + count + "条未读消息").setNumber(count).build();
        manager.notify(NOTIFICATION_ID, notification);
        return true;
    }

    /** Keeps count as the app's badge count; 0 also takes the badge down. False if not stored. */
    public static boolean setCount(int count, Context context) {
        boolean stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_COUNT, Math.max(count, 0)).commit();
        if (count <= 0) {
            setNotificationBadge(0, context);
        }
        return stored;
    }
}
