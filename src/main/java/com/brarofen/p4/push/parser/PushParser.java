package com.brarofen.p4.push.parser;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.ixvilin.R;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.push.PushFilter;
import com.brarofen.push.protocol.NotificationModel;
import com.brarofen.push.protocol.PushEntityV1;
import com.brarofen.push.protocol.StandardPushEntity;

/**
 * The store's own push messages: a notification message is shown, and a tap on it goes to
 * PushEntityParseService with the message's redirect.
 */
public final class PushParser implements PushFilter {

  private final Context context;

  public PushParser(Context context) {
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean handle(Context context, StandardPushEntity entity) {
    if (!(entity instanceof PushEntityV1)) {
      return false;
    }
    PushEntityV1 push = (PushEntityV1) entity;
    NotificationModel model = push.getNotification();
    if (model == null || model.getContent() == null || push.getRedirect() == null) {
      return false;
    }
    int id = model.getId() == null ? push.hashCode() : model.getId().hashCode();
    PendingIntent tap = PendingIntent.getService(this.context, id,
        PushEntityParseService.createIntent(this.context, push.getRedirect(),
            push.getSrcChannel()),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    Notification notification =
        new Notification.Builder(this.context, NotificationController.CHANNEL_ID)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(model.getContent().getSummary())
            .setContentText(model.getContent().getDetail())
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build();
    NotificationController.getInstance().notify(id, notification);
    return true;
  }
}
