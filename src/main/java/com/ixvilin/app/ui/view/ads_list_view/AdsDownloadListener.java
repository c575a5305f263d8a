/*
 * Download receiver that rebinds every ad row whose package matches a download start, finish or
 * failure, so bindHolder redraws the button from the new state. It finds rows through
 * toAdapterPosition and changes no data itself.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.text.TextUtils;

import com.ixvilin.download.DownloadReceiver;

class AdsDownloadListener extends DownloadReceiver {

    final AdsAdapter adapter;

    AdsDownloadListener(AdsAdapter adapter) {
        this.adapter = adapter;
    }

    private void notifyItemForPackage(String packageName) {
        // Every matching ad is notified, not only the first.
        for (int i = 0, len = adapter.ads.size(); i < len; i++) {
            if (TextUtils.equals(adapter.ads.get(i).packageName, packageName)) {
                adapter.notifyItemChanged(adapter.toAdapterPosition(i));
            }
        }
    }

    @Override
    protected void onDownloadStart(String packageName) {
        notifyItemForPackage(packageName);
    }

    @Override
    protected void onDownloadFinish(String packageName, String filepath) {
        notifyItemForPackage(packageName);
    }

    @Override
    protected void onDownloadFail(String packageName) {
        notifyItemForPackage(packageName);
    }
}
