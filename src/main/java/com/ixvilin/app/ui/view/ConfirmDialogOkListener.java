/*
 * Click handler that forwards an OK-button click to its ConfirmDialog's confirm().
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class ConfirmDialogOkListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmDialogOkListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirm();
    }
}
