/*
 * Receives download broadcasts through LocalBroadcastManager and turns each one into a typed
 * callback. Subclasses override the empty hooks they need, call register with a context, and later
 * call unregister. onReceive reads the package name extra for every action, then picks the hook by
 * action string and ignores any other action.
 */
package com.ixvilin.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Simple helper to receive intents sent from {@link AppDownloadService}.
 * 
 *
 */
public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Callback called when the app starts downloading.
     */
    protected void onDownloadStart(String packageName) {
    }

    /**
     * Callback called when download progress changed.
     */
    protected void onDownloadProgress(String packageName, int percent) {
    }

    /**
     * Callback called when download finished.
     */
    protected void onDownloadFinish(String packageName, String path) {
    }

    /**
     * Callback called when download failed.
     */
    protected void onDownloadFail(String packageName) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("extra.packagename");
        switch (intent.getAction()) {
        case "download.start":
            onDownloadStart(packageName);
            break;
        case "download.progress":
            // A progress intent without the percent extra reports 0.
            int percent = intent.getIntExtra("extra.percent", 0);
            onDownloadProgress(packageName, percent);
            break;
        case "download.finish":
            // The path is null when the finish intent carries no path extra.
            String path = intent.getStringExtra("extra.path");
            onDownloadFinish(packageName, path);
            break;
        case "download.fail":
            onDownloadFail(packageName);
            break;
        default:
            break;
        }
    }

    /**
     * Register the receiver for specified context.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        // Intents with no category still match, because a filter only requires that each of the
        // intent's own categories appear in it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction("download.start");
        filter.addAction("download.progress");
        filter.addAction("download.finish");
        filter.addAction("download.fail");
        // Registration is local to the app's process, so only broadcasts sent through the same
        // LocalBroadcastManager reach this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    /**
     * Unregister the receiver.
     */
    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
