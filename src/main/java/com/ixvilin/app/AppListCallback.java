/*
 * Scan listener that mirrors scan results into the shared static IxviLinApplication.garbageItems
 * list: single and batch finds are appended, and the list is emptied when the scan reports done.
 */
package com.ixvilin.app;

import com.ixvilin.config.BaseItem;
import com.ixvilin.scan.ScanListenerAdapter;

import java.util.List;

class AppListCallback extends ScanListenerAdapter {
   final IxviLinApplication application;

   AppListCallback(IxviLinApplication application) {
      this.application = application;
   }

   @Override
   public void onItemAdded(BaseItem item) {
      IxviLinApplication.garbageItems.add(item);
   }

   @Override
   public void onItemsFound(List<BaseItem> items) {
      IxviLinApplication.garbageItems.addAll(items);
   }

   @Override
   public void onScanDone() {
      IxviLinApplication.garbageItems.clear();
   }
}
