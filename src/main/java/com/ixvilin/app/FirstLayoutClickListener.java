/*
 * Click listener that opens the activity page for one fixed layout id, passing null as the second
 * argument.
 */
package com.ixvilin.app;

import android.view.View;

class FirstLayoutClickListener implements View.OnClickListener {
   final CleanActivity activity;

   FirstLayoutClickListener(CleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showPage(2130903069, null);
   }
}
