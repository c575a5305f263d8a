package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.R;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

/**
 * Shows the notification panel when attached to an activity; the click is logged either way.
 */
class CleanedNotificationClickListener implements View.OnClickListener {

    final CleanedLayout layout;

    CleanedNotificationClickListener(CleanedLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.activity != null) {
            layout.activity.showPanel(R.layout.open_notification_panel, null);
        }
        new ClickEvent().setAction(ViewLogPackage.Action.REDIRECT).setElement(ViewLogPackage.Element.BUTTON).setName("NOTIFICATION_PROMOTE").report();
    }
}
