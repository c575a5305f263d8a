/*
 * Delayed action posted by the download click handler, which refreshes the promote layout's state
 * once its 500 ms delay has passed.
 */
package com.ixvilin.app.ui.view;

class NotificationPromoteDelayRunnable implements Runnable {
    final NotificationPromoteDownloadClickListener task;

    NotificationPromoteDelayRunnable(NotificationPromoteDownloadClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.layout.updateState();
    }
}
