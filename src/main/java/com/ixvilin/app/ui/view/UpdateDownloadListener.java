/*
 * Download receiver that mirrors the app's own update download on the dialog's update button. The
 * button is disabled at the start and shows progress text while the download runs; on finish or
 * failure it is reset to the plain update label and enabled again.
 */
package com.ixvilin.app.ui.view;

import android.text.TextUtils;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.download.DownloadReceiver;

class UpdateDownloadListener extends DownloadReceiver {

    final UpdateDialog dialog;

    UpdateDownloadListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onDownloadStart(String packageName) {
        // Every callback acts only for the package name com.ixvilin, so downloads of other
        // packages leave the button alone; TextUtils.equals also accepts a null name.
        if (TextUtils.equals(packageName, "com.ixvilin")) {
            dialog.updateButton.setEnabled(false);
        }
    }

    @Override
    protected void onDownloadProgress(String packageName, int progress) {
        if (TextUtils.equals(packageName, "com.ixvilin")) {
            // progress is passed as the format argument of update_update_progress.
            dialog.updateButton.setText(IxviLinApplication.getString2(R.string.update_update_progress, progress));
        }
    }

    @Override
    protected void onDownloadFinish(String packageName, String downloadId) {
        if (TextUtils.equals(packageName, "com.ixvilin")) {
            dialog.updateButton.setText(IxviLinApplication.getString2(R.string.update));
            dialog.updateButton.setEnabled(true);
        }
    }

    @Override
    protected void onDownloadFail(String packageName) {
        if (TextUtils.equals(packageName, "com.ixvilin")) {
            dialog.updateButton.setText(IxviLinApplication.getString2(R.string.update));
            dialog.updateButton.setEnabled(true);
        }
    }
}
