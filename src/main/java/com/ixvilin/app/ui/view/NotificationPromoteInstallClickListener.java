/*
 * Click handler that asks the NotificationPromoteLayout to open the promoted package, passing the
 * clicked view's context.
 */
package com.ixvilin.app.ui.view;

import android.view.View;

class NotificationPromoteInstallClickListener implements View.OnClickListener {
    final NotificationPromoteLayout layout;

    NotificationPromoteInstallClickListener(NotificationPromoteLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.openApp(v.getContext(), "com.brarofen.notification");
    }
}
