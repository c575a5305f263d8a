/*
 * Refreshes ad rows when a download starts, finishes or fails. Each callback scans the adapter's
 * items and calls notifyItemChanged for every row whose app has the given package name. bindHolder
 * then recomputes the download button from AppDownloadService's state.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.text.TextUtils;

import com.ixvilin.download.DownloadReceiver;

class DownloadStateReceiver extends DownloadReceiver {
    final AdsListAdapter adapter;

    DownloadStateReceiver(AdsListAdapter adapter) {
        this.adapter = adapter;
    }

    private void notifyItemForPackage(String packageName) {
        int size = adapter.items.size();
        for (int i = 0; i < size; ++i) {
            AdsItem item = adapter.items.get(i);
            AdItem info = item.appInfo;
            // There is no break, so duplicate rows for one package are all refreshed;
            // TextUtils.equals also treats two nulls as equal.
            if (info != null && TextUtils.equals(info.packageName, packageName)) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void onDownloadStart(String packageName) {
        notifyItemForPackage(packageName);
    }

    @Override
    protected void onDownloadFinish(String packageName, String path) {
        notifyItemForPackage(packageName);
    }

    @Override
    protected void onDownloadFail(String packageName) {
        notifyItemForPackage(packageName);
    }
}
