/*
 * Click listener that switches the activity to a third fixed layout id as its page, passing null
 * alongside.
 */
package com.ixvilin.app;

import android.view.View;

class ThirdLayoutClickListener implements View.OnClickListener {
   final CleanActivity activity;

   ThirdLayoutClickListener(CleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showPage(2130903135, null);
   }
}
