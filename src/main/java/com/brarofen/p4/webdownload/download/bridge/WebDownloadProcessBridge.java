package com.brarofen.p4.webdownload.download.bridge;

import android.content.Context;
import android.content.Intent;

import com.brarofen.download.listener.DownloadProcessListener;
import com.brarofen.download.rpc.DownloadConstants;
import com.brarofen.download.rpc.InnerDownloadInfo;

/**
 * Tells the web-download process about the downloads of web caches made in the store's process:
 * each status change is broadcast with ACTION_STATUS inside the app.
 */
public final class WebDownloadProcessBridge implements DownloadProcessListener {

  public static final String ACTION_STATUS = "com.brarofen.p4.webdownload.DOWNLOAD_STATUS";
  public static final String EXTRA_ID = "download_id";
  public static final String EXTRA_IDENTITY = "identity";
  public static final String EXTRA_STATUS = "status";

  private static WebDownloadProcessBridge instance;

  private final Context context;

  private WebDownloadProcessBridge(Context context) {
    this.context = context;
  }

  public static synchronized WebDownloadProcessBridge getInstance(Context context) {
    if (instance == null) {
      instance = new WebDownloadProcessBridge(context);
    }
    return instance;
  }

  @Override
  public final void onStatusChanged(InnerDownloadInfo info) {
    if (info.resourceType != DownloadConstants.ResourceType.WEB_CACHE) {
      return;
    }
    Intent intent = new Intent(ACTION_STATUS);
    intent.setPackage(context.getPackageName());
    intent.putExtra(EXTRA_ID, info.id);
    intent.putExtra(EXTRA_IDENTITY, info.identity);
    intent.putExtra(EXTRA_STATUS, info.getStatus());
    context.sendBroadcast(intent);
  }
}
