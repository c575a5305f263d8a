/*
 * Builds notifications by delegating every setter and build to one NotificationImpl chosen at
 * construction. With the flag true on Honeycomb or later, it uses the RemoteViews-based variant;
 * otherwise it uses the standard-builder one. A static helper also collapses the status bar panel
 * through reflection.
 */
package com.ixvilin.app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.lang.reflect.Method;

public class NotificationHelper {

    private final NotificationImpl impl;

    public NotificationHelper(Context context, boolean legacy) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && legacy) {
            this.impl = new RemoteNotificationHelper(context, legacy);
        } else {
            this.impl = new LegacyNotificationImpl(context);
        }
    }

    public static void collapseStatusBar(Context context) {
        try {
            // Reaches the hidden status bar service and class by reflection. The method is named
            // collapse up to Jelly Bean and collapsePanels after that. A null service skips the
            // call, and any failure, such as a missing class or method, is printed and ignored.
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            if (statusBarService != null) {
                Method collapse;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    collapse = statusbarManager.getMethod("collapse");
                } else {
                    collapse = statusbarManager.getMethod("collapsePanels");
                }
                collapse.setAccessible(true);
                collapse.invoke(statusBarService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Notification build() {
        return this.impl.build();
    }

    public void setIconResource(int iconResource) {
        this.impl.setIconResource(iconResource);
    }

    public void setContentIntent(PendingIntent intent) {
        this.impl.setContentIntent(intent);
    }

    public void setLargeIcon(Bitmap icon) {
        this.impl.setLargeIcon(icon);
    }

    public void setTitle(CharSequence title) {
        this.impl.setTitle(title);
    }

    public void setProgressVisible(boolean visible) {
        this.impl.setProgressVisible(visible);
    }

    public void setContentText(CharSequence text) {
        this.impl.setContentText(text);
    }
}
