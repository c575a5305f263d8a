/*
 * Confirm action handed to a confirm dialog; running it performs the pending clean on the stored
 * listener.
 */
package com.ixvilin.app.ui.view;

class CleanConfirmRunnable implements Runnable {
  final GarbageCleanClickListener cleanTask;

  CleanConfirmRunnable(GarbageCleanClickListener cleanTask) {
    this.cleanTask = cleanTask;
  }

  @Override
  public void run() {
    cleanTask.performClean();
  }
}
