/*
 * Listener for scan events. ScanHandler invokes all of these except onScanDone and onItemsFound as
 * it handles service messages.
 */
package com.ixvilin.scan;

import com.ixvilin.config.BaseItem;

import java.util.List;

public interface ScanCallback {
    void onScanDone();
    void onProgress(float progress);
    void onTaskFinished(int taskType);
    void onTaskProgress(int taskType, float progress);
    void onTaskStatus(int taskType, String status);
    void onItemAdded(BaseItem item);
    void onPathChanged(String path);
    void onItemsFound(List<BaseItem> items);
    void onItemsRemoved(List<BaseItem> items);
}
