/*
 * Click handler for ad rows. It logs a download ClickEvent, copies the bound AdItem into a
 * DownloadInfo and starts AppDownloadService with the download action. It then disables the button
 * at once and, 500 ms later, rebinds the row through DelayedNotifyRunnable so bindHolder can show
 * the running state.
 */
package com.ixvilin.app.ui.view.ads_list_view;

import android.content.Intent;
import android.view.View;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class DownloadClickListener implements View.OnClickListener {
    final AdsAdapter adapter;
    final AdsViewHolder holder;

    DownloadClickListener(AdsAdapter adapter, AdsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AdItem item = holder.boundItem;
        // boundItem is set only in bindHolder, so a holder tapped before an ad was bound does
        // nothing.
        if (item == null) return;
        new ClickEvent()
                .setCardIdentity(item.packageName)
                .setTitle(item.title)
                .setIndex(adapter.getAdIndex(holder.getAdapterPosition()))
                .setUrlFromView(holder.itemView)
                .setAction(ViewLogPackage.Action.DOWNLOAD)
                .setContentIdentity(item.packageName)
                .setElement(ViewLogPackage.Element.BUTTON)
                .report();
        final DownloadInfo task = new DownloadInfo();
        task.fileSize = item.size;
        task.downloadUrl = item.downloadUrl;
        task.md5 = item.md5;
        task.packageName = item.packageName;
        task.iconUrl = item.iconUrl;
        task.name = item.title;

        Intent intent = new Intent();
        intent.setClass(IxviLinApplication.getInstance(), AppDownloadService.class);
        final String downloadAction = "app.download.download";
        intent.setAction(downloadAction);
        intent.putExtra("task", task);
        IxviLinApplication.getInstance().startService(intent);
        // Disabled right away to block a second tap before the delayed rebind reads the service's
        // state.
        holder.titleView.setEnabled(false);
        v.postDelayed(new DelayedNotifyRunnable(DownloadClickListener.this), 500L);
    }
}
