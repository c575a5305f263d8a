/*
 * Click handler that closes the update dialog through dismiss() without starting a download.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class UpdateDialogCancelListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateDialogCancelListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
