/*
 * Deep clean button that makes the ResultLayout unclickable and, if a listener is set, asks it to
 * switch to deep cleaning.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class ResultLayoutDeepCleanClickListener implements View.OnClickListener {
    final ResultLayout layout;

    ResultLayoutDeepCleanClickListener(ResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.setClickable(false);
        if (this.layout.listener != null) {
            this.layout.listener.switchToDeepClean(this.layout);
        }
    }
}
