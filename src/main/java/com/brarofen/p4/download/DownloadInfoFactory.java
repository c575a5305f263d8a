/*
 * Turns an RPC download record into the DownloadInfo that callers see. That is either a single
 * download, or a DownloadInfoGroup built by GroupType when the record's id is attached to a stored
 * group. Group lookups go through DownloadGroupInfoManager. A shared static map keyed by group id
 * holds the member infos collected for groups in progress, and an entry is dropped once its group
 * reaches DELETED, SUCCESS or FAILED. getDownloadInfoOrThrow gathers members one call at a time
 * and throws until all attached ids have arrived.
 */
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
  /**
   * Shared by both factory methods. Maps a group id to the member infos gathered so far and the
   * group record they belong to.
   */
  private static final Map<Long, GroupDownloadingInfo> downloadingInfoMap = new HashMap();

  private DownloadInfoFactory()
  {
  }

  /**
   * For a grouped id, fetches all attached downloads from DownloadManager and builds the group
   * view from them. If none are returned, a video group falls back to the incoming record alone,
   * but only when it is a web cache download. Every other outcome, including a null group from
   * GroupType, yields a DownloadInfoSingle.
   */
  public static DownloadInfo getDownloadInfo(com.brarofen.download.rpc.InnerDownloadInfo rpcDownloadInfo)
  {
    Long groupId = DownloadGroupInfoManager.getInstance().getGroupId(rpcDownloadInfo.id);
    if (groupId != null)
    {
      DownloadGroupInfoManager.GroupInfo groupInfo = DownloadGroupInfoManager.getInstance().getGroupInfo(groupId);
      List<DownloadInfo> infos = DownloadManager.getInstance().getDownloadInfos(groupInfo.attachedIds);
      if (!CollectionUtils.isEmpty(infos))
      {
        HashMap infoMap = new HashMap();
        Iterator iterator = infos.iterator();
        while (iterator.hasNext())
        {
          DownloadInfo info = (DownloadInfo)iterator.next();
          infoMap.put(Long.valueOf(info.getId()), info);
        }
        synchronized (downloadingInfoMap)
        {
          // Replaces any entry gathered by getDownloadInfoOrThrow with the full set just fetched.
          downloadingInfoMap.put(groupId, new GroupDownloadingInfo(infoMap, groupInfo));
        }
      }
      else if (groupInfo.type == GroupType.VIDEO_GROUP)
      {
        infos = new ArrayList();
        DownloadInfo singleInfo = new DownloadInfoSingle(rpcDownloadInfo);
        // Example: a VIDEO_GROUP with nothing fetched and an incoming VIDEO record leaves infos
        // empty, so the check below fails and a single info is returned.
        if (singleInfo.getContentType() == DownloadInfo.ContentType.WEB_CACHE)
          infos.add(singleInfo);
      }
      // a video group is only usable once its web cache download is known
      if ((!CollectionUtils.isEmpty(infos)) && ((groupInfo.type != GroupType.VIDEO_GROUP) || (GroupType.isContainedWebCacheDownloadInfo(infos))))
      {
        DownloadInfoGroup infoGroup = GroupType.generateDownloadInfoGroup(groupInfo.type, infos);
        if (infoGroup != null)
        {
          DownloadInfo.Status status = infoGroup.getStatus();
          // Terminal states clear the cached entry, so a later call for the same group starts
          // over.
          if ((status == DownloadInfo.Status.DELETED) || (status == DownloadInfo.Status.SUCCESS) || (status == DownloadInfo.Status.FAILED))
            downloadingInfoMap.remove(groupId);
          return infoGroup;
        }
      }
    }
    Log.d(TAG, "getDownloadInfoFromDatabase DownloadInfoSingle  type = " + rpcDownloadInfo.resourceType + " groupId = " + groupId);
    return new DownloadInfoSingle(rpcDownloadInfo);
  }

  /**
   * For callers that need a whole group. Each call adds the incoming record to its group's entry
   * as a single info, and once the entry holds as many infos as the group has attached ids, the
   * group view is built. Records outside any group come back as a single info.
   */
  public static DownloadInfo getDownloadInfoOrThrow(com.brarofen.download.rpc.InnerDownloadInfo rpcDownloadInfo)
    throws DownloadInfoFactory.DownloadInfoNotReadyException
  {
    Long groupId = DownloadGroupInfoManager.getInstance().getGroupId(rpcDownloadInfo.id);
    if (groupId != null)
    {
      DownloadGroupInfoManager.GroupInfo groupInfo = DownloadGroupInfoManager.getInstance().getGroupInfo(groupId);
      synchronized (downloadingInfoMap)
      {
        GroupDownloadingInfo existingInfo = downloadingInfoMap.get(groupId);
        // An existing entry whose stored group is not complete is handed to the fetching path
        // instead of being added to.
        if ((existingInfo != null) && (!existingInfo.groupInfo.isComplete))
          return getDownloadInfo(rpcDownloadInfo);
        GroupDownloadingInfo downloadingInfo = existingInfo;
        if (downloadingInfo == null)
          downloadingInfo = new GroupDownloadingInfo(new HashMap(), groupInfo);
        downloadingInfo.downloadInfoMap.put(Long.valueOf(rpcDownloadInfo.id), new DownloadInfoSingle(rpcDownloadInfo));
        downloadingInfoMap.put(groupId, downloadingInfo);
        // wait until every attached download has reported in
        if (downloadingInfo.downloadInfoMap.values().size() != downloadingInfo.groupInfo.attachedIds.size())
          throw new DownloadInfoNotReadyException("download info note ready");
        // Example: with attached ids [12, 34], the call for 12 stores one info and throws, and the
        // call for 34 makes two of two and builds the group. The member map is keyed by download
        // id, so a repeated call for 12 replaces its info rather than counting twice.
        DownloadInfoGroup infoGroup = GroupType.generateDownloadInfoGroup(groupInfo.type, new ArrayList(downloadingInfo.downloadInfoMap.values()));
        if (infoGroup != null)
        {
          DownloadInfo.Status status = infoGroup.getStatus();
          if ((status == DownloadInfo.Status.DELETED) || (status == DownloadInfo.Status.SUCCESS) || (status == DownloadInfo.Status.FAILED))
            downloadingInfoMap.remove(groupId);
          return infoGroup;
        }
      }
    }
    return new DownloadInfoSingle(rpcDownloadInfo);
  }

  /**
   * Thrown while a group's members are still arriving. The private constructor means only this
   * factory creates it.
   */
  public static class DownloadInfoNotReadyException extends Exception
  {
    private DownloadInfoNotReadyException(String message)
    {
      super(message);
    }
  }

  /**
   * Mutable holder kept per group id in downloadingInfoMap. Its member map is keyed by download
   * id.
   */
  private static class GroupDownloadingInfo
    implements Serializable
  {
    private static final long serialVersionUID = 1711589550220221998L;
    public Map<Long, DownloadInfo> downloadInfoMap;
    public DownloadGroupInfoManager.GroupInfo groupInfo;

    private GroupDownloadingInfo(Map<Long, DownloadInfo> downloadInfoMap, DownloadGroupInfoManager.GroupInfo groupInfo)
    {
      this.downloadInfoMap = downloadInfoMap;
      this.groupInfo = groupInfo;
    }
  }
}
