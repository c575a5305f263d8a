/*
 * Package change receiver that refreshes the NotificationPromoteLayout on any event for the
 * promoted package, whatever the event type string says.
 */
package com.ixvilin.app.ui.view;

import android.text.TextUtils;

import com.ixvilin.utils.PackageChangeReceiver;

class NotificationPromotePackageListener extends PackageChangeReceiver {
    final NotificationPromoteLayout layout;

    NotificationPromotePackageListener(NotificationPromoteLayout layout) {
        this.layout = layout;
    }

    @Override
    protected void onPackageEvent(String type, String packageName) {
        if (TextUtils.equals(packageName, "com.brarofen.notification")) {
            this.layout.updateState();
        }
    }
}
