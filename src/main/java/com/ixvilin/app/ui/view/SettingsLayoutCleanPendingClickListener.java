/*
 * Settings entry that opens a page by layout resource through the hosting activity when one is
 * attached. It reports a redirect click, which is sent even when no activity is present.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class SettingsLayoutCleanPendingClickListener implements View.OnClickListener {
    final SettingsLayout layout;

    SettingsLayoutCleanPendingClickListener(SettingsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.activity != null) {
            this.layout.activity.showPage(2130903115, null);
        }
        new ClickEvent().setUrlFromView(this.layout).setAction(ViewLogPackage.Action.REDIRECT).setName("CLEAN_PENDING").setElement(ViewLogPackage.Element.BUTTON).report();
    }
}
