/*
 * For each AppCacheItem it processes, the queue computes the item's size with reset() and then
 * passes it to the owning task's addItem, which drops items sized zero or less.
 */
package com.ixvilin.scan;

import com.ixvilin.utils.ItemQueue;
import com.ixvilin.utils.Logger;

class CacheItemQueue extends ItemQueue<AppCacheItem> {
    final AppCacheScanTask owner;

    public CacheItemQueue(AppCacheScanTask task) {
        super(10);
        this.owner = task;
    }

    @Override
    protected void process(AppCacheItem item) {
        long now = Logger.now();
        item.reset();
        owner.addItem(item);
        Logger.log("get app cache garbage size cost %dms", Logger.now() - now);
    }
}
