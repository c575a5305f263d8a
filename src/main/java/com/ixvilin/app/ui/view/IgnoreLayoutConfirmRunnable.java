/*
 * Accept action for the restore confirmation; it reaches the IgnoreLayout through the click
 * listener and calls restoreSelected.
 */
package com.ixvilin.app.ui.view;

class IgnoreLayoutConfirmRunnable implements Runnable {
    final IgnoreLayoutConfirmClickListener task;

    IgnoreLayoutConfirmRunnable(IgnoreLayoutConfirmClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.layout.restoreSelected();
    }
}
