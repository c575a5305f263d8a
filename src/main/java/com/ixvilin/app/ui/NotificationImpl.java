/*
 * Setter-style contract for filling in a notification's title, text, icons, click action and
 * ongoing state, after which build produces it. It has a standard-builder implementation and a
 * custom-layout implementation.
 */
package com.ixvilin.app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;

public interface NotificationImpl {

    Notification build();

    void setIconResource(int iconResource);

    void setContentIntent(PendingIntent intent);

    void setLargeIcon(Bitmap icon);

    void setTitle(CharSequence title);

    void setProgressVisible(boolean visible);

    void setContentText(CharSequence text);

}
