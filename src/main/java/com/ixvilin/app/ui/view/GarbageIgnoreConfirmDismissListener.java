/*
 * Cancel button of GarbageIgnoreConfirmDialog: sets cancelled and then dismisses. The confirm
 * handler sets confirmed instead, so the two flags record which button closed the dialog.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class GarbageIgnoreConfirmDismissListener implements View.OnClickListener {
    final GarbageIgnoreConfirmDialog dialog;

    GarbageIgnoreConfirmDismissListener(GarbageIgnoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancelled = true;
        this.dialog.dismiss();
    }
}
