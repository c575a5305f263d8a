/*
 * Holds one video's descriptive metadata in final fields, filled by whichever constructor matches
 * the source at hand: a NetVideoInfo from the network, a bare id, a deprecated Model, a
 * DownloadInfo's extras, or a Feed. Only the NetVideoInfo constructor keeps the raw source object
 * and derives the two download flags by checking each named provider in VideoProviderManager. The
 * other constructors copy what their source offers and set everything else to null, zero or false.
 * Instances travel inside VideoPlayModelPack and VideoPlayRecordModel, and the latter stores them
 * in the database as JSON.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.entities.video.VideoCategory;
import com.brarofen.entities.video.VideoCover;
import com.brarofen.feed.FeedHelper;
import com.brarofen.feed.model.Feed;
import com.brarofen.feed.model.Link;
import com.brarofen.mvc.BaseModel;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;

import java.io.Serializable;
import java.util.List;

public class VideoMetaModel implements BaseModel, Serializable {

  /**
   * Kept fixed so that instances written with Java serialization stay readable; changing it makes
   * deserialization reject earlier streams.
   */
  private static final long serialVersionUID = 6323166623064195284L;

  /**
   * 视频的ID
   */
  public final long videoId;

  /**
   * 视频的标题
   */
  public final String videoTitle;

  /**
   * 视频的类型
   */
  public final VideoType videoType;

  /**
   * 视频的子类型
   */
  public final VideoSubType subType;

  /**
   * 视频的Cover小图Url
   */
  public final String smallCoverUrl;

  /**
   * 视频没有Download Urls
   */
  public final boolean noDownloadUrls;

  /**
   * 视频没有PlayInfo
   */
  public final boolean noPlayInfos;

  /**
   * 视频的Category(分类)
   */
  public final List<VideoCategory> videoCategories;

  /**
   * 视频没有播放失败时的下载链接
   */
  public final boolean noPlayExpDownloadUrls;

  /**
   * 视频的下载计数
   */
  public final long downloadCount;

  /**
   * 视频的总共集数
   */
  public final int totalEpisodesNum;

  /**
   * 默认播放集
   */
  public final VideoEpisodeModel defaultEpisode;

  /**
   * 视频的总共大小
   */
  public final long totalSize;

  /**
   * 视频提供商的名称
   */
  public final List<String> providerNames;

  /**
   * 分区推荐
   */
  public final String sectionRecommend;

  /**
   * 推荐
   */
  public final String recommend;

  /**
   * 视频的描述
   */
  public final String description;

  /**
   * 创建日期
   */
  public final long createdDate;

  /**
   * 视频没有私有的下载链接
   */
  public final boolean noPrivateDownloadUrls;

  /**
   * 视频的Cover大图Url
   */
  public final String largeCoverUrl;

  /**
   * 最新一集的集数
   */
  public final int latestEpisodeNum;

  /**
   * 最新一集的上线时间
   */
  public final long latestEpisodeDate;

  /**
   * 聚合URL
   */
  public final String subscribeUrl;

  /**
   * 聚合最后更新时间
   */
  public final long updatedDate;

  /**
   * 视频的原始数据
   */
  public NetVideoInfo originNetVideoInfo;

  /**
   * Main constructor; videoInfo must be non-null because its fields are read without a check, and
   * it is the only constructor that sets originNetVideoInfo.
   */
  public VideoMetaModel(NetVideoInfo videoInfo) {
    this.originNetVideoInfo = videoInfo;

    this.noPrivateDownloadUrls = videoInfo.noPrivateDownloadUrls;
    this.noPlayInfos = videoInfo.noPlayInfos;
    this.videoId = videoInfo.id;
    this.videoTitle = videoInfo.title;
    // The raw type and subType values are mapped through the enums' own lookup methods rather than
    // stored as received.
    this.videoType = VideoType.getVideoType(videoInfo.type);
    this.subType = VideoSubType.getVideoSubType(videoInfo.subType);
    // Without a cover object both cover URLs stay null instead of failing on the getters.
    if (videoInfo.cover != null) {
      this.largeCoverUrl = videoInfo.cover.getL();
      this.smallCoverUrl = videoInfo.cover.getS();
    } else {
      this.largeCoverUrl = null;
      this.smallCoverUrl = null;
    }
    this.videoCategories = videoInfo.categories;
    this.downloadCount = videoInfo.downloadCount;
    this.totalEpisodesNum = videoInfo.totalEpisodesNum;
    this.latestEpisodeNum = videoInfo.latestEpisodeNum;
    this.latestEpisodeDate = videoInfo.latestEpisodeDate;
    this.description = videoInfo.description;
    this.subscribeUrl = videoInfo.subscribeUrl;
    this.totalSize = videoInfo.totalSize;
    this.sectionRecommend = videoInfo.section_recommend;
    this.recommend = videoInfo.recommend;
    this.providerNames = videoInfo.providerNames;

    // Each flag starts true and is cleared by any known provider of the matching kind:
    // useCommonDownloadUrls by a provider whose isUseCommonDownloadUrls() is true,
    // partCommonDownloadUrls by one whose value is false.
    boolean useCommonDownloadUrls = true; // 没有已知播放源使用通用下载链接时保持true
    boolean partCommonDownloadUrls = true; // 没有已知播放源不使用通用下载链接时保持true
    // With null or empty providerNames the loop is skipped, so both flags stay true.
    if (!CollectionUtils.isEmpty(providerNames)) {
      for (String providerName : providerNames) {
        // A name that VideoProviderManager does not resolve yields null and leaves both flags
        // unchanged.
        ProviderInfo provider = VideoProviderManager.getInstance().getProvider(providerName);
        if (provider != null && provider.isUseCommonDownloadUrls()) {
          useCommonDownloadUrls = false;
        }
        if (provider != null && !provider.isUseCommonDownloadUrls()) {
          partCommonDownloadUrls = false;
        }
      }
    }
    // noDownloadUrls is forced true unless a known provider uses the common download URLs, and
    // noPlayExpDownloadUrls is forced true unless a known provider does not; the server's own
    // flags can still set either. Example: providers a (known, common true) and b (unknown) give
    // useCommon false and partCommon true, so noDownloadUrls equals the server value while
    // noPlayExpDownloadUrls is true.
    this.noDownloadUrls = videoInfo.noDownloadUrls || useCommonDownloadUrls;
    this.noPlayExpDownloadUrls = videoInfo.noPlayExpDownloadUrls || partCommonDownloadUrls;

    this.createdDate = videoInfo.createdDate;
    this.updatedDate = videoInfo.updatedDate;

    // Only the first episode in the list becomes the default; a null or empty list, or a null
    // first entry, leaves defaultEpisode null.
    if (videoInfo.videoEpisodes != null && !videoInfo.videoEpisodes.isEmpty()
        && videoInfo.videoEpisodes.get(0) != null) {
      this.defaultEpisode = new VideoEpisodeModel(videoInfo.videoEpisodes.get(0));
    } else {
      defaultEpisode = null;
    }
  }

  /**
   * Builds a placeholder that carries only the id; the type defaults to TV, and every other field
   * is null, zero or false, so callers must not expect cover, title or episode data.
   */
  public VideoMetaModel(long videoId) {
    this.videoId = videoId;
    this.videoTitle = null;
    this.videoType = VideoType.TV;
    this.subType = null;
    this.smallCoverUrl = null;
    this.noDownloadUrls = false;
    this.noPlayInfos = false;
    this.videoCategories = null;
    this.noPlayExpDownloadUrls = false;
    this.downloadCount = 0;
    this.totalEpisodesNum = 0;
    this.defaultEpisode = null;
    this.totalSize = 0;
    this.providerNames = null;
    this.sectionRecommend = null;
    this.recommend = null;
    this.description = null;
    this.createdDate = 0;
    this.noPrivateDownloadUrls = false;
    this.largeCoverUrl = null;
    this.latestEpisodeNum = 0;
    this.latestEpisodeDate = 0;
    this.subscribeUrl = null;
    this.updatedDate = 0;
  }

  /**
   * Copies from videoInfo.details.video without null checks, so details and video must both be
   * present; originNetVideoInfo stays null here.
   */
  @Deprecated
  public VideoMetaModel(Model videoInfo) {
    this.noPrivateDownloadUrls = videoInfo.details.video.noPrivateDownloadUrls;
    this.noDownloadUrls = videoInfo.details.video.noDownloadUrls;
    this.noPlayInfos = videoInfo.details.video.noPlayInfos;
    this.noPlayExpDownloadUrls = videoInfo.details.video.noPlayExpDownloadUrls;
    this.videoId = videoInfo.id;
    this.videoTitle = videoInfo.title;
    this.videoType = videoInfo.details.video.videoType;
    this.subType = videoInfo.details.video.subType;
    // The small and large icons are checked separately, so either cover URL can be null while the
    // other is set.
    if (videoInfo.icon != null) {
      this.smallCoverUrl = videoInfo.icon.imageUri;
    } else {
      smallCoverUrl = null;
    }
    if (videoInfo.largeIcon != null) {
      this.largeCoverUrl = videoInfo.largeIcon.imageUri;
    } else {
      largeCoverUrl = null;
    }
    this.videoCategories = videoInfo.details.video.videoCategories;
    this.downloadCount = videoInfo.details.video.downloadCount;
    this.totalEpisodesNum = videoInfo.details.video.totalEpisodesNum;
    this.latestEpisodeNum = videoInfo.details.video.latestEpisodeNum;
    this.latestEpisodeDate = videoInfo.details.video.latestEpisodeDate;
    this.description = videoInfo.description;
    this.subscribeUrl = videoInfo.details.video.subscribeUrl;
    this.totalSize = videoInfo.details.video.totalSize;
    this.sectionRecommend = videoInfo.details.video.sectionRecommend;
    this.recommend = videoInfo.details.video.recommend;
    this.providerNames = videoInfo.details.video.providerNames;
    this.createdDate = videoInfo.details.video.createdDate;
    this.updatedDate = videoInfo.details.video.updatedDate;
    // The default episode is wrapped only when the source has one; otherwise it stays null, as in
    // the NetVideoInfo path.
    if (videoInfo.details.video.defaultEpisode != null) {
      this.defaultEpisode = new VideoEpisodeModel(videoInfo.details.video.defaultEpisode);
    } else {
      this.defaultEpisode = null;
    }
  }

  /**
   * Rebuilds a minimal model from a download record: id, title, type and subtype come from the
   * download's extras under fixed keys, and everything not stored there gets a default value.
   */
  public VideoMetaModel(DownloadInfo downloadInfo) {
    this.videoId = downloadInfo.getExtraLong("videoId");
    this.videoTitle = downloadInfo.getExtra("videoTitle");
    this.videoType = VideoType.getVideoType(downloadInfo.getExtra("videoType"));
    this.subType = VideoSubType.getVideoSubType(downloadInfo.getExtra("subType"));
    // The small cover URL is taken from the download's identity value, not from an extra.
    this.smallCoverUrl = downloadInfo.getIdentity();

    this.noDownloadUrls = false;
    this.noPlayInfos = false;
    this.videoCategories = null;
    this.noPlayExpDownloadUrls = false;
    this.downloadCount = 0;
    this.totalEpisodesNum = 0;
    this.defaultEpisode = null;
    this.totalSize = 0;
    this.providerNames = null;
    this.sectionRecommend = null;
    this.recommend = null;
    this.description = null;
    this.createdDate = 0;
    this.noPrivateDownloadUrls = false;
    this.largeCoverUrl = null;
    this.latestEpisodeNum = 0;
    this.latestEpisodeDate = 0;
    this.subscribeUrl = null;
    this.updatedDate = 0;
  }

  /**
   * Builds a model from a subscription feed; only the id, title, covers, subscribe URL, dates,
   * type and latest-episode data come from the feed, and subType is always null.
   */
  public VideoMetaModel(Feed feed) {
    videoId = FeedHelper.getVideoId(feed);
    videoTitle = feed.getTitle();
    VideoCover videoCover = new VideoCover();
    // feed.getLink() is iterated directly, so it must not be null; links whose type is neither
    // "large" nor "small" are ignored, and a missing type leaves that cover URL at the VideoCover
    // default.
    for (Link link : feed.getLink()) {
      if ("large".equals(link.getType())) {
        videoCover.setL(link.getHref());
      } else if ("small".equals(link.getType())) {
        videoCover.setS(link.getHref());
      }
    }
    largeCoverUrl = videoCover.getL();
    smallCoverUrl = videoCover.getS();
    // The feed's id is used as the subscribe URL and its updated time as updatedDate.
    subscribeUrl = feed.getId();
    updatedDate = feed.getUpdated();
    videoType = VideoType.getVideoType(FeedHelper.getVideoType(feed));
    subType = null;
    latestEpisodeDate = FeedHelper.getLatestEpisodeDate(feed);
    latestEpisodeNum = FeedHelper.getLatestEpisodeNum(feed);

    noPlayExpDownloadUrls = false;
    noDownloadUrls = false;
    noPlayInfos = false;
    videoCategories = null;
    downloadCount = 0;
    totalEpisodesNum = 0;
    defaultEpisode = null;
    totalSize = 0;
    providerNames = null;
    sectionRecommend = null;
    recommend = null;
    description = null;
    createdDate = 0;
    noPrivateDownloadUrls = false;
  }

}
