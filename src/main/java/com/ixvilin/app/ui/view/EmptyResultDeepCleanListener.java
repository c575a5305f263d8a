/*
 * Click handler on the empty-result layout that switches the activity to deep clean, passing the
 * layout; without an activity, the click does nothing.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class EmptyResultDeepCleanListener implements View.OnClickListener {

    final EmptyResultLayout layout;

    EmptyResultDeepCleanListener(EmptyResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.activity != null) {
            layout.activity.switchToDeepClean(layout);
        }
    }
}
