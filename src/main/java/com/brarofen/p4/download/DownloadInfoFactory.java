package com.brarofen.p4.download;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadInfoFactory
{
  private static final String TAG = DownloadInfoFactory.class.getSimpleName();
  private static final Map<Long, GroupDownloadingInfo> downloadingInfoMap = new HashMap();

  private DownloadInfoFactory()
  {
  }

  public static DownloadInfo getDownloadInfo(com.brarofen.download.rpc.InnerDownloadInfo rpcDownloadInfo)
  {
    Long localLong = DownloadGroupInfoManager.getInstance().getGroupId(rpcDownloadInfo.id);
    if (localLong != null)
    {
      DownloadGroupInfoManager.GroupInfo localGroupInfo = DownloadGroupInfoManager.getInstance().getGroupInfo(localLong);
      List<DownloadInfo> localList = DownloadManager.getInstance().getDownloadInfos(localGroupInfo.attachedIds);
      if (!CollectionUtils.isEmpty(localList))
      {
        HashMap localHashMap = new HashMap();
        Iterator localIterator = localList.iterator();
        while (localIterator.hasNext())
        {
          DownloadInfo localDownloadInfo2 = (DownloadInfo)localIterator.next();
          localHashMap.put(Long.valueOf(localDownloadInfo2.getId()), localDownloadInfo2);
        }
        synchronized (downloadingInfoMap)
        {
          downloadingInfoMap.put(localLong, new GroupDownloadingInfo(localHashMap, localGroupInfo));
        }
      }
      else if (localGroupInfo.type == GroupType.VIDEO_GROUP)
      {
        localList = new ArrayList();
        DownloadInfo localDownloadInfoSingle = new DownloadInfoSingle(rpcDownloadInfo);
        if (localDownloadInfoSingle.getContentType() == DownloadInfo.ContentType.WEB_CACHE)
          localList.add(localDownloadInfoSingle);
      }
      // a video group is only usable once its web cache download is known
      if ((!CollectionUtils.isEmpty(localList)) && ((localGroupInfo.type != GroupType.VIDEO_GROUP) || (GroupType.isContainedWebCacheDownloadInfo(localList))))
      {
        DownloadInfoGroup localDownloadInfoGroup = GroupType.generateDownloadInfoGroup(localGroupInfo.type, localList);
        if (localDownloadInfoGroup != null)
        {
          DownloadInfo.Status localStatus = localDownloadInfoGroup.getStatus();
          if ((localStatus == DownloadInfo.Status.DELETED) || (localStatus == DownloadInfo.Status.SUCCESS) || (localStatus == DownloadInfo.Status.FAILED))
            downloadingInfoMap.remove(localLong);
          return localDownloadInfoGroup;
        }
      }
    }
    Log.d(TAG, "getDownloadInfoFromDatabase DownloadInfoSingle  type = " + rpcDownloadInfo.resourceType + " groupId = " + localLong);
    return new DownloadInfoSingle(rpcDownloadInfo);
  }

  public static DownloadInfo getDownloadInfoOrThrow(com.brarofen.download.rpc.InnerDownloadInfo rpcDownloadInfo)
    throws DownloadInfoFactory.DownloadInfoNotReadyException
  {
    Long localLong = DownloadGroupInfoManager.getInstance().getGroupId(rpcDownloadInfo.id);
    if (localLong != null)
    {
      DownloadGroupInfoManager.GroupInfo localGroupInfo = DownloadGroupInfoManager.getInstance().getGroupInfo(localLong);
      synchronized (downloadingInfoMap)
      {
        GroupDownloadingInfo localGroupDownloadingInfo1 = (GroupDownloadingInfo)downloadingInfoMap.get(localLong);
        if ((localGroupDownloadingInfo1 != null) && (!localGroupDownloadingInfo1.groupInfo.isComplete))
          return getDownloadInfo(rpcDownloadInfo);
        GroupDownloadingInfo localGroupDownloadingInfo2 = localGroupDownloadingInfo1;
        if (localGroupDownloadingInfo2 == null)
          localGroupDownloadingInfo2 = new GroupDownloadingInfo(new HashMap(), localGroupInfo);
        localGroupDownloadingInfo2.downloadInfoMap.put(Long.valueOf(rpcDownloadInfo.id), new DownloadInfoSingle(rpcDownloadInfo));
        downloadingInfoMap.put(localLong, localGroupDownloadingInfo2);
        // wait until every attached download has reported in
        if (localGroupDownloadingInfo2.downloadInfoMap.values().size() != localGroupDownloadingInfo2.groupInfo.attachedIds.size())
          throw new DownloadInfoNotReadyException("download info note ready");
        DownloadInfoGroup localDownloadInfoGroup = GroupType.generateDownloadInfoGroup(localGroupInfo.type, new ArrayList(localGroupDownloadingInfo2.downloadInfoMap.values()));
        if (localDownloadInfoGroup != null)
        {
          DownloadInfo.Status localStatus = localDownloadInfoGroup.getStatus();
          if ((localStatus == DownloadInfo.Status.DELETED) || (localStatus == DownloadInfo.Status.SUCCESS) || (localStatus == DownloadInfo.Status.FAILED))
            downloadingInfoMap.remove(localLong);
          return localDownloadInfoGroup;
        }
      }
    }
    return new DownloadInfoSingle(rpcDownloadInfo);
  }

  public static class DownloadInfoNotReadyException extends Exception
  {
    private DownloadInfoNotReadyException(String paramString)
    {
      super(paramString);
    }
  }

  private static class GroupDownloadingInfo
    implements Serializable
  {
    private static final long serialVersionUID = 1711589550220221998L;
    public Map<Long, DownloadInfo> downloadInfoMap;
    public DownloadGroupInfoManager.GroupInfo groupInfo;

    private GroupDownloadingInfo(Map<Long, DownloadInfo> paramDownloadInfoMap, DownloadGroupInfoManager.GroupInfo paramGroupInfo)
    {
      this.downloadInfoMap = paramDownloadInfoMap;
      this.groupInfo = paramGroupInfo;
    }
  }
}
