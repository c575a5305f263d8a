package com.brarofen.p4.download;

import android.app.IntentService;
import android.content.Intent;

public class RemoteDownloadService extends IntentService
{
  public RemoteDownloadService()
  {
    super(RemoteDownloadService.class.getSimpleName());
  }

  protected void onHandleIntent(Intent paramIntent)
  {
    if ("com.brarofen.download.remote".equals(paramIntent.getAction()))
    {
      DownloadRequest.DownloadRequestBuilder localDownloadRequestBuilder = DownloadRequest.newBuilder();
      localDownloadRequestBuilder.setUrl(paramIntent.getExtras().getString("download_url")).setContentType(DownloadInfo.ContentType.valueOf(paramIntent.getExtras().getString("content_type"))).setIdentity(paramIntent.getExtras().getString("identity")).setIconUrl(paramIntent.getExtras().getString("icon_url")).setName(paramIntent.getExtras().getString("name"));
      new com.brarofen.p4.download.task.DownloadTask(localDownloadRequestBuilder.build()).execute();
    }
  }
}
