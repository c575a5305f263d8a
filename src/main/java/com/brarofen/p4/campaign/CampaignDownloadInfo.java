package com.brarofen.p4.campaign;

import com.brarofen.p4.download.DownloadInfo;

/**
 * A download as the store's web pages read it (as JSON).
 */
public class CampaignDownloadInfo
{
  long id;
  String url;
  String title;
  String packageName;
  String status;
  String contentType;
  long downloadedBytes;
  long totalBytes;
  String filePath;

  public static CampaignDownloadInfo from(DownloadInfo info)
  {
    CampaignDownloadInfo campaignInfo = new CampaignDownloadInfo();
    campaignInfo.id = info.getId();
    campaignInfo.url = info.getUrl();
    campaignInfo.title = info.getTitle();
    campaignInfo.packageName = info.getPackageName();
    campaignInfo.status = info.getStatus() == null ? null : info.getStatus().name();
    campaignInfo.contentType = info.getContentType() == null ? null : info.getContentType().name();
    campaignInfo.downloadedBytes = info.getDownloadedBytes();
    campaignInfo.totalBytes = info.getTotalBytes();
    campaignInfo.filePath = info.getFilePath();
    return campaignInfo;
  }
}
