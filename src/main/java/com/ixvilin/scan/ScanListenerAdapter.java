/*
 * Gives the ScanCallback methods empty bodies, so a listener subclass overrides only the events it
 * cares about; each method here ignores its arguments and returns at once.
 */
package com.ixvilin.scan;

import com.ixvilin.config.BaseItem;

import java.util.List;

public abstract class ScanListenerAdapter implements ScanCallback {

    @Override
    public void onScanDone() {
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onTaskFinished(int taskId) {

    }

    @Override
    public void onTaskProgress(int taskId, float progress) {

    }

    @Override
    public void onTaskStatus(int taskId, String status) {

    }

    @Override
    public void onItemAdded(BaseItem item) {

    }

    @Override
    public void onPathChanged(String path) {

    }

    @Override
    public void onItemsFound(List<BaseItem> items) {

    }

    @Override
    public void onItemsRemoved(List<BaseItem> items) {

    }
}
