package com.brarofen.p4.download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum GroupType
{
  GAME_DATA_PACKET, VIDEO_GROUP;

  // pairs the last app download with the last data packet download
  private static DataPacketInfoGroup generateDataPacketInfo(List<DownloadInfo> paramList)
  {
    DataPacketInfoGroup localDataPacketInfoGroup = null;
    Object localObject1 = null;
    Object localObject2 = null;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      DownloadInfo localDownloadInfo = (DownloadInfo)localIterator.next();
      if (localDownloadInfo.getContentType() == DownloadInfo.ContentType.DATA_PACKET)
        localObject1 = localDownloadInfo;
      Object localObject3 = localObject2;
      if (localDownloadInfo.getContentType() == DownloadInfo.ContentType.APP)
        localObject3 = localDownloadInfo;
      localObject2 = localObject3;
    }
    if ((localObject2 != null) && (localObject1 != null))
      localDataPacketInfoGroup = new DataPacketInfoGroup((DownloadInfo)localObject2, (DownloadInfo)localObject1);
    return localDataPacketInfoGroup;
  }

  public static DownloadInfoGroup generateDownloadInfoGroup(GroupType paramGroupType, List<DownloadInfo> paramList)
  {
    DownloadInfoGroup localObject;
    switch (paramGroupType)
    {
    case GAME_DATA_PACKET:
      localObject = generateDataPacketInfo(paramList);
      break;
    case VIDEO_GROUP:
      localObject = generateVideoDownloadInfoGroup(paramList);
      break;
    default:
      localObject = null;
      break;
    }
    return localObject;
  }

  private static VideoInfoGroup generateVideoDownloadInfoGroup(List<DownloadInfo> paramList)
  {
    ArrayList<DownloadInfo> localArrayList = new ArrayList();
    Iterator localIterator = paramList.iterator();
    DownloadInfo localObject1 = null;
    while (localIterator.hasNext())
    {
      DownloadInfo localObject2 = (DownloadInfo)localIterator.next();
      if (localObject2.getContentType() == DownloadInfo.ContentType.WEB_CACHE)
        localObject1 = localObject2;
      if (localObject2.getContentType() == DownloadInfo.ContentType.VIDEO)
        localArrayList.add(localObject2);
    }
    return new VideoInfoGroup(localObject1, localArrayList);
  }

  public static boolean isContainedWebCacheDownloadInfo(List<DownloadInfo> paramList)
  {
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      if (((DownloadInfo)localIterator.next()).getContentType() == DownloadInfo.ContentType.WEB_CACHE)
        return true;
    }
    return false;
  }
}
