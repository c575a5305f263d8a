/*
 * On completion, detaches both the GarbageIgnoreConfirmDialog and its overlay view from their
 * parents, one after the other, each through its own call.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.Callback;
import com.ixvilin.utils.ViewUtils;

class GarbageIgnoreConfirmCallback implements Callback {
    final GarbageIgnoreConfirmDialog dialog;

    GarbageIgnoreConfirmCallback(GarbageIgnoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        ViewUtils.removeFromParent(this.dialog);
        ViewUtils.removeFromParent(this.dialog.overlay);
    }
}
