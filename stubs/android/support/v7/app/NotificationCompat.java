// Stand-in for appcompat-v7's NotificationCompat (android.support.v7.app.NotificationCompat), which
// no registry serves: its Builder is support-v4's NotificationCompat.Builder.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

  public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
    public Builder(Context context) {
      super(context);
    }
  }
}
