// Stand-in for support-v4's NotificationManagerCompat (android.support.v4.app), which is newer than
// the served support-v4 19.1.0: it hands each call to the platform NotificationManager.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
  private final NotificationManager manager;

  private NotificationManagerCompat(Context context) {
    manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static NotificationManagerCompat from(Context context) {
    return new NotificationManagerCompat(context);
  }

  public void notify(int id, Notification notification) {
    manager.notify(id, notification);
  }

  public void notify(String tag, int id, Notification notification) {
    manager.notify(tag, id, notification);
  }

  public void cancel(int id) {
    manager.cancel(id);
  }

  public void cancel(String tag, int id) {
    manager.cancel(tag, id);
  }
}
