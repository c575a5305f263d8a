package com.brarofen.p4.download;

import android.content.Intent;

import com.brarofen.p4.PhoenixApplication;

/**
 * Shares a download: its title and address, through the system's share chooser.
 */
final class ShareContainerClickAction implements Runnable {

  private final DownloadManager manager;
  private final DownloadInfo info;

  ShareContainerClickAction(DownloadManager manager, DownloadInfo info) {
    this.manager = manager;
    this.info = info;
  }

  @Override
  public final void run() {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("text/plain");
    send.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
    send.putExtra(Intent.EXTRA_TEXT, info.getTitle() + " " + info.getUrl());
    Intent chooser = Intent.createChooser(send, info.getTitle());
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PhoenixApplication.getAppContext().startActivity(chooser);
  }
}
