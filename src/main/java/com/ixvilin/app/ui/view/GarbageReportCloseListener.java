/*
 * Close button of GarbageReportDialog that only dismisses it and leaves the item and the cache
 * unchanged.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class GarbageReportCloseListener implements View.OnClickListener {
    final GarbageReportDialog dialog;

    GarbageReportCloseListener(GarbageReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
