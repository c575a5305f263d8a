/*
 * Runs when the deep-clean confirmation is rejected; it only reports a REJECT button click named
 * CLEAN_DEEP and changes no layout or item state.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class DeepCleanRejectTask implements Runnable {

    final DeepCleanConfirmListener parent;

    DeepCleanRejectTask(DeepCleanConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new ClickEvent().setAction(ViewLogPackage.Action.REJECT).setElement(ViewLogPackage.Element.BUTTON).setName("CLEAN_DEEP").report();
    }
}
