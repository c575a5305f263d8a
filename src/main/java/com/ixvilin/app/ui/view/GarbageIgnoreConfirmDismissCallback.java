/*
 * Callback for the end of a GarbageIgnoreConfirmDialog dismissal that detaches only the dialog
 * from its parent, without touching its overlay.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.Callback;
import com.ixvilin.utils.ViewUtils;

class GarbageIgnoreConfirmDismissCallback implements Callback {
    final GarbageIgnoreConfirmDialog dialog;

    GarbageIgnoreConfirmDismissCallback(GarbageIgnoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        ViewUtils.removeFromParent(this.dialog);
    }
}
