/*
 * Whenever a bound checkbox changes, the GarbageReportDialog recomputes its buttons. The new
 * checked value itself is not passed on.
 */
package com.ixvilin.app.ui.view;

import android.widget.CompoundButton;

class GarbageReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GarbageReportDialog dialog;

    GarbageReportCheckedListener(GarbageReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.dialog.refreshButtons();
    }
}
