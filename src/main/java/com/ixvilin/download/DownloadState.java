/*
 * Mutable per-download record holding the target file, start and finish flags, whether to install
 * on completion, a progress value starting at -1, and the download's notification.
 */
package com.ixvilin.download;

import com.ixvilin.app.ui.NotificationHelper;

import java.io.File;

class DownloadState {
    File file = null;
    boolean started = false;
    boolean finished = false;
    boolean installOnFinish = false;
    int progress = -1;

    NotificationHelper notification;
}
