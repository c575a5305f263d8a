/*
 * Click handler that forwards a cancel-button click to its ConfirmDialog's cancel().
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class ConfirmDialogCancelListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmDialogCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
