package com.ixvilin.app.ui.view;

import android.view.View;

import com.ixvilin.R;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

/**
 * Shows the notification promotion page when attached to an activity; the click is logged either way.
 */
class CleanedNotificationClickListener implements View.OnClickListener {

    final CleanedLayout layout;

    CleanedNotificationClickListener(CleanedLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.activity != null) {
            layout.activity.showPage(R.layout.common_setting_notification_2017, null);
        }
        new ClickEvent().setAction(ViewLogPackage.Action.REDIRECT).setElement(ViewLogPackage.Element.BUTTON).setName("NOTIFICATION_PROMOTE").report();
    }
}
