/*
 * Scan listener that drives TipView's text: a status update shows the prefix plus the status, a
 * path change shows the path, removed items show the suffix, and a finished task just refreshes.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.config.BaseItem;
import com.ixvilin.scan.ScanListenerAdapter;

import java.util.List;

class TipViewCallback extends ScanListenerAdapter {

    final TipView tipView;

    TipViewCallback(TipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onScanDone() {
        // Only clears the text; unlike the other callbacks, no refresh follows here.
        tipView.tipText = null;
    }

    @Override
    public void onTaskFinished(int finishedTaskCount) {
        tipView.refresh();
    }

    @Override
    public void onTaskStatus(int totalTaskCount, String status) {
        tipView.tipText = tipView.prefix + status;
        tipView.refresh();
    }

    @Override
    public void onPathChanged(String path) {
        tipView.tipText = path;
        tipView.refresh();
    }

    @Override
    public void onItemsRemoved(List<BaseItem> items) {
        tipView.tipText = tipView.suffix;
        tipView.refresh();
    }
}
