/*
 * Checks in the background whether any garbage item is visible but unchecked; on completion, if
 * none is found, it shows a short toast and finishes the activity.
 */
package com.ixvilin.app;

import android.widget.Toast;

import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.BackgroundTask;

class DeepCleanCheckTask extends BackgroundTask<Void> {

    final CleanActivity activity;

    /**
     * Written in doInBackground and read in onPostExecute; with an empty list it stays false.
     */
    boolean hasDeepItems = false;

    DeepCleanCheckTask(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void doInBackground() {

        for (BaseItem item : IxviLinApplication.garbageItems) {
            if (!item.checked && !item.hidden) {
                hasDeepItems = true;
                break;
            }
        }
    }

    @Override
    protected void onPostExecute() {
        if (!hasDeepItems) {
            Toast.makeText(activity, "未发现深度清理项", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
