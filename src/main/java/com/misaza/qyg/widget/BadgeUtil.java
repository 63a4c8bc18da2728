package com.misaza.qyg.widget;

import android.app.Notification;
import android.content.Context;

/** Puts a message notification's count on the app icon's badge. */
public class BadgeUtil {

    /** Call before the notification is posted: launchers read the badge from its number. */
    public static void setBadgeCount(Context context, int count, Notification notification) {
        notification.number = Math.max(count, 0);
        BadgeUtils.setCount(count, context);
    }
}
