/*
 * Manages a one-time in-page dialog and a notification tied to the "xi" preference. handleShortcut
 * queues StorageNotifier on the executor when that preference is on, and otherwise cancels the
 * notification keyed by this class name's hash. initState must run before tryShowShortcut: it
 * records a check time and sets the in-memory pending flag, which is true until the dialog has
 * been shown once and afterwards only after frequent checks. tryShowShortcut then adds the dialog
 * to the given group at most once per pending state.
 */
package com.ixvilin.app.background;

import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.NotificationHelper;
import com.ixvilin.app.ui.view.StorageBarConfirmDialog;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class ShortcutReminder {
   private static final String lastCheckKey = ShortcutReminder.class.getName() + ".lc";
   static NotificationHelper notificationBuilder = null;
   private static final String shownKey = ShortcutReminder.class.getName() + ".s";
   /**
    * Process-wide flag computed by initState and cleared once the dialog is shown; it starts
    * false, so tryShowShortcut does nothing before initState.
    */
   private static boolean shortcutPending = false;


   private static void cancelShortcut() {
      NotificationManagerCompat.from(IxviLinApplication.getInstance()).cancel(ShortcutReminder.class.getName().hashCode());
   }

   public static void handleShortcut() {
      if(isShortcutEnabled()) {
         startShortcutAction();
      } else {
         cancelShortcut();
      }

   }

   public static void initState() {
      recordCheck();
      boolean pending;
      if(!PreferenceUtils.getBoolean(shownKey, false)) {
         pending = true;
      } else {
         pending = shouldShowShortcut();
      }

      shortcutPending = pending;
   }

   private static boolean isShortcutEnabled() {
      return PreferenceUtils.getBoolean("xi", false);
   }

   // stores the current time followed by at most two earlier check times
   private static void recordCheck() {
      int count = 0;
      String stored = PreferenceUtils.getString(lastCheckKey);
      if(stored != null) {
         // Example: stored "300,200,100," with now 400 becomes "400,300,200,", and the oldest
         // entry is dropped.
         String[] parts = stored.split(",");
         StringBuilder builder = new StringBuilder();
         builder.append(System.currentTimeMillis()).append(',');

         for(String part : parts) {
            if(!TextUtils.isEmpty(part)) {
               builder.append(part).append(',');
               ++count;
            }

            if(count == 2) {
               break;
            }
         }

         PreferenceUtils.putString(lastCheckKey, builder.toString());
      } else {
         // The first check stores one number without a trailing comma; the split above handles
         // both forms.
         PreferenceUtils.putString(lastCheckKey, Long.toString(System.currentTimeMillis()));
      }

   }

   private static void showShortcutDialog(ViewGroup group) {
      StorageBarConfirmDialog dialog = (StorageBarConfirmDialog)ViewUtils.inflate(group, 2130903136);
      // A width and height of -1 are MATCH_PARENT, so the dialog covers the whole group.
      group.addView(dialog, -1, -1);
      ViewUtils.startAnimations(null, new Object[]{dialog, Integer.valueOf(2130968592)});
      // Marks the dialog as shown, so later initState calls switch to the frequency test.
      PreferenceUtils.putBoolean(shownKey, true);
      (new PageShowEvent()).setElement(ViewLogPackage.Element.POPUP_BUTTON).setType(ShowEvent.Type.CARD).setName("SHORTCUT_NOTIFICATION").report();
   }

   // true when at least three recorded checks all lie within the last week
   private static boolean shouldShowShortcut() {
      boolean show = false;
      String stored = PreferenceUtils.getString(lastCheckKey);
      if(stored != null) {
         long weekAgo = System.currentTimeMillis() - 604800000L;
         String[] parts = stored.split(",");
         int count = 0;

         for(String part : parts) {
            if(!TextUtils.isEmpty(part)) {
               // Any entry older than 604800000 ms (7 days) ends the test as false at once; e.g.
               // checks now, 2 and 5 days ago give true, but one 8 days ago gives false.
               if(Long.parseLong(part) < weekAgo) {
                  return show;
               }

               ++count;
            }
         }

         show = count >= 3;
      }

      return show;
   }

   private static void startShortcutAction() {
      IxviLinApplication.executor.execute(new StorageNotifier());
   }

   public static boolean tryShowShortcut(ViewGroup group) {
      boolean shown;
      if(!isShortcutEnabled() && shortcutPending) {
         showShortcutDialog(group);
         shortcutPending = false;
         shown = true;
      } else {
         shown = false;
      }

      return shown;
   }
}
