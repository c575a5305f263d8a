/*
 * Loads the owner's config; loaded is set only if loadConfig returns normally, so after an
 * IOException a later startLoadingConfig retries.
 */
package com.ixvilin.app.background;

import java.io.IOException;

class ConfigLoadTask implements Runnable {
   final StorageConfig owner;

   ConfigLoadTask(StorageConfig owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         this.owner.loadConfig();
         this.owner.loaded = true;
      } catch (IOException e) {
      }

   }
}
