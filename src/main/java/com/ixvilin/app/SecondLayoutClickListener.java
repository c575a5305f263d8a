/*
 * Click listener that shows a second fixed layout id as an activity page, with null as the extra
 * argument.
 */
package com.ixvilin.app;

import android.view.View;

class SecondLayoutClickListener implements View.OnClickListener {
   final CleanActivity activity;

   SecondLayoutClickListener(CleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.showPage(2130903157, null);
   }
}
