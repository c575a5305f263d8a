/*
 * Clean button of ResultLayout. It stops further clicks, clears scanned on items the list does not
 * show, and hands over to the layout's listener. A CLEAN click event carrying the button text is
 * reported in every case.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.config.BaseItem;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class ResultLayoutCleanClickListener implements View.OnClickListener {
    final ResultLayout layout;

    ResultLayoutCleanClickListener(ResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Clicks are turned off before the listener check, so the layout stops taking clicks even
        // when no listener is set.
        this.layout.setClickable(false);
        if (this.layout.listener != null) {
            for (BaseItem item : IxviLinApplication.garbageItems) {
                if (!this.layout.listView.isItemVisible(item)) {
                    // Items with scanned cleared are skipped by IgnoreLayoutCleanTask, which
                    // requires scanned before restoring.
                    item.scanned = false;
                }
            }
            this.layout.listener.closeResult(this.layout);
        }
        new ClickEvent().setAction(ViewLogPackage.Action.CLEAN).setElement(ViewLogPackage.Element.BUTTON).setName("CLEAN").setSubStatus(this.layout.cleanButton.getText().toString()).setUrlFromView(v).report();
    }
}
