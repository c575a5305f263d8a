/*
 * Runnable that only reports an ACCEPT click on the EXIT button; unlike ExitLogRunnable, it leaves
 * the activity running.
 */
package com.ixvilin.app;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class AcceptLogRunnable implements Runnable {
   final CleanActivity activity;

   AcceptLogRunnable(CleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      (new ClickEvent()).setAction(ViewLogPackage.Action.ACCEPT).setElement(ViewLogPackage.Element.BUTTON).setName("EXIT").report();
   }
}
