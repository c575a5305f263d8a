/*
 * Click handler that asks the layout's activity to switch to deep clean, passing the layout, and
 * then reports a REDIRECT button click named CLEAN_DEEP.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class CleanedDeepClickListener implements View.OnClickListener {

    final CleanedLayout layout;

    CleanedDeepClickListener(CleanedLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.activity != null) {
            layout.activity.switchToDeepClean(layout);
        }
        // The report sits outside the activity check, so every click is logged, even one that
        // switches nothing.
        new ClickEvent().setAction(ViewLogPackage.Action.REDIRECT).setElement(ViewLogPackage.Element.BUTTON).setName("CLEAN_DEEP").report();
    }
}
