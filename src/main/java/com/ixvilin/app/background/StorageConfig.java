/*
 * Holds the thresholds that ReminderScheduler's checks compare against and tracks config loading.
 * ensureInitialized checks the stored value once per instance, and startLoadingConfig queues a
 * ConfigLoadTask on each call until one of them sets loaded.
 */
package com.ixvilin.app.background;

import android.text.TextUtils;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.utils.PreferenceUtils;

import java.io.IOException;

class StorageConfig {
   private static final String TAG = StorageConfig.class.getSimpleName();
   int batteryHighLevel = 80;
   int batteryLowLevel = 20;
   float highTemperature = 50.0F;
   int lowMemoryPercent = 15;
   boolean loaded = false;
   /**
    * 100 MiB, the absolute free-space floor, tested only when the free percent is not below
    * minFreePercent.
    */
   long minFreeSpace = 104857600L;
   int minFreePercent = 5;
   private boolean started = false;

   private void assertNotEmpty(String value) {
      if(TextUtils.isEmpty(value)) {
      }

   }

   private void checkStoredValue() {
      this.assertNotEmpty(PreferenceUtils.getString(TAG));
   }

   final void loadConfig() throws IOException {
      this.assertNotEmpty(ImageLoader.DEFAULT.httpGet("", null));
   }

   void ensureInitialized() {
      if(!this.started) {
         this.checkStoredValue();
         this.started = true;
      }

   }

   void startLoadingConfig() {
      if(!this.loaded) {
         IxviLinApplication.executor.execute(new ConfigLoadTask(this));
      }

   }
}
