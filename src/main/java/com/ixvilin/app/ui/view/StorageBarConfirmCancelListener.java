/*
 * Cancel button of StorageBarConfirmDialog: dismisses it and reports a REJECT click for
 * SHORTCUT_NOTIFICATION, making no service call, so the storage notification setting is left
 * unchanged.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class StorageBarConfirmCancelListener implements View.OnClickListener {
    final StorageBarConfirmDialog dialog;

    StorageBarConfirmCancelListener(StorageBarConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        new ClickEvent().setAction(ViewLogPackage.Action.REJECT).setElement(ViewLogPackage.Element.BUTTON).setName("SHORTCUT_NOTIFICATION").report();
    }
}
