package com.ixvilin.app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.a.ax;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;

class LegacyNotificationImpl implements NotificationImpl {
    final ax builder;

    public LegacyNotificationImpl(Context context) {
        builder = new ax(context);
        builder.a(R.drawable.notification_template_icon_bg);
    }

    @Override
    public Notification build() {
        return builder.a();
    }

    @Override
    public void setIconResource(int iconResource) {
        // Decodes the resource to a bitmap and passes it the same way as setLargeIcon.
        builder.a(BitmapFactory.decodeResource(IxviLinApplication.getInstance().getResources(), iconResource));
    }

    @Override
    public void setContentIntent(PendingIntent intent) {
        builder.a(intent);
    }

    @Override
    public void setLargeIcon(Bitmap icon) {
        builder.a(icon);
    }

    @Override
    public void setTitle(CharSequence title) {
        builder.a(title);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        builder.a(visible);
    }

    @Override
    public void setContentText(CharSequence text) {
        builder.b(text);
    }

}
