/*
 * Accept action of the desktop-shortcut confirmation: asks the SettingsLayout to create the
 * shortcut, then reports an ACCEPT click under the same SHORTCUT_DESKTOP name as the opening
 * click.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SettingsLayoutShortcutAcceptRunnable implements Runnable {
    final SettingsLayoutShortcutClickListener task;

    SettingsLayoutShortcutAcceptRunnable(SettingsLayoutShortcutClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.layout.createShortcut();
        new ClickEvent().setUrlFromView(this.task.layout).setAction(ViewLogPackage.Action.ACCEPT).setElement(ViewLogPackage.Element.BUTTON).setName("SHORTCUT_DESKTOP").report();
    }
}
