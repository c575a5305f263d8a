/*
 * Click handler that closes the IgnoreLayout it was created for, and does nothing else.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class IgnoreLayoutClickListener implements View.OnClickListener {
    final IgnoreLayout layout;

    IgnoreLayoutClickListener(IgnoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.close();
    }
}
