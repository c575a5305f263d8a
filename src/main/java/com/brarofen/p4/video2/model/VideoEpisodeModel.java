/*
 * Flattens one video episode into immutable fields plus four sets of source names. The
 * VideoEpisodeInfo constructor builds the sets by filtering the episode's download urls, private
 * download urls and play infos. For each provider it asks VideoProviderManager whether that
 * provider uses common download urls. The two derived no-flags are then true when the episode's
 * own flag says so or when the matching set ended up empty. The id-only constructor leaves every
 * set empty and every flag false, and the deprecated Model constructor copies flags and three sets
 * from the model's video details.
 */
package com.brarofen.p4.video2.model;

import android.text.TextUtils;

import com.brarofen.entities.video.PlayInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class VideoEpisodeModel implements BaseModel, Serializable {

  private static final long serialVersionUID = -5916758618861932289L;

  /**
   * Set only by the VideoEpisodeInfo constructor and null after the other two.
   */
  public VideoEpisodeInfo originVideoEpisodeInfo;

  public final boolean noPrivateDownloadUrls;
  public final Set<String> privateDownloadSourceSet = new HashSet<String>();

  public final long episodeId;
  /**
   * Decimal text of episodeId in every constructor, e.g. 42 gives "42".
   */
  public final String downloadIdentity;
  public final long episodeDate;
  public final int episodeNum;
  public final String episodeTitle;

  public final boolean noDownloadUrls;
  public final Set<String> commonDownloadSourceSet = new HashSet<String>();

  public final boolean noPlayInfos;
  public final Set<String> playSourceSet = new HashSet<String>();

  public final boolean noPlayExpDownloadUrls;
  public final Set<String> playExpDownloadSourceSet = new HashSet<String>();

  /**
   * Placeholder holding only the id: date and number are 0, the title is null, all no-flags are
   * false and all sets are empty.
   */
  public VideoEpisodeModel(long episodeId) {
    this.noPrivateDownloadUrls = false;
    this.noPlayInfos = false;
    this.episodeId = episodeId;
    this.downloadIdentity = String.valueOf(episodeId);
    this.episodeDate = 0;
    this.episodeNum = 0;
    this.episodeTitle = null;
    this.noPlayExpDownloadUrls = false;
    this.noDownloadUrls = false;
  }

  public VideoEpisodeModel(VideoEpisodeInfo videoEpisodeInfo) {

    this.originVideoEpisodeInfo = videoEpisodeInfo;

    this.noPrivateDownloadUrls = originVideoEpisodeInfo.isNoPrivateDownloadUrls();
    this.noPlayInfos = originVideoEpisodeInfo.isNoPlayInfos();

    this.episodeId = videoEpisodeInfo.getId();
    this.downloadIdentity = String.valueOf(episodeId);
    this.episodeDate = videoEpisodeInfo.getEpisodeDate();
    this.episodeNum = videoEpisodeInfo.getEpisodeNum();
    this.episodeTitle = videoEpisodeInfo.getTitle();

    // Providers whose download urls are shared (common) ones
    if (!videoEpisodeInfo.isNoDownloadUrls() && videoEpisodeInfo.getDownloadUrls() != null
        && !videoEpisodeInfo.getDownloadUrls().isEmpty()) {
      for (VideoEpisodeInfo.DownloadUrlInfo downloadUrlInfo : videoEpisodeInfo.getDownloadUrls()) {
        if (downloadUrlInfo != null && downloadUrlInfo.getProviderName() != null) {
          ProviderInfo providerInfo =
              VideoProviderManager.getInstance().getProvider(downloadUrlInfo.getProviderName());
          // A provider counts only if VideoProviderManager knows its name and it uses common
          // download urls, so unknown providers are dropped; urls from provider A (common) and B
          // (not common) leave the set as {A}.
          if (providerInfo != null && providerInfo.isUseCommonDownloadUrls()) {
            commonDownloadSourceSet.add(downloadUrlInfo.getProviderName());
          }
        }
      }
    }
    // True when the episode reports no download urls or when no common-url provider survived the
    // filter, so with only provider B above it is true even though urls exist.
    this.noDownloadUrls = originVideoEpisodeInfo.isNoDownloadUrls() || commonDownloadSourceSet.isEmpty();

    if (!videoEpisodeInfo.isNoPrivateDownloadUrls() && videoEpisodeInfo.getPrivateDownloadUrls() != null
        && !videoEpisodeInfo.getPrivateDownloadUrls().isEmpty()) {
      for (VideoEpisodeInfo.DownloadUrlInfo downloadUrlInfo : videoEpisodeInfo.getPrivateDownloadUrls()) {
        if (downloadUrlInfo != null && downloadUrlInfo.getProviderName() != null) {
          // Private sources are taken by provider name with no provider lookup.
          privateDownloadSourceSet.add(downloadUrlInfo.getProviderName());
        }
      }
    }

    if (!videoEpisodeInfo.isNoPlayInfos() && videoEpisodeInfo.getPlayInfo() != null
        && !videoEpisodeInfo.getPlayInfo().isEmpty()) {
      for (PlayInfo episodePlayInfo : videoEpisodeInfo.getPlayInfo()) {
        if (episodePlayInfo != null && episodePlayInfo.getTitle() != null) {
          // Play sources are play-info titles, with null titles skipped and duplicates merged by
          // the set.
          playSourceSet.add(episodePlayInfo.getTitle());
        }
      }
    }

    // Play sources usable for download by providers without common download urls
    if (!videoEpisodeInfo.isNoPlayInfos() && videoEpisodeInfo.getPlayInfo() != null
        && !videoEpisodeInfo.getPlayInfo().isEmpty()) {
      for (PlayInfo episodePlayInfo : videoEpisodeInfo.getPlayInfo()) {
        if (episodePlayInfo != null) {
          ProviderInfo providerInfo =
              VideoProviderManager.getInstance().getProvider(episodePlayInfo.getTitle());
          // The inverse of the common-url check: a play info qualifies only with a non-empty title
          // and url and a known provider that does not use common download urls.
          if (!TextUtils.isEmpty(episodePlayInfo.getTitle())
              && !TextUtils.isEmpty(episodePlayInfo.getUrl()) && providerInfo != null
              && !providerInfo.isUseCommonDownloadUrls()) {
            playExpDownloadSourceSet.add(episodePlayInfo.getTitle());
          }
        }
      }
    }
    // Same rule as noDownloadUrls, applied to the play-derived set.
    this.noPlayExpDownloadUrls =
        originVideoEpisodeInfo.isNoPlayExpDownloadUrls() || playExpDownloadSourceSet.isEmpty();
  }

  /**
   * Copies the flags and the common, private and play source sets from model.details.video, while
   * playExpDownloadSourceSet stays empty and originVideoEpisodeInfo stays null.
   */
  @Deprecated
  public VideoEpisodeModel(Model model) {
    this.noPrivateDownloadUrls = model.details.video.noPrivateDownloadUrls;
    this.noDownloadUrls = model.details.video.noDownloadUrls;
    this.noPlayInfos = model.details.video.noPlayInfos;
    this.noPlayExpDownloadUrls = model.details.video.noPlayExpDownloadUrls;

    this.episodeId = model.id;
    this.downloadIdentity = String.valueOf(episodeId);
    this.episodeDate = model.details.video.episodeDate;
    this.episodeNum = model.details.video.episodeNum;
    this.episodeTitle = model.title;

    this.commonDownloadSourceSet.addAll(model.details.video.commonDownloadSourceSet);
    this.privateDownloadSourceSet.addAll(model.details.video.privateDownloadSourceSet);
    this.playSourceSet.addAll(model.details.video.playSourceSet);
  }

}
