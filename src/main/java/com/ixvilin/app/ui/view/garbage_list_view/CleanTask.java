/*
 * Background pass over every item of the clicked section's group. Each item is finished and
 * hidden, and items flagged cleaned also have their cache record deleted. The adapter is refreshed
 * once after all items are handled, and it is reached through the RefreshSelectionRunnable that
 * created this task.
 */
package com.ixvilin.app.ui.view.garbage_list_view;

import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.BackgroundTask;

class CleanTask extends BackgroundTask<Void> {
    final RefreshSelectionRunnable refresher;
    
    CleanTask(RefreshSelectionRunnable refresher) {
        this.refresher = refresher;
    }
    
    @Override
    protected void doInBackground() {
        for (BaseItem item: refresher.clickListener.group.items) {
            item.onComplete();
            item.hidden = true;
            if (item.cleaned) {
                CacheManager.instance.deleteRecord(item.sortOrder,
                        item.path, item.description);
            }
            // One progress update is published per item.
            this.publishProgress(null);
        }
    }
    
    @Override
    protected void onPostExecute() {
        refresher.clickListener.adapter.rebuildCursor();
        refresher.clickListener.adapter.notifySizeChanged();
    }
}
