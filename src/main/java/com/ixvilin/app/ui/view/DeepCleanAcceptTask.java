/*
 * Runs when the deep-clean confirmation is accepted: it clears scanned on every garbage item that
 * the deep-clean list is not showing, leaves deep clean through the activity and logs an ACCEPT
 * click.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.config.BaseItem;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class DeepCleanAcceptTask implements Runnable {

    final DeepCleanConfirmListener parent;

    DeepCleanAcceptTask(DeepCleanConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.layout.activity != null) {
            for (BaseItem item : IxviLinApplication.garbageItems) {
                if (!parent.layout.garbageList.isItemVisible(item)) {
                    item.scanned = false;
                }
            }
            parent.layout.activity.exitDeepClean(parent.layout);
        }
        // The click is logged even when there is no activity and nothing else happened.
        new ClickEvent().setAction(ViewLogPackage.Action.ACCEPT).setElement(ViewLogPackage.Element.BUTTON).setName("CLEAN_DEEP").report();
    }
}
