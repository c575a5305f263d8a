/*
 * On completion, removes the held ScanningLayout from the activity's content container, so the
 * view leaves the hierarchy only after the callback reports completion.
 */
package com.ixvilin.app;

import com.ixvilin.app.ui.view.ScanningLayout;
import com.ixvilin.utils.Callback;

class ScanningLayoutRemover implements Callback {
   final CleanActivity activity;
   final ScanningLayout layout;

   ScanningLayoutRemover(CleanActivity activity, ScanningLayout layout) {
      this.activity = activity;
      this.layout = layout;
   }

   @Override
   public void onComplete() {
      this.activity.contentContainer.removeView(this.layout);
   }
}
