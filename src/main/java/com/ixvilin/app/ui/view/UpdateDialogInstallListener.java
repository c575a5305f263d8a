/*
 * Install button handler that starts downloading the given update and then always dismisses the
 * dialog, unlike ConditionalUpdateListener, which keeps it open for an extreme update.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.update.UpdateInfo;

class UpdateDialogInstallListener implements View.OnClickListener {

    final UpdateDialog dialog;
    final UpdateInfo item;

    UpdateDialogInstallListener(UpdateDialog dialog, UpdateInfo item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        dialog.startDownload(item);
        dialog.dismiss();
    }
}
