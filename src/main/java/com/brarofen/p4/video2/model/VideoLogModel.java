/*
 * Gathers video and episode details for consumption logging and turns them into log packages in
 * two formats. Callers chain the setVideoInfo and setEpisodeInfo overloads, each filling only the
 * fields its source offers, along with the type and source setters. Later calls overwrite earlier
 * ones field by field. The build methods read the fields at call time, so they must run after the
 * setters. buildConsumptionV2 and buildVideoPackage produce the V2 ConsumptionPackage, while
 * buildPackage, buildConsumption and buildConsumptionV3 produce LoggerV3 packages.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.feed.FeedHelper;
import com.brarofen.feed.model.Feed;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.mvc.BaseModel;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.log.model.consumption.ConsumptionPackage;
import com.brarofen.p4.log.model.packages.ContentPackageV2;
import com.brarofen.p4.log.model.packages.VideoPackage;
import com.brarofen.p4.logv3.consumption.ConsumptionLogBuilder;
import com.brarofen.p4.video.util.VideoFileParser;
import com.brarofen.p4.video2.anime.model.AnimeMetaModel;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.video2.local.LocalVideoType;
import com.brarofen.push.protocol.PushEntityV1;

import java.io.Serializable;

public class VideoLogModel implements BaseModel, Serializable {

  private static final long serialVersionUID = -4134120387839971450L;

  /**
   * Every detail is kept as text; videoId serves as both the content identity and the resource
   * identity.
   */
  private String videoId;
  private String videoTitle;
  private String videoType;
  private String videoSubType;
  private String isFinished;

  private String episodeId;
  private String episodeNum;

  private String consumptionSource;
  private ConsumptionPackage.Status status;
  public ConsumptionPackage.OpenType openTypeV2;
  public ConsumptionPackage.ResourceType resourceTypeV2;
  private String updateFrequency;
  private String isPrivate;
  private String packageName;
  private String providerName;
  private String sharpness;
  private String size;
  public OpenTypePackage.OpenType openTypeV3;
  public ResourcePackage.Type resourceTypeV3;
  public OpenTypePackage.Mode mode;

  /**
   * videoType goes into sub_type here, while videoSubType becomes the category in
   * ContentPackageV2.
   */
  private ContentPackage buildContentPackage() {
    ContentPackage.Builder contentPackBuilder = new ContentPackage.Builder();
    contentPackBuilder.identity(videoId);
    contentPackBuilder.title(videoTitle);
    contentPackBuilder.type(ContentPackage.Type.VIDEO);
    contentPackBuilder.sub_type(videoType);
    return contentPackBuilder.build();
  }

  private ContentPackageV2 buildContentPackageV2() {
    ContentPackageV2.Builder contentPackBuilderV2 = new ContentPackageV2.Builder();
    contentPackBuilderV2.episode_id(episodeId);
    contentPackBuilderV2.category(videoSubType);
    return contentPackBuilderV2.build();
  }

  private OpenTypePackage buildOpenTypePackage() {
    return new OpenTypePackage.Builder().open_provider_package_name(packageName).type(openTypeV3)
        .mode(mode).build();
  }

  private ResourcePackage buildResourcePackage() {
    ResourcePackage.Builder resourcePackBuilder = new ResourcePackage.Builder();
    resourcePackBuilder.identity(videoId);
    resourcePackBuilder.provider_name(providerName);
    resourcePackBuilder.type(resourceTypeV3);
    return resourcePackBuilder.build();
  }

  /**
   * Starts from buildPackage's content and content-V2 packages and copies each into a new builder.
   * The resource and open-type packages are rebuilt here, and the open type carries only
   * openTypeV3, without package name or mode.
   */
  public LoggerV3.LogEventBuilder buildConsumption(ConsumptionEvent.Type eventTypeV3) {
    LoggerV3.ContentLogBuilder contentLogBuilder = buildPackage();

    return new LoggerV3.LogEventBuilder()
            .setEvent(
                new ConsumptionEvent.Builder().type(eventTypeV3).source(consumptionSource).build())
            .setContent(new ContentPackage.Builder(contentLogBuilder.getContent()).build())
            .setResource(
                new ResourcePackage.Builder().identity(videoId).type(resourceTypeV3)
                    .provider_name(providerName).build())
            .setOpenType(new OpenTypePackage.Builder().type(openTypeV3).build())
            .setContentV2(new ContentPackageV2.Builder(contentLogBuilder.getContentV2()).build());
  }

  /**
   * Combines the V2 consumption fields with the full VideoPackage and returns the builder unbuilt,
   * so callers can add more before building.
   */
  public ConsumptionPackage.Builder buildConsumptionV2() {
    return new ConsumptionPackage.Builder().content_type(ConsumptionPackage.ContentType.VIDEO)
        .consumption_source(consumptionSource).open_type(openTypeV2).resource_type(resourceTypeV2)
        .resource_id(videoId).resource_episode_id(episodeId).resource_provider_name(providerName)
        .video_package(buildVideoPackage());
  }

  public ConsumptionLogBuilder buildConsumptionV3() {
    return new ConsumptionLogBuilder().setContentPackage(buildContentPackage())
        .setResourcePackage(buildResourcePackage()).setOpenTypePackage(buildOpenTypePackage());
  }

  public LoggerV3.ContentLogBuilder buildPackage() {
    return new LoggerV3.ContentLogBuilder().setContent(buildContentPackage())
            .setResource(buildResourcePackage()).setContentV2(buildContentPackageV2());
  }

  /**
   * episodeNum is already text, so String.valueOf returns it unchanged, or the text "null" if it
   * was never set.
   */
  public VideoPackage buildVideoPackage() {
    return new VideoPackage.Builder().content_id(videoId).content_title(videoTitle)
        .content_video_type(videoType).content_is_finished(isFinished).content_episode_id(episodeId)
        .content_episode_num(String.valueOf(episodeNum)).content_size(size).is_privtae(isPrivate)
        .content_quality(sharpness).content_source(providerName).build();
  }

  public VideoLogModel setConsumptionSource(String consumptionSource) {
    this.consumptionSource = consumptionSource;
    return this;
  }

  /**
   * Each setEpisodeInfo overload ignores null input and writes only what its source carries.
   * Chaining a VideoEpisodeModel and then a VideoDownloadModel combines ids from the first with
   * provider, sharpness and size from the second.
   */
  public VideoLogModel setEpisodeInfo(Model m) {
    if (m != null) {
      episodeId = String.valueOf(m.id);
      episodeNum = String.valueOf(m.details.video.episodeNum);
    }
    return this;
  }

  public VideoLogModel setEpisodeInfo(LocalVideoEpisodeModel e) {
    if (e != null) {
      episodeId = String.valueOf(e.episodeId);
      episodeNum = String.valueOf(e.episodeNum);
      providerName = e.providerName;
      // isPrivate is "true" only for LocalVideoType.PRIVATE.
      isPrivate = Boolean.toString(e.localVideoType == LocalVideoType.PRIVATE);
    }
    return this;
  }

  public VideoLogModel setEpisodeInfo(VideoDownloadModel d) {
    if (d != null) {
      providerName = d.providerName;
      // Sharpness is stored by enum name, or as null when unset; size is stored as decimal text.
      sharpness = d.videoSharpness == null ? null : d.videoSharpness.name();
      size = String.valueOf(d.size);
    }
    return this;
  }

  public VideoLogModel setEpisodeInfo(VideoEpisodeModel e) {
    if (e != null) {
      episodeId = String.valueOf(e.episodeId);
      episodeNum = String.valueOf(e.episodeNum);
    }
    return this;
  }

  public VideoLogModel setEpisodeInfo(VideoPlayModel p) {
    if (p != null) {
      providerName = p.providerName;
    }
    return this;
  }

  /**
   * Requires a non-null d. The episode id is the part of the download id before the first '/'. The
   * number is parsed by VideoFileParser from a file name built as title_detail_episodeId.mp4, so
   * title "Show", detail "E3" and id "12/34" give "Show_E3_12.mp4".
   */
  public VideoLogModel setEpisodeInfo(PushEntityV1.Download d) {
    episodeId = getVideoEpisodeIdString(d.getId());
    episodeNum =
        String.valueOf(VideoFileParser.parseEpisodeNum(d.getTitle() + "_" + d.getDetail() + "_"
            + episodeId + ".mp4"));
    return this;
  }

  /**
   * Returns the text before the first '/', or null when there is none; "12/34" gives "12".
   */
  private static String getVideoEpisodeIdString(String epHash) {
    String epId = null;
    int vidEnd = epHash.indexOf('/');
    if (vidEnd >= 0) {
      epId = epHash.substring(0, vidEnd);
    }
    return epId;
  }

  public VideoLogModel setOpenTypeModeV3(OpenTypePackage.Mode mode) {
    this.mode = mode;
    return this;
  }

  public VideoLogModel setOpenTypeV2(ConsumptionPackage.OpenType openTypeV2) {
    this.openTypeV2 = openTypeV2;
    return this;
  }

  public VideoLogModel setOpenTypeV3(OpenTypePackage.OpenType openType) {
    this.openTypeV3 = openType;
    return this;
  }

  public VideoLogModel setResourceTypeV2(ConsumptionPackage.ResourceType resourceType) {
    this.resourceTypeV2 = resourceType;
    return this;
  }

  public VideoLogModel setResourceTypeV3(ResourcePackage.Type resourceType) {
    this.resourceTypeV3 = resourceType;
    return this;
  }

  public VideoLogModel setStatus(ConsumptionPackage.Status status) {
    this.status = status;
    return this;
  }

  /**
   * isFinished is "true" when the feed has no id; videoId and videoType come from FeedHelper.
   */
  public VideoLogModel setVideoInfo(Feed f) {
    if (f != null) {
      videoId = String.valueOf(FeedHelper.getVideoId(f));
      videoTitle = f.getTitle();
      videoType = FeedHelper.getVideoType(f);
      isFinished = Boolean.toString(f.getId() == null);
    }
    return this;
  }

  /**
   * isFinished is "true" when the video has no subscribe url; enum types are stored by name, with
   * null staying null.
   */
  public VideoLogModel setVideoInfo(Model m) {
    if (m != null) {
      videoId = String.valueOf(m.id);
      videoTitle = m.title;
      videoType = m.details.video.videoType == null ? null : m.details.video.videoType.name();
      videoSubType = m.details.video.subType == null ? null : m.details.video.subType.name();
      isFinished = Boolean.toString(m.details.video.subscribeUrl == null);
      if (m.details.video.anime != null) {
        updateFrequency = m.details.video.anime.updateFrequency;
      }
    }
    return this;
  }

  public VideoLogModel setVideoInfo(LocalVideoAlbumModel a) {
    // Does nothing unless the album has a meta model, and never sets a sub type or update
    // frequency.
    if (a != null && a.metaModel != null) {
      videoId = String.valueOf(a.metaModel.videoId);
      videoTitle = a.metaModel.videoTitle;
      videoType = a.metaModel.videoType == null ? null : a.metaModel.videoType.name();
      isFinished = Boolean.toString(a.metaModel.subscribeUrl == null);
    }
    return this;
  }

  public VideoLogModel setVideoInfo(VideoMetaModel m) {
    if (m != null) {
      videoId = String.valueOf(m.videoId);
      videoTitle = m.videoTitle;
      videoType = m.videoType == null ? null : m.videoType.name();
      videoSubType = m.subType == null ? null : m.subType.name();
      isFinished = Boolean.toString(m.subscribeUrl == null);
      // Only anime meta models carry an update frequency.
      if (m instanceof AnimeMetaModel) {
        updateFrequency = ((AnimeMetaModel) m).updateFrequency;
      }
    }
    return this;
  }

  /**
   * Requires a non-null d; the video id is the part of the download id after the first '/'.
   */
  public VideoLogModel setVideoInfo(PushEntityV1.Download d) {
    videoId = getVideoIdString(d.getId());
    videoTitle = d.getTitle();
    return this;
  }

  /**
   * Returns the text after the first '/', or null when there is none; "12/34" gives "34", and
   * "12/" gives an empty string.
   */
  private static String getVideoIdString(String epHash) {
    String vid = null;
    int vidEnd = epHash.indexOf('/');
    if (vidEnd >= 0) {
      vid = epHash.substring(vidEnd + 1, epHash.length());
    }
    return vid;
  }
}
