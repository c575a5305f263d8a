/*
 * Handles the scan service's messages by code and fans each one out to the service's listeners. It
 * holds the service only weakly and drops messages once the service is gone. It also maintains the
 * service's result list: each new item's checked state comes from a per-category cache, and
 * everything is cleared when a scan's results are discarded.
 */
package com.ixvilin.scan;

import android.os.Message;
import android.util.SparseBooleanArray;

import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ScanEndEvent;
import com.ixvilin.utils.MainThreadHandler;

import java.lang.ref.WeakReference;

class ScanHandler extends MainThreadHandler {
    /**
     * Maps a sortOrder to the checked default derived from its category's advice level, so the
     * cache manager is asked once per category for this handler's lifetime.
     */
    final SparseBooleanArray cachedFlags = new SparseBooleanArray();
    final WeakReference<ScanServiceImpl> host;

    public ScanHandler(ScanServiceImpl svc) {
        host = new WeakReference<ScanServiceImpl>(svc);
    }

    @Override
    public void handleMessage(Message msg) {
        ScanServiceImpl svc = this.host.get();
        if(svc == null) return;
        ScanTask task;
        switch(msg.what) {
            case 8:
                svc.addListener((ScanCallback)msg.obj);
                break;
            case 9:
                svc.removeListener((ScanCallback)msg.obj);
                break;
            case 1:
                svc.start((Boolean)msg.obj);
                break;
            case 2:
                // Checked items count toward the normal size and unchecked items toward the deep
                // size, so checked 5 MB and unchecked 2 MB report 5 MB and 2 MB.
                long size = 0, deepCleanSize = 0;
                for (BaseItem item : svc.results) {
                    if (item.checked) {
                        size += item.size;
                    } else {
                        deepCleanSize += item.size;
                    }
                }
                new ScanEndEvent().setDuration(svc.endTime - svc.startTime).setNormalSize(size).setDeepSize(deepCleanSize)
                        .setFront(svc.fullScan).setTaskId(svc.scanId).report();
                for(ScanCallback listener : svc.listeners) {
                    listener.onItemsRemoved(svc.results);
                }
                // Listeners receive the results in onItemsRemoved before the list is cleared and
                // the tasks are dropped.
                svc.tasks = null;
                svc.results.clear();
                break;
            case 3:
                for(ScanCallback listener : svc.listeners) {
                    listener.onProgress(svc.progress);
                }
                break;
            case 4:
                task = (ScanTask) msg.obj;
                for (ScanCallback listener : svc.listeners) {
                    listener.onTaskProgress(task.taskType, task.progress);
                }
                // Finish is reported together with the final progress, which ScanTask.run sends as
                // 1 after setting finished.
                if(task.finished) {
                    for (ScanCallback listener : svc.listeners) {
                        listener.onTaskFinished(task.taskType);
                    }
                }
                break;
            case 5:
                task = (ScanTask)msg.obj;
                if(task.statusText != null) {
                    for (ScanCallback listener : svc.listeners) {
                        listener.onTaskStatus(task.taskType, task.statusText);
                    }
                }
                break;
            case 6:
                BaseItem item = (BaseItem)msg.obj;
                // The first item with sortOrder 87 triggers the lookup and caches its result, and
                // later items reuse it. checked is true only when a category exists with advice
                // level 0.
                int index = cachedFlags.indexOfKey(item.sortOrder);
                if(index < 0) {
                    AdviceItem adviceitem = CacheManager.instance.findCategory(item.sortOrder);
                    item.checked = adviceitem != null
                            && adviceitem.adviceLevel == 0;
                    cachedFlags.put(item.sortOrder, item.checked);
                } else {
                    item.checked = cachedFlags.valueAt(index);
                }
                item.cleaned = CacheManager.instance.hasRecord(item.sortOrder, item.path, item.description);
                svc.results.add(item);
                for (ScanCallback listener : svc.listeners) {
                    listener.onItemAdded(item);
                }
                break;
            case 7:
                svc.statusText = (String) msg.obj;
                for(ScanCallback listener : svc.listeners) {
                    listener.onPathChanged(svc.statusText);
                }
                break;
            default:
                break;
        }
    }
}
