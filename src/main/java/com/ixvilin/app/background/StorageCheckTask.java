/*
 * Turns the items removed by a background scan into at most one storage reminder. The constructor
 * totals the sizes of items not yet cleaned: id 2 into installerSize, id 8 into garbageSize and
 * every such item into totalJunk. doInBackground reads total and free storage, and onPostExecute
 * unregisters the scan callback, shows the first matching reminder and records the time under
 * "shi", which ReminderScheduler checks before starting another scan.
 */
package com.ixvilin.app.background;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.config.BaseItem;
import com.ixvilin.scan.ScanCallback;
import com.ixvilin.scan.ScanService;
import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.StorageUtils;

import java.util.List;

class StorageCheckTask extends BackgroundTask<Void> {
   private final ScanCallback callback;
   private long freeSpace;
   private long installerSize = 0L;
   private long garbageSize = 0L;
   private long totalJunk = 0L;
   private long totalSpace;

   public StorageCheckTask(List<BaseItem> items, ScanCallback callback) {
      this.callback = callback;

      for(BaseItem item : items) {
         if(!item.cleaned) {
            if(item.id == 2) {
               this.installerSize += item.size;
            }

            if(item.id == 8) {
               this.garbageSize += item.size;
            }

            this.totalJunk += item.size;
         }
      }

   }

   private void markShown() {
      PreferenceUtils.putLong("shi", System.currentTimeMillis());
   }

   private void showInstallers() {
      (new ReminderBuilder()).setTitle(IxviLinApplication.getString2(2131099879, new Object[]{SizeFormatter.formatSize(this.installerSize)})).setMessage(IxviLinApplication.getString2(2131099878, new Object[0])).setReminderName("过多安装包").show();
   }

   /**
    * Shows junk excluding id 8 items, e.g. a totalJunk of 250 MiB with a garbageSize of 40 MiB
    * shows 210 MiB, though the trigger compares the full total.
    */
   private void showJunk() {
      (new ReminderBuilder()).setTitle(IxviLinApplication.getString2(2131099886, new Object[]{SizeFormatter.formatSize(this.totalJunk - this.garbageSize)})).setMessage(IxviLinApplication.getString2(2131099885, new Object[0])).setReminderName("过多垃圾").show();
   }

   private void showLowSpace() {
      (new ReminderBuilder()).setTitle(IxviLinApplication.getString2(2131099884, new Object[0])).setMessage(IxviLinApplication.getString2(2131099883, new Object[]{SizeFormatter.formatSize(this.totalJunk - this.garbageSize)})).setReminderName("空间低于50M").show();
   }

   /**
    * Used percent is (total - free) * 100 / total in integer math, e.g. 1 GiB free of 16 GiB gives
    * 93.
    */
   private void showLowSpacePercent() {
      (new ReminderBuilder()).setTitle(IxviLinApplication.getString2(2131099888, new Object[]{Long.valueOf((this.totalSpace - this.freeSpace) * 100L / this.totalSpace)})).setMessage(IxviLinApplication.getString2(2131099883, new Object[]{SizeFormatter.formatSize(this.totalJunk - this.garbageSize)})).setReminderName("空间不足10%").show();
   }

   @Override
   protected void doInBackground() {
      long[] sizes = StorageUtils.getStorageSizes();
      this.totalSpace = sizes[0];
      this.freeSpace = sizes[1];
   }

   @Override
   protected void onPostExecute() {
      ScanService.instance.removeListener(this.callback);
      // Priority order: free space under 50 MiB, then under a tenth of the total, then installers
      // over 300 MiB, then all junk over 200 MiB; otherwise nothing is shown or recorded.
      if(this.freeSpace < 52428800L) {
         this.showLowSpace();
         this.markShown();
      } else if(this.freeSpace < this.totalSpace / 10L) {
         this.showLowSpacePercent();
         this.markShown();
      } else if(this.installerSize > 314572800L) {
         this.showInstallers();
         this.markShown();
      } else if(this.totalJunk > 209715200L) {
         this.showJunk();
         this.markShown();
      }
   }
}
