package com.ixvilin.app.background;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.app.ui.NotificationHelper;
import com.ixvilin.logging.CardEvent;
import com.ixvilin.utils.PreferenceUtils;

/**
 * Builds and posts the shared reminder notification; title, message and name must be set before
 * show.
 */
class ReminderBuilder {
   /** Preference holding the name (the notification's tag) of the reminder shown last. */
   static final String shownKey = ReminderBuilder.class.getName() + ".shown";
   private boolean accessibility;
   private int iconRes;
   private CharSequence message;
   private String reminderName;
   private CharSequence title;


   ReminderBuilder() {
      this.iconRes = 2130837668;
      this.accessibility = false;
   }

   public ReminderBuilder setAccessibility(boolean accessibility) {
      this.accessibility = accessibility;
      return this;
   }

   public ReminderBuilder setIcon(int iconRes) {
      this.iconRes = iconRes;
      return this;
   }

   public ReminderBuilder setMessage(CharSequence message) {
      this.message = message;
      return this;
   }

   public ReminderBuilder setReminderName(String reminderName) {
      this.reminderName = reminderName;
      return this;
   }

   public ReminderBuilder setTitle(CharSequence title) {
      this.title = title;
      return this;
   }

   public void show() {
      // Every reminder uses id 10000 under its name's tag, so the one shown last is cancelled first
      // and only one is visible.
      NotificationManagerCompat.from(IxviLinApplication.getInstance()).cancel(PreferenceUtils.getString(shownKey), 10000);
      // Posts only while no CleanActivity is resumed (also when the daily scan ends after the
      // watchdog check); otherwise the cancel is all that happens.
      if(CleanActivity.resumeCount <= 0) {
         Intent intent = new Intent();
         intent.setClass(IxviLinApplication.getInstance(), WatchDogService.class);
         intent.setAction("actions.reminder.click");
         intent.putExtra("reminder.name", this.reminderName);
         intent.putExtra("reminder.acc", this.accessibility);
         intent.putExtra("title", this.title);
         // Request code comes from the name so each reminder gets its own PendingIntent; 134217728
         // is FLAG_UPDATE_CURRENT, which refreshes the extras. A null name throws here.
         PendingIntent pendingIntent = PendingIntent.getService(IxviLinApplication.getInstance(), this.reminderName.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
         NotificationHelper helper = new NotificationHelper(IxviLinApplication.getInstance(), false);
         helper.setIconResource(this.iconRes);
         helper.setContentIntent(pendingIntent);
         helper.setTitle(this.title);
         helper.setContentText(this.message);
         NotificationManagerCompat.from(IxviLinApplication.getInstance()).notify(this.reminderName, 10000, helper.build());
         PreferenceUtils.putString(shownKey, this.reminderName);
         (new CardEvent()).setTitle(this.title == null ? null : this.title.toString()).report();
      }

   }
}
