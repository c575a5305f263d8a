/*
 * Action given to the pending-confirm dialog; running it calls performClean on the stored
 * listener, exactly as confirming does.
 */
package com.ixvilin.app.ui.view;

class CleanSkipRunnable implements Runnable {
  final GarbageCleanClickListener cleanTask;

  CleanSkipRunnable(GarbageCleanClickListener cleanTask) {
    this.cleanTask = cleanTask;
  }

  @Override
  public void run() {
    cleanTask.performClean();
  }
}
