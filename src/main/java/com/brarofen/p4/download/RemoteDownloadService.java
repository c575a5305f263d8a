/*
 * Starts a download from an intent with the remote action. It reads the url, content type name,
 * identity, icon url and name from the extras, builds a DownloadRequest and runs a DownloadTask.
 */
package com.brarofen.p4.download;

import android.app.IntentService;
import android.content.Intent;

public class RemoteDownloadService extends IntentService
{
  public RemoteDownloadService()
  {
    super(RemoteDownloadService.class.getSimpleName());
  }

  protected void onHandleIntent(Intent intent)
  {
    if ("com.brarofen.download.remote".equals(intent.getAction()))
    {
      DownloadRequest.DownloadRequestBuilder builder = DownloadRequest.newBuilder();
      // content_type must be the exact name of a DownloadInfo.ContentType constant, or valueOf
      // throws.
      builder.setUrl(intent.getExtras().getString("download_url")).setContentType(DownloadInfo.ContentType.valueOf(intent.getExtras().getString("content_type"))).setIdentity(intent.getExtras().getString("identity")).setIconUrl(intent.getExtras().getString("icon_url")).setName(intent.getExtras().getString("name"));
      new com.brarofen.p4.download.task.DownloadTask(builder.build()).execute();
    }
  }
}
