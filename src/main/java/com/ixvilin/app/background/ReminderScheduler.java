/*
 * Decides which background reminder, if any, to post on each watchdog check. check tries the
 * nightly autostart reminder first, then the storage, memory, battery and temperature alerts in
 * that order, stopping at the first one shown. Only when none is shown does it fall back to the
 * 30-day-inactive reminder or to a background scan, whose results StorageCheckTask turns into a
 * storage reminder. Thresholds come from one shared StorageConfig, and timestamps and counters are
 * kept in preferences.
 */
package com.ixvilin.app.background;

import android.support.v4.app.NotificationManagerCompat;

import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.scan.ScanService;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.StorageUtils;
import com.brarofen.accessibility.hibernation.HibernationManager;

import java.util.Calendar;

public class ReminderScheduler {
   private static final String lastRunKey = ReminderScheduler.class.getName() + ".L";
   private static final String scheduleKey = ReminderScheduler.class.getName() + ".BS";
   /**
    * Stored count that the nightly check reads and increments each time it shows.
    */
   public static final String missKey = ReminderScheduler.class.getName() + ".BS.MISS";
   private static final StorageConfig monitor = new StorageConfig();
   /**
    * Packages reported by HibernationManager at the start of check; the battery, memory,
    * temperature and nightly checks require it to be positive.
    */
   private static int appCount = 0;
   /**
    * Set only for the duration of check and reset in its finally block, so the timer is read only
    * while check runs.
    */
   static WatchDogService watchDogService;


   private static boolean checkAnyAlert() {
      return checkStorage()?true:(checkMemory()?true:(checkBattery()?true:checkTemperature()));
   }

   private static boolean checkBattery() {
      boolean shown = false;
      Calendar calendar = Calendar.getInstance();
      // The hour 23 is left to checkNightlyBoot.
      if(watchDogService != null && appCount > 0 && calendar.get(Calendar.HOUR_OF_DAY) != 23) {
         int batteryLevel = watchDogService.timer.getBatteryLevel();
         // Load as a truncated percentage; e.g. a ratio of 0.856 gives 85, which exceeds the
         // default limit of 80.
         int load = (int)(watchDogService.timer.getLoadRatio() * 100.0F);
         if(batteryLevel < monitor.batteryLowLevel && load > monitor.batteryHighLevel) {
            (new ReminderBuilder()).setTitle("电量较低，点击休眠耗电应用").setMessage(String.format("有 %d 个应用正在后台耗电", Integer.valueOf(appCount))).setReminderName("电量较低，点击休眠耗电应用").setAccessibility(true).setIcon(2130837709).show();
            shown = true;
         }
      }

      return shown;
   }

   private static boolean checkMemory() {
      boolean shown = false;
      // Free memory percent is (1 - usage) * 100, truncated; usage 0.875 gives 12, below the
      // default 15, so the reminder shows.
      if(watchDogService != null && appCount > 0 && (int)((1.0F - watchDogService.timer.getMemoryUsage()) * 100.0F) < monitor.lowMemoryPercent) {
         (new ReminderBuilder()).setTitle("剩余内存不足，点击立即加速").setMessage(String.format("有 %d 个应用可清理加速", Integer.valueOf(appCount))).setReminderName("剩余内存不足，点击立即加速").setAccessibility(true).setIcon(2130837710).show();
         shown = true;
      }

      return shown;
   }

   private static boolean checkNightlyBoot() {
      boolean shown = false;
      Calendar calendar = Calendar.getInstance();
      long now = calendar.getTimeInMillis();
      if(watchDogService != null) {
         long lastShown = PreferenceUtils.getLong(scheduleKey, 0L);
         long missCount = PreferenceUtils.getLong(missKey, 0L);
         int batteryLevel = watchDogService.timer.getBatteryLevel();
         int load = (int)(watchDogService.timer.getLoadRatio() * 100.0F);
         boolean charging = watchDogService.timer.isCharging();
         int hour = calendar.get(Calendar.HOUR_OF_DAY);
         // Needs more than 24 hours since the last nightly reminder, the 23rd hour, a miss count
         // of at least 3 (an unset count reads 0, so this stays off until one is stored), low
         // battery, high load and no charging.
         if(now - lastShown > 86400000L && hour == 23 && appCount > 0 && missCount >= 3L && batteryLevel < monitor.batteryLowLevel && load > monitor.batteryHighLevel && !charging) {
            PreferenceUtils.putLong(scheduleKey, now);
            PreferenceUtils.putLong(missKey, 1L + missCount);
            (new ReminderBuilder()).setTitle("休眠手机中的自启应用，防止夜晚掉电").setMessage(String.format("点击休眠手机中的 %d 个自启应用", Integer.valueOf(appCount))).setReminderName("休眠手机中的自启应用，防止夜晚掉电").setIcon(2130837707).setAccessibility(true).show();
            shown = true;
         }
      }

      return shown;
   }

   private static boolean checkStorage() {
      // Starts true and is cleared only when neither storage condition produced a builder.
      boolean shown = true;
      ReminderBuilder builder = null;
      long[] sizes = StorageUtils.getStorageSizes();
      long totalSpace = sizes[0];
      long freeSpace = sizes[1];
      // A zero total is skipped, which keeps the division below from dividing by zero.
      if(totalSpace != 0L) {
         // The integer percent is tested first, e.g. 1 GB free of 32 GB gives 3, under the default
         // 5; only otherwise is the absolute free-space floor tried.
         if((int)(100L * freeSpace / totalSpace) < monitor.minFreePercent) {
            builder = (new ReminderBuilder()).setMessage(String.format("可用存储空间不足%d%%，点击清理", new Object[]{Long.valueOf(100L * freeSpace / totalSpace)}));
         } else if(freeSpace < monitor.minFreeSpace) {
            builder = (new ReminderBuilder()).setMessage(String.format("可用存储空间不足%s，点击清理", new Object[]{SizeFormatter.formatSize(monitor.minFreeSpace)}));
         }
      }

      if(builder != null) {
         builder.setTitle("空间严重不足，建议立即清理").setReminderName("空间严重不足，建议立即清理").setIcon(2130837711).show();
      } else {
         shown = false;
      }

      return shown;
   }

   private static boolean checkTemperature() {
      boolean shown = false;
      if(watchDogService != null) {
         boolean hasTemperature = watchDogService.timer.isTemperatureAvailable();
         float temperature = watchDogService.timer.getTemperature();
         int load = (int)(watchDogService.timer.getLoadRatio() * 100.0F);
         // Fires only with a readable temperature above the limit and load above batteryHighLevel,
         // the same load threshold the battery checks use.
         if(appCount > 0 && hasTemperature && temperature > monitor.highTemperature && load > monitor.batteryHighLevel) {
            (new ReminderBuilder()).setTitle("温度较高，点击休眠发热应用").setMessage(String.format("当前手机温度超过 %f ℃，建议降温", Float.valueOf(temperature))).setReminderName("温度较高，点击休眠发热应用").setAccessibility(true).setIcon(2130837708).show();
            shown = true;
         }
      }

      return shown;
   }

   public static void check(WatchDogService service) {
      appCount = HibernationManager.getInstance().refreshPackages().size();
      watchDogService = service;

      try {
         monitor.ensureInitialized();
         monitor.startLoadingConfig();
         // The nightly reminder takes precedence; the daily path runs only when no alert was
         // shown.
         if(!checkNightlyBoot() && !checkAnyAlert()) {
            scheduleDailyReminder();
         }
      } finally {
         watchDogService = null;
      }

   }

   public static void cancelReminder() {
      // Cancels whichever reminder ReminderBuilder recorded last, using its stored tag and the
      // shared id 10000.
      NotificationManagerCompat.from(IxviLinApplication.getInstance()).cancel(PreferenceUtils.getString(ReminderBuilder.shownKey), 10000);
   }

   private static int currentHour() {
      return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
   }

   /**
    * 01:00:00.000 tomorrow.
    */
   private static long nextDayStart() {
      Calendar calendar = Calendar.getInstance();
      // Time fields are set before the day is added, so at 23:30 or at 00:30 alike the result is
      // 01:00 of the next calendar day.
      calendar.set(Calendar.HOUR_OF_DAY, 1);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      calendar.add(Calendar.DAY_OF_YEAR, 1);
      return calendar.getTimeInMillis();
   }

   public static void recordLastRun() {
      PreferenceUtils.putLong(lastRunKey, System.currentTimeMillis());
   }

   private static void scheduleDailyReminder() {
      // The default Long.MAX_VALUE makes the difference negative, so the 30-day reminder cannot
      // fire before recordLastRun has stored a time; 2592000000 ms is 30 days.
      if(System.currentTimeMillis() - PreferenceUtils.getLong(lastRunKey, Long.MAX_VALUE) > 2592000000L) {
         (new ReminderBuilder()).setTitle(IxviLinApplication.getString2(2131099881, new Object[0])).setMessage(IxviLinApplication.getString2(2131099880, new Object[0])).setReminderName("30天未启动").show();
      } else if(!PreferenceUtils.getBoolean("zhe", false)) {
         long lastShown = PreferenceUtils.getLong("shi");
         long nextDay = nextDayStart();
         // Measured against tomorrow 01:00, this allows one scan per 01:00-to-01:00 window: last
         // shown today at 10:30 leaves 14.5 hours and skips, while yesterday at 21:00 leaves 28
         // hours and runs.
         if(nextDay - lastShown >= 86400000L) {
            int hour = currentHour();
            // only between 10-12, 15-17 and 20-22 o'clock, and not under an open cleaner page,
            // whose list the scan would replace
            if(hour >= 10 && (hour <= 12 || hour >= 15) && (hour <= 17 || hour >= 20) && hour <= 22
                  && CleanActivity.resumeCount <= 0) {
               // The listener is added before start so it is already registered for this scan's
               // callbacks.
               ScanService.instance.addListener(new CleanupListener());
               ScanService.instance.start(false);
            }
         }
      }

   }
}
