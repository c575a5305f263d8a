/*
 * Passes each NotificationImpl call straight to a NotificationCompat builder that uses the
 * standard layout. NotificationHelper chooses this variant when its flag is false or the platform
 * is older than Honeycomb.
 */
package com.ixvilin.app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;

class LegacyNotificationImpl implements NotificationImpl {
    final NotificationCompat.Builder builder;

    public LegacyNotificationImpl(Context context) {
        builder = new NotificationCompat.Builder(context);
        // The small icon is set at construction because a notification cannot be posted without
        // one.
        builder.setSmallIcon(R.drawable.notification_template_icon_bg);
    }

    @Override
    public Notification build() {
        return builder.build();
    }

    @Override
    public void setIconResource(int iconResource) {
        // Decodes the resource into a bitmap and uses it as the large icon, so this call and
        // setLargeIcon overwrite each other.
        builder.setLargeIcon(BitmapFactory.decodeResource(IxviLinApplication.getInstance().getResources(), iconResource));
    }

    @Override
    public void setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
    }

    @Override
    public void setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
    }

    @Override
    public void setTitle(CharSequence title) {
        builder.setContentTitle(title);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Progress visibility is expressed only through the ongoing flag, which keeps the
        // notification from being swiped away.
        builder.setOngoing(visible);
    }

    @Override
    public void setContentText(CharSequence text) {
        builder.setContentText(text);
    }

}
