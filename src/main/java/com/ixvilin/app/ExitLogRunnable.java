/*
 * Finishes the activity and then reports a REJECT click on the EXIT button, the counterpart of
 * AcceptLogRunnable's ACCEPT report.
 */
package com.ixvilin.app;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class ExitLogRunnable implements Runnable {
   final CleanActivity activity;

   ExitLogRunnable(CleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.finish();
      (new ClickEvent()).setAction(ViewLogPackage.Action.REJECT).setElement(ViewLogPackage.Element.BUTTON).setName("EXIT").report();
   }
}
