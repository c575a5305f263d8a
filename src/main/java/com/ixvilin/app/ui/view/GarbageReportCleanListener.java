/*
 * Clean button of GarbageReportDialog: marks the item cleaned and inserts its cache record keyed
 * by sortOrder, path and description. It then calls notifyIgnored and dismisses the dialog, in
 * that order.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.cache.CacheManager;

class GarbageReportCleanListener implements View.OnClickListener {
    final GarbageReportDialog dialog;

    GarbageReportCleanListener(GarbageReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.item.cleaned = true;
        CacheManager.instance.insertRecord(this.dialog.item.sortOrder, this.dialog.item.path, this.dialog.item.description);
        this.dialog.notifyIgnored();
        this.dialog.dismiss();
    }
}
