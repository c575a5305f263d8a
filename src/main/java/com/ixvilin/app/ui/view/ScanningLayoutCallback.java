/*
 * Scan listener that keeps ScanningLayout's size counter and progress display in step with a scan.
 * Items that are found or added raise the layout's shared totalSize, and progress values go to the
 * progress view. Removal events hand control to the layout's listener to show results. onScanDone
 * resets the counter and the text.
 */
package com.ixvilin.app.ui.view;

import java.util.List;

import com.ixvilin.config.BaseItem;
import com.ixvilin.scan.ScanListenerAdapter;
import com.ixvilin.utils.SizeFormatter;

class ScanningLayoutCallback extends ScanListenerAdapter {
    final ScanningLayout layout;

    ScanningLayoutCallback(ScanningLayout layout) {
        this.layout = layout;
    }

    // Only checked items that are not yet cleaned count toward the total
    private void accumulateSize(BaseItem item) {
        if (item.checked && !item.cleaned) {
            ScanningLayout scanningLayout = this.layout;
            // Example: a checked, uncleaned 10 MB item and an unchecked 5 MB item together raise
            // totalSize by 10 MB.
            scanningLayout.totalSize += item.size;
        }
    }

    @Override
    public void onScanDone() {
        // The counter and the shown text are both zeroed, so the next scan starts counting from
        // nothing.
        this.layout.totalSize = 0;
        this.layout.sizeText.setText(SizeFormatter.formatSize(0));
    }

    @Override
    public void onProgress(float progress) {
        this.layout.progressView.setProgress(progress);
    }

    @Override
    public void onItemAdded(BaseItem item) {
        accumulateSize(item);
        this.layout.sizeText.setText(SizeFormatter.formatSize(this.layout.totalSize));
    }

    @Override
    public void onItemsFound(List<BaseItem> list) {
        for (BaseItem data : list) {
            accumulateSize(data);
        }
        this.layout.sizeText.setText(SizeFormatter.formatSize(this.layout.totalSize));
    }

    @Override
    public void onItemsRemoved(List<BaseItem> list) {
        if (this.layout.listener != null) {
            for (BaseItem item : list) {
                if (!item.cleaned && item.checked) {
                    this.layout.listener.showResultFromScan(this.layout);
                    return;
                }
            }
            // When a listener is set, showResultFromScan runs exactly once per event, whether or
            // not the list holds a checked, uncleaned item; without a listener nothing happens.
            this.layout.listener.showResultFromScan(this.layout);
        }
    }
}
