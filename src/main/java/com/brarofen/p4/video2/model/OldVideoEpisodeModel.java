/*
 * Deprecated episode model flattened from a VideoEpisodeInfo for display and download. The
 * constructor copies the episode identity and the three no-URL flags. It collects provider names
 * from the common and private download lists, and titles from the play list, into sets. It then
 * builds the download and play model lists. When building the download list, each provider keeps
 * either its private or its common entries, chosen by the provider's preference in
 * VideoProviderManager, so no provider appears with both kinds.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.entities.video.PlayInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.entities.video.VideoEpisodeInfo.DownloadUrlInfo;
import com.brarofen.entities.video.VideoEpisodeInfo.SharpnessDownloadInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video2.local.LocalVideoType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

@Deprecated
public class OldVideoEpisodeModel implements BaseModel, Serializable {

  private static final long serialVersionUID = -4395565018921030711L;

  public final long episodeId;
  public final String downloadIdentity;
  public final long episodeDate;
  public final int episodeNum;
  public final String episodeTitle;
  public final List<VideoDownloadModel> downloadModelList;
  public final List<VideoPlayModel> playModelList;
  /**
   * Provider names seen in the private download list. Names are added even when their entries lack
   * usable sharpness data, so this set can hold names that never reach downloadModelList.
   */
  public final Set<String> privateDownloadSourceSet = new HashSet<String>();
  public final Set<String> commonDownloadSourceSet = new HashSet<String>();
  public final Set<String> playSourceSet = new HashSet<String>();
  public final boolean noPrivateDownloadUrls;
  public final boolean noDownloadUrls;
  public final boolean noPlayInfos;

  public OldVideoEpisodeModel(VideoEpisodeInfo videoEpisodeInfo) {
    noPrivateDownloadUrls = videoEpisodeInfo.isNoPrivateDownloadUrls();
    noDownloadUrls = videoEpisodeInfo.isNoDownloadUrls();
    noPlayInfos = videoEpisodeInfo.isNoPlayInfos();

    this.episodeId = videoEpisodeInfo.getId();
    // Episode id as a decimal string, e.g. 1024 becomes "1024".
    this.downloadIdentity = String.valueOf(episodeId);
    this.episodeDate = videoEpisodeInfo.getEpisodeDate();
    this.episodeNum = videoEpisodeInfo.getEpisodeNum();
    this.episodeTitle = videoEpisodeInfo.getTitle();
    // Each set stays empty when its no-URL flag is set or its list is null or empty. Null entries
    // and entries without a provider name or title are skipped, and repeated names collapse into
    // one set element.
    if (!videoEpisodeInfo.isNoDownloadUrls() && videoEpisodeInfo.getDownloadUrls() != null && !videoEpisodeInfo.getDownloadUrls().isEmpty()) {
      for (DownloadUrlInfo info : videoEpisodeInfo.getDownloadUrls()) {
        if (info == null || info.getProviderName() == null) continue;
        commonDownloadSourceSet.add(info.getProviderName());
      }
    }
    if (!videoEpisodeInfo.isNoPrivateDownloadUrls() && videoEpisodeInfo.getPrivateDownloadUrls() != null && !videoEpisodeInfo.getPrivateDownloadUrls().isEmpty()) {
      for (DownloadUrlInfo info : videoEpisodeInfo.getPrivateDownloadUrls()) {
        if (info == null || info.getProviderName() == null) continue;
        privateDownloadSourceSet.add(info.getProviderName());
      }
    }
    if (!videoEpisodeInfo.isNoPlayInfos() && videoEpisodeInfo.getPlayInfo() != null && !videoEpisodeInfo.getPlayInfo().isEmpty()) {
      for (PlayInfo playInfo : videoEpisodeInfo.getPlayInfo()) {
        if (playInfo == null || playInfo.getTitle() == null) continue;
        playSourceSet.add(playInfo.getTitle());
      }
    }
    // Both lists are built from the raw info, not from the sets filled above.
    downloadModelList = getDownloadModelList(videoEpisodeInfo);
    playModelList = getPlayModelList(videoEpisodeInfo);
  }

  /**
   * Turns every sharpness entry of every download url info into one VideoDownloadModel tagged
   * PRIVATE or COMMON, then keeps only one kind per provider. Entries missing a sharpness map,
   * provider name, key or value are dropped.
   */
  private List<VideoDownloadModel> getDownloadModelList(VideoEpisodeInfo videoEpisodeInfo) {
    List<VideoDownloadModel> resultsModelList = new ArrayList<VideoDownloadModel>();

    List<VideoDownloadModel> privateModelList = new ArrayList<VideoDownloadModel>();
    List<VideoDownloadModel> commonModelList = new ArrayList<VideoDownloadModel>();
    Set<String> privateSourceSet = new HashSet<String>();
    Set<String> commonSourceSet = new HashSet<String>();

    if (videoEpisodeInfo.getPrivateDownloadUrls() != null && !videoEpisodeInfo.getPrivateDownloadUrls().isEmpty()) {
      for (DownloadUrlInfo info : videoEpisodeInfo.getPrivateDownloadUrls()) {
        if (info == null || info.getSharpness() == null) continue;
        for (Entry<String, SharpnessDownloadInfo> entry : info.getSharpness().entrySet()) {
          if (info.getProviderName() == null || entry == null || entry.getKey() == null || entry.getValue() == null) continue;
          VideoDownloadModel model = new VideoDownloadModel(videoEpisodeInfo, info.getProviderName(), info.getPromotType(),
                                                            entry.getKey(), entry.getValue(), LocalVideoType.PRIVATE);
          privateModelList.add(model);
          privateSourceSet.add(info.getProviderName());
        }
      }
    }

    if (videoEpisodeInfo.getDownloadUrls() != null && !videoEpisodeInfo.getDownloadUrls().isEmpty()) {
      for (DownloadUrlInfo info : videoEpisodeInfo.getDownloadUrls()) {
        if (info == null || info.getSharpness() == null) continue;
        for (Entry<String, SharpnessDownloadInfo> entry : info.getSharpness().entrySet()) {
          if (info.getProviderName() == null || entry == null || entry.getKey() == null || entry.getValue() == null) continue;
          VideoDownloadModel model = new VideoDownloadModel(videoEpisodeInfo, info.getProviderName(), info.getPromotType(),
                                                            entry.getKey(), entry.getValue(), LocalVideoType.COMMON);
          commonModelList.add(model);
          commonSourceSet.add(info.getProviderName());
        }
      }
    }

    // For each provider keep either its private or its common sources, depending on its preference
    for (String providerName : new ArrayList<String>(privateSourceSet)) {
      // The loop walks a copy because privateSourceSet is modified inside it, and removing from
      // the set being iterated would throw ConcurrentModificationException. Example: provider A in
      // both lists and preferring private keeps only its private models. Provider B in both lists
      // without that preference keeps only its common models. Provider C, only in the private
      // list, keeps its private models whatever its preference. A provider unknown to the manager
      // counts as not preferring private, and providers only in the common list are never examined
      // and stay.
      ProviderInfo providerInfo = VideoProviderManager.getInstance().getProvider(providerName);
      if (providerInfo != null && providerInfo.isPreferPrivateDownloadSource()) {
        commonSourceSet.remove(providerName);
      } else if (commonSourceSet.contains(providerName)) {
        privateSourceSet.remove(providerName);
      }
    }

    // Private models come first in the result, each kind in the order its lists and sharpness maps
    // were iterated.
    for (VideoDownloadModel model : privateModelList) {
      if (privateSourceSet.contains(model.providerName)) resultsModelList.add(model);
    }

    for (VideoDownloadModel model : commonModelList) {
      if (commonSourceSet.contains(model.providerName)) resultsModelList.add(model);
    }

    return resultsModelList;
  }

  /**
   * One VideoPlayModel per element of the play info list, in list order; a null or empty list
   * yields an empty list.
   */
  private List<VideoPlayModel> getPlayModelList(VideoEpisodeInfo videoEpisodeInfo) {
    List<VideoPlayModel> ret = new ArrayList<VideoPlayModel>();
    List<PlayInfo> playInfos = videoEpisodeInfo.getPlayInfo();
    if (playInfos != null && !playInfos.isEmpty()) {
      for (PlayInfo playInfo : playInfos) {
        ret.add(new VideoPlayModel(playInfo));
      }
    }
    return ret;
  }
}
