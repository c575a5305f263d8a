/*
 * Builds notifications with a custom RemoteViews layout. The title, text, icon and click action
 * are written into views of notification_list_item instead of the builder's standard fields, and
 * only the small icon and the ongoing flag go to the builder. The builder takes the remote views
 * as its content at construction, so later setter calls change the views that build will use.
 */
package com.ixvilin.app.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.ixvilin.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("PrivateResource")
class RemoteNotificationHelper implements NotificationImpl {

    final NotificationCompat.Builder builder;
    final RemoteViews remoteViews;

    public RemoteNotificationHelper(Context context, boolean _remote) {
        builder = new NotificationCompat.Builder(context);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_list_item);
        // With the flag true, the divider is removed from the layout; with false, it keeps its
        // space but is not drawn. NotificationHelper constructs this class only when its flag is
        // true.
        remoteViews.setViewVisibility(R.id.divider, _remote ? View.GONE : View.INVISIBLE);
        builder.setContent(remoteViews);
        builder.setSmallIcon(R.drawable.notification_template_icon_bg);
    }

    @Override
    public Notification build() {
        return builder.build();
    }

    @Override
    public void setIconResource(int iconResource) {
        remoteViews.setImageViewResource(R.id.icon, iconResource);
    }

    @Override
    public void setContentIntent(PendingIntent intent) {
        // The click action is attached to the card view rather than set as the notification's
        // content intent.
        remoteViews.setOnClickPendingIntent(R.id.card, intent);
    }

    @Override
    public void setLargeIcon(Bitmap icon) {
        // setIconResource and setLargeIcon both write to the same image view, so the last call
        // wins.
        remoteViews.setImageViewBitmap(R.id.icon, icon);
    }

    @Override
    public void setTitle(CharSequence title) {
        remoteViews.setTextViewText(R.id.title, title);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        builder.setOngoing(visible);
    }

    @Override
    public void setContentText(CharSequence text) {
        remoteViews.setTextViewText(2131558554, text);
    }
}
