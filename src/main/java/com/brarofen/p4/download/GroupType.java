/*
 * Names the kinds of download groups and builds the matching DownloadInfoGroup from a list of
 * member infos. A game data packet group pairs an app download with a data packet. A video group
 * collects video downloads around a web cache download.
 */
package com.brarofen.p4.download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum GroupType
{
  /**
   * Stored in the download_group table by name and read back with valueOf. Renaming a constant
   * makes valueOf throw for existing rows.
   */
  GAME_DATA_PACKET, VIDEO_GROUP;

  // pairs the last app download with the last data packet download
  private static DataPacketInfoGroup generateDataPacketInfo(List<DownloadInfo> infos)
  {
    // Returns null unless both kinds are present. With several of one kind, the last in list order
    // wins, e.g. [APP a, DATA_PACKET p, APP b] gives (b, p).
    DataPacketInfoGroup group = null;
    Object dataPacketInfo = null;
    Object appInfo = null;
    Iterator iterator = infos.iterator();
    while (iterator.hasNext())
    {
      DownloadInfo info = (DownloadInfo)iterator.next();
      if (info.getContentType() == DownloadInfo.ContentType.DATA_PACKET)
        dataPacketInfo = info;
      Object latestAppInfo = appInfo;
      if (info.getContentType() == DownloadInfo.ContentType.APP)
        latestAppInfo = info;
      appInfo = latestAppInfo;
    }
    if ((appInfo != null) && (dataPacketInfo != null))
      group = new DataPacketInfoGroup((DownloadInfo)appInfo, (DownloadInfo)dataPacketInfo);
    return group;
  }

  public static DownloadInfoGroup generateDownloadInfoGroup(GroupType type, List<DownloadInfo> infos)
  {
    DownloadInfoGroup group;
    switch (type)
    {
    case GAME_DATA_PACKET:
      group = generateDataPacketInfo(infos);
      break;
    case VIDEO_GROUP:
      group = generateVideoDownloadInfoGroup(infos);
      break;
    default:
      group = null;
      break;
    }
    return group;
  }

  /**
   * Never returns null. webCacheInfo stays null when no WEB_CACHE entry exists, videos keeps list
   * order, and other content types are ignored.
   */
  private static VideoInfoGroup generateVideoDownloadInfoGroup(List<DownloadInfo> infos)
  {
    ArrayList<DownloadInfo> videos = new ArrayList();
    Iterator iterator = infos.iterator();
    DownloadInfo webCacheInfo = null;
    while (iterator.hasNext())
    {
      DownloadInfo info = (DownloadInfo)iterator.next();
      if (info.getContentType() == DownloadInfo.ContentType.WEB_CACHE)
        webCacheInfo = info;
      if (info.getContentType() == DownloadInfo.ContentType.VIDEO)
        videos.add(info);
    }
    return new VideoInfoGroup(webCacheInfo, videos);
  }

  public static boolean isContainedWebCacheDownloadInfo(List<DownloadInfo> infos)
  {
    Iterator iterator = infos.iterator();
    while (iterator.hasNext())
    {
      if (((DownloadInfo)iterator.next()).getContentType() == DownloadInfo.ContentType.WEB_CACHE)
        return true;
    }
    return false;
  }
}
