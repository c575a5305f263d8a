/*
 * Runnable wrapper that finishes the held CleanActivity whenever it is run.
 */
package com.ixvilin.app;

class FinishRunnable implements Runnable {
   final CleanActivity activity;

   FinishRunnable(CleanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.finish();
   }
}
