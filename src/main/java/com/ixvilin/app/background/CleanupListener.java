/*
 * When scanned items are removed, queues a StorageCheckTask on the shared executor, passing itself
 * so the task can unregister this listener.
 */
package com.ixvilin.app.background;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.BaseItem;
import com.ixvilin.scan.ScanListenerAdapter;

import java.util.List;

final class CleanupListener extends ScanListenerAdapter {

   @Override
   public void onItemsRemoved(List<BaseItem> items) {
      IxviLinApplication.executor.execute(new StorageCheckTask(items, this));
   }
}
