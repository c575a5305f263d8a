/*
 * Callback that removes the given ResultLayout from the activity's content container when
 * onComplete fires; it holds both references until then.
 */
package com.ixvilin.app;

import com.ixvilin.app.ui.view.ResultLayout;
import com.ixvilin.utils.Callback;

class ResultLayoutRemover implements Callback {
   final CleanActivity activity;
   final ResultLayout layout;

   ResultLayoutRemover(CleanActivity activity, ResultLayout layout) {
      this.activity = activity;
      this.layout = layout;
   }

   @Override
   public void onComplete() {
      this.activity.contentContainer.removeView(this.layout);
   }
}
