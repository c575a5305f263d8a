/*
 * Back-button handler for DeepCleanLayout that calls handleBack with a null argument, then reports
 * a go-back click event.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.logging.ClickEvent;

class DeepCleanClickListener implements View.OnClickListener {

    final DeepCleanLayout layout;

    DeepCleanClickListener(DeepCleanLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.handleBack(null);
        new ClickEvent().goBack().report();
    }
}
