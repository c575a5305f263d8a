package com.brarofen.p4.webdownload.download.bridge;

import android.content.Context;

import com.brarofen.download.listener.DownloadProcessListener;
import com.brarofen.download.rpc.DownloadConstants;
import com.brarofen.download.rpc.InnerDownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last status of each video and web-cache download by identity, for the web-download
 * code's questions.
 */
public final class WebDownloadStatusBridge implements DownloadProcessListener {

  private static WebDownloadStatusBridge instance;

  private final Context context;
  private final Map<String, Integer> statuses = new ConcurrentHashMap<String, Integer>();

  private WebDownloadStatusBridge(Context context) {
    this.context = context;
  }

  public static synchronized WebDownloadStatusBridge getInstance(Context context) {
    if (instance == null) {
      instance = new WebDownloadStatusBridge(context);
    }
    return instance;
  }

  @Override
  public final void onStatusChanged(InnerDownloadInfo info) {
    if (info.identity != null && (info.resourceType == DownloadConstants.ResourceType.WEB_CACHE
        || info.resourceType == DownloadConstants.ResourceType.VIDEO)) {
      statuses.put(info.identity, info.getStatus());
    }
  }

  /**
   * The last status code seen for the identity, or -1.
   */
  public final int getStatus(String identity) {
    Integer status = statuses.get(identity);
    return status == null ? -1 : status;
  }
}
