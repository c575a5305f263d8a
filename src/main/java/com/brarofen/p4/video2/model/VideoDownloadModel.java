/*
 * One downloadable rendition of an episode: a provider, a sharpness, a size, a direct url and
 * accelerated urls, tagged private or common. The main constructor fills it from one sharpness
 * entry of a VideoEpisodeInfo and looks up the provider in VideoProviderManager for its suffix
 * settings. The second constructor builds a plain NORMAL-sharpness entry from a bare url and size.
 * Every instance carries both the older VideoEpisodeModel and the converted episode model for the
 * same episode.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.entities.video.VideoEpisodeInfo.DownloadUrlInfo;
import com.brarofen.entities.video.VideoEpisodeInfo.SharpnessDownloadInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.nirvana.model.converter.EpisodeModelConverter;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.model.VideoSharpness;
import com.brarofen.p4.video2.local.LocalVideoType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

public class VideoDownloadModel implements BaseModel, Serializable {

  private static final long serialVersionUID = -3411039090760577373L;
  @Deprecated
  public final VideoEpisodeModel episodeModel;
  public final Model episodeModelV2;
  public final int promoteType;
  public final String providerName;
  public final boolean needChangeSuffix;
  public final String privateSuffix;
  public final String sharpnessName;
  public final VideoSharpness videoSharpness;
  public final long size;
  public final String url;
  public final String accelUrl;
  public final List<String> accelUrls = new ArrayList<String>();
  public final LocalVideoType localVideoType;

  public VideoDownloadModel(VideoEpisodeInfo videoEpisodeInfo, String providerName, int promotType, String sharpness, SharpnessDownloadInfo info,
                            LocalVideoType localVideoType) {
    this.episodeModel = new VideoEpisodeModel(videoEpisodeInfo);
    this.episodeModelV2 = EpisodeModelConverter.convert(videoEpisodeInfo);
    this.localVideoType = localVideoType;
    this.promoteType = promotType;
    this.providerName = providerName;
    this.sharpnessName = info.sharpnessName;
    // The sharpness key is mapped to a VideoSharpness enum value, while sharpnessName comes from
    // info's own sharpnessName field.
    this.videoSharpness = VideoSharpness.getVideoSharpness(sharpness);
    this.size = info.size;
    this.accelUrl = info.accelUrl;
    this.url = info.url;
    ProviderInfo providerInfo = VideoProviderManager.getInstance().getProvider(providerName);
    // A provider unknown to the manager gets no suffix change and a null private suffix.
    this.needChangeSuffix = (providerInfo != null) ? providerInfo.isNeedChangeSuffix() : false;
    this.privateSuffix = (providerInfo != null) ? providerInfo.getPrivateSuffix() : null;

    // Accelerated urls of all sharpnesses, the one matching this sharpness first
    if (videoEpisodeInfo != null && videoEpisodeInfo.getPrivateDownloadUrls() != null && !videoEpisodeInfo.getPrivateDownloadUrls().isEmpty()) {
      // Accelerated urls are gathered from every provider's entries, not only this model's
      // provider. An entry with a matching sharpness is inserted at index 0, so the last match
      // ends up first. Example: entries HD, SD, then another provider's HD, with this model at HD,
      // give the second HD, then the first HD, then SD.
      for (DownloadUrlInfo downloadUrlInfo : videoEpisodeInfo.getPrivateDownloadUrls()) {
        // Null infos, null or empty sharpness maps, and null keys or values are skipped.
        if (downloadUrlInfo == null || downloadUrlInfo.getSharpness() == null || downloadUrlInfo.getSharpness().isEmpty()) continue;
        for (Entry<String, SharpnessDownloadInfo> entry : downloadUrlInfo.getSharpness().entrySet()) {
          if (entry == null || entry.getKey() == null || entry.getValue() == null) continue;
          if (VideoSharpness.getVideoSharpness(entry.getKey()) == this.videoSharpness) {
            accelUrls.add(0, entry.getValue().accelUrl);
          } else {
            accelUrls.add(entry.getValue().accelUrl);
          }
        }
      }
    } else if (videoEpisodeInfo != null && videoEpisodeInfo.getDownloadUrls() != null && !videoEpisodeInfo.getDownloadUrls().isEmpty()) {
      // Common entries are used only when the private list is null or empty, never combined with
      // private ones.
      for (DownloadUrlInfo downloadUrlInfo : videoEpisodeInfo.getDownloadUrls()) {
        if (downloadUrlInfo == null || downloadUrlInfo.getSharpness() == null || downloadUrlInfo.getSharpness().isEmpty()) continue;
        for (Entry<String, SharpnessDownloadInfo> entry : downloadUrlInfo.getSharpness().entrySet()) {
          if (entry == null || entry.getKey() == null || entry.getValue() == null) continue;
          if (VideoSharpness.getVideoSharpness(entry.getKey()) == this.videoSharpness) {
            accelUrls.add(0, entry.getValue().accelUrl);
          } else {
            accelUrls.add(entry.getValue().accelUrl);
          }
        }
      }
    }
  }

  /**
   * Builds an entry with fixed NORMAL sharpness and no accelerated url. accelUrls stays empty, and
   * no provider lookup is made, so both suffix fields are off.
   */
  public VideoDownloadModel(VideoEpisodeInfo videoEpisodeInfo, String providerName, int promotType, String url, LocalVideoType localVideoType, long size) {
    this.episodeModel = new VideoEpisodeModel(videoEpisodeInfo);
    this.providerName = providerName;
    this.promoteType = promotType;
    this.url = url;
    this.localVideoType = localVideoType;
    this.size = size;
    this.sharpnessName = VideoSharpness.NORMAL.name();
    this.videoSharpness = VideoSharpness.NORMAL;
    this.episodeModelV2 = EpisodeModelConverter.convert(videoEpisodeInfo);
    this.accelUrl = null;
    this.needChangeSuffix = false;
    this.privateSuffix = null;
  }
}
