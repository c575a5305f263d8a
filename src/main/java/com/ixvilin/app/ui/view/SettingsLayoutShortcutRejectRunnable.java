/*
 * Reject action of the desktop-shortcut confirmation that changes no state and only reports a
 * REJECT click for SHORTCUT_DESKTOP, with the URL taken from the settings layout.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SettingsLayoutShortcutRejectRunnable implements Runnable {
    final SettingsLayoutShortcutClickListener task;

    SettingsLayoutShortcutRejectRunnable(SettingsLayoutShortcutClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        new ClickEvent().setUrlFromView(this.task.layout).setAction(ViewLogPackage.Action.REJECT).setElement(ViewLogPackage.Element.BUTTON).setName("SHORTCUT_DESKTOP").report();
    }
}
