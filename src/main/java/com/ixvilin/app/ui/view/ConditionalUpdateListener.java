/*
 * Update button handler that starts downloading the given update and closes the dialog unless
 * extremeUpdate is set, in which case the dialog stays open.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.update.UpdateInfo;

class ConditionalUpdateListener implements View.OnClickListener {

    final UpdateDialog dialog;
    final UpdateInfo item;

    ConditionalUpdateListener(UpdateDialog dialog, UpdateInfo item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.startDownload(item);
        if (!dialog.extremeUpdate) {
            dialog.dismiss();
        }
    }
}
