/*
 * Restores ignored garbage items by walking the shared garbageItems list. For each qualifying item
 * it runs onComplete, publishes the item and deletes its cache record. Each published item is then
 * hidden and unflagged, and the list view is reset from the whole list. When the loop ends, the
 * IgnoreLayout closes.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.BackgroundTask;

class IgnoreLayoutCleanTask extends BackgroundTask<BaseItem> {
    final IgnoreLayout layout;

    IgnoreLayoutCleanTask(IgnoreLayout layout) {
        this.layout = layout;
    }

    // Restores every selected ignored item and drops it from the ignore list
    @Override
    protected void doInBackground() {
        for (BaseItem item : IxviLinApplication.garbageItems) {
            // cleaned is the flag the confirm listeners set when inserting a record, and the
            // visibility test limits restoring to rows this list view shows.
            if (item.cleaned && item.scanned && this.layout.listView.isItemVisible(item)) {
                item.onComplete();
                publishProgress(item);
                CacheManager.instance.deleteRecord(item.sortOrder, item.path, item.description);
            }
        }
    }

    @Override
    protected void onProgressUpdate(BaseItem progress) {
        // Clearing cleaned undoes the flag set at insert time. Because the list is reset once per
        // published item, restoring n items refreshes it n times.
        progress.hidden = true;
        progress.cleaned = false;
        this.layout.listView.setGarbageList(IxviLinApplication.garbageItems);
    }

    @Override
    protected void onPostExecute() {
        this.layout.close();
    }
}
