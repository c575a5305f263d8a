/*
 * Download receiver that narrows events to the one promoted package. Start, finish and failure for
 * that package each call updateState on the layout; events for any other package are ignored.
 */
package com.ixvilin.app.ui.view;

import android.text.TextUtils;

import com.ixvilin.download.DownloadReceiver;

class NotificationPromoteDownloadListener extends DownloadReceiver {
    final NotificationPromoteLayout layout;

    NotificationPromoteDownloadListener(NotificationPromoteLayout layout) {
        this.layout = layout;
    }

    @Override
    protected void onDownloadStart(String packageName) {
        // TextUtils.equals treats two nulls as equal, but the constant is non-null, so a null
        // packageName never matches.
        if (TextUtils.equals(packageName, "com.brarofen.notification")) {
            this.layout.updateState();
        }
    }

    @Override
    protected void onDownloadFinish(String packageName, String path) {
        if (TextUtils.equals(packageName, "com.brarofen.notification")) {
            this.layout.updateState();
        }
    }

    @Override
    protected void onDownloadFail(String packageName) {
        if (TextUtils.equals(packageName, "com.brarofen.notification")) {
            this.layout.updateState();
        }
    }
}
