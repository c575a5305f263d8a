/*
 * Click handler that dismisses the update dialog, doing the same as UpdateDialogCancelListener.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class UpdateDialogDismissListener implements View.OnClickListener {

    final UpdateDialog dialog;

    UpdateDialogDismissListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
