/*
 * OK button of StorageBarConfirmDialog. It dismisses the dialog and sends WatchDogService the same
 * storage show action the settings toggle sends when checked. It then reports an ACCEPT click.
 */
package com.ixvilin.app.ui.view;

import android.content.Intent;
import android.view.View;

import com.ixvilin.app.WatchDogService;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class StorageBarConfirmOkListener implements View.OnClickListener {
    final StorageBarConfirmDialog dialog;

    StorageBarConfirmOkListener(StorageBarConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        // The dialog's context is still read after dismiss, both for the intent's class and for
        // starting the service.
        intent.setClass(this.dialog.getContext(), WatchDogService.class);
        intent.setAction("actions.storage.show");
        this.dialog.getContext().startService(intent);
        new ClickEvent().setAction(ViewLogPackage.Action.ACCEPT).setElement(ViewLogPackage.Element.BUTTON).setName("SHORTCUT_NOTIFICATION").report();
    }
}
