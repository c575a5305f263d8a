/*
 * Stands in for the clean list: instead of listing items, it hands the activity either a size
 * summary or the scanning view, then removes itself from the fragment manager. The activity is
 * captured in onCreate, so loadItems and refreshItems must run after it.
 */
package com.ixvilin.app;

import android.os.Bundle;

import com.ixvilin.app.ui.view.ScanningLayout;
import com.ixvilin.config.BaseItem;
import com.ixvilin.v_2_2.cleanlist.CleanListFragment;

public class CleanResultFragment extends CleanListFragment {
   private CleanActivity activity;

   /**
    * Clears the activity's reference before removing; an IllegalStateException from the
    * transaction is ignored, and the fragment then stays attached.
    */
   private void removeTrailingHiddenItem() {
      try {
         this.activity.cleanFragment = null;
         this.activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
      } catch (IllegalStateException e) {
      }
   }

   @Override
   public void loadItems() {
      long totalSize = 0L;
      long garbageSize = 0L;

      // Only hidden items count; e.g. hidden items of 100 (id 8) and 50 (id 2) give totalSize 150
      // and garbageSize 100.
      for(BaseItem item : IxviLinApplication.garbageItems) {
         if(item.hidden) {
            totalSize += item.size;
            if(item.id == 8) {
               garbageSize += item.size;
            }
         }
      }

      this.activity.showCleanedLayout(null, garbageSize, totalSize);
      this.removeTrailingHiddenItem();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activity = (CleanActivity)this.getActivity();
   }

   @Override
   public void refreshItems() {
      this.activity.showScanningLayout((ScanningLayout)null);
      this.removeTrailingHiddenItem();
   }
}
