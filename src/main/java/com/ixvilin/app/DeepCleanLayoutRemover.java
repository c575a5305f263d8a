/*
 * Callback that, on completion, detaches the given DeepCleanLayout from the activity's content
 * container; the Result and Scanning removers do the same for their layouts.
 */
package com.ixvilin.app;

import com.ixvilin.app.ui.view.DeepCleanLayout;
import com.ixvilin.utils.Callback;

class DeepCleanLayoutRemover implements Callback {
   final CleanActivity activity;
   final DeepCleanLayout layout;

   DeepCleanLayoutRemover(CleanActivity activity, DeepCleanLayout layout) {
      this.activity = activity;
      this.layout = layout;
   }

   @Override
   public void onComplete() {
      this.activity.contentContainer.removeView(this.layout);
   }
}
