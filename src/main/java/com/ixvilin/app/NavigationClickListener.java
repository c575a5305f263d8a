/*
 * Toolbar navigation handler: treats the tap as a back press on the listener's activity, then logs
 * a go-back click.
 */
package com.ixvilin.app;

import android.view.View;

import com.ixvilin.logging.ClickEvent;

class NavigationClickListener implements View.OnClickListener {
   final ViewHierarchyListener parent;

   NavigationClickListener(ViewHierarchyListener parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(View view) {
      this.parent.activity.onBackPressed();
      (new ClickEvent()).goBack().report();
   }
}
