/*
 * Drives a TaskItemView's loading indicator from scan events, keeping finished task types as bits
 * in the view's state. Example: with taskType 5, finishing type 1 gives state 1, which is not
 * enough; finishing type 4 makes state 5, and loading stops.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.scan.ScanListenerAdapter;

class TaskItemViewCallback extends ScanListenerAdapter {
    final TaskItemView view;

    TaskItemViewCallback(TaskItemView view) {
        this.view = view;
    }

    @Override
    public void onScanDone() {
        this.view.state = 0;
        // state is reset either way; a new loading run is started only when the view is not
        // already animating.
        if (!this.view.animating) {
            this.view.startLoading();
        }
    }

    // Stop loading once every bit of this view's task type has finished
    @Override
    public void onTaskFinished(int taskType) {
        this.view.state |= taskType;
        if ((this.view.taskType & this.view.state) == this.view.taskType) {
            this.view.stopLoading();
        }
    }
}
