/*
 * Receives the result of a check started by UpdateCheckRunnable, records it in
 * UpdateChecker.pendingUpdate while a check is active, and shows the update dialog in the
 * runnable's container.
 */
package com.ixvilin.app.background;

import com.ixvilin.app.ui.view.UpdateDialog;
import com.ixvilin.update.UpdateInfo;
import com.ixvilin.update.UpdateInfoCallback;

class UpdateInfoCallbackImpl extends UpdateInfoCallback {

    final UpdateCheckRunnable runnable;

    UpdateInfoCallbackImpl(UpdateCheckRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void onUpdateInfo(UpdateInfo info) {
        if (UpdateChecker.active) {
            UpdateChecker.pendingUpdate = info;
        }
        UpdateDialog.show(info, runnable.container, true);
    }
}
