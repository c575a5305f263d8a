/*
 * Detail-page model built once from a NetVideoInfo. The constructor copies credits, pictures,
 * region, release date and tags, and keeps the provider names of the market ratings. It takes the
 * rating score and comment list from the first rating and comment entries. Each non-null preview
 * episode and video episode is wrapped in its own model. The metadata model comes from the
 * overridable createVideoMetaModel, so a subclass can supply its own VideoMetaModel.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.entities.video.NetVideoInfo.Comment;
import com.brarofen.entities.video.NetVideoInfo.MarketRating;
import com.brarofen.entities.video.NetVideoInfo.PreviewEpisodeInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoDetailModel implements Serializable {

  private static final long serialVersionUID = -8665811996622013420L;

  protected final VideoMetaModel videoMetaModel;
  public final List<String> sectionKeys;
  public final List<String> directors;
  public final List<String> actors;
  public final List<String> marketRatingsProviders = new ArrayList<String>();
  public final float doubanRatingScore;
  public final List<String> largePictures;
  public final List<String> smallPictures;
  public final String region;
  public final long releaseDate;
  public final List<String> tags;
  public final List<Comment> commentsList;
  public final List<PreviewEpisodeModel> previewEpisodeModelList = new ArrayList<VideoDetailModel.PreviewEpisodeModel>();
  public final List<VideoEpisodeModel> episodeModelList = new ArrayList<VideoEpisodeModel>();

  public VideoDetailModel(NetVideoInfo info) {
    this.sectionKeys = new ArrayList<String>();
    // createVideoMetaModel runs inside this constructor, before any subclass fields are
    // initialized, so an override must rely only on its argument.
    videoMetaModel = createVideoMetaModel(info);
    // directors, actors and tags refer to the same list objects as info, so later changes to those
    // lists show through here.
    this.directors = info.directors;
    this.actors = info.actors;
    if (info.marketRatings != null && !info.marketRatings.isEmpty()) {
      for (MarketRating item : info.marketRatings) {
        if (item == null) continue;
        // Only null rating items are skipped; a null providerName is still added.
        this.marketRatingsProviders.add(item.providerName);
      }
    }
    this.doubanRatingScore = getRating(info);
    this.largePictures = info.pictures != null ? info.pictures.getL() : null;
    this.smallPictures = info.pictures != null ? info.pictures.getS() : null;
    this.region = info.region;
    this.releaseDate = info.releaseDate;
    this.tags = info.tags;
    if (info.previewEpisodes != null && !info.previewEpisodes.isEmpty()) {
      for (PreviewEpisodeInfo previewEpisodeInfo : info.previewEpisodes) {
        if (previewEpisodeInfo == null) continue;
        previewEpisodeModelList.add(new PreviewEpisodeModel(previewEpisodeInfo));
      }
    }
    if (info.marketComments != null && !info.marketComments.isEmpty()) {
      // Only the comments of the first market comment entry are used; with no entries the list is
      // an immutable empty list.
      commentsList = info.marketComments.get(0).comments;
    } else {
      commentsList = Collections.emptyList();
    }

    if(info.videoEpisodes != null && !info.videoEpisodes.isEmpty()){
      for (VideoEpisodeInfo videoEpisodeInfo : info.videoEpisodes) {
        if (videoEpisodeInfo == null) continue;
        episodeModelList.add(new VideoEpisodeModel(videoEpisodeInfo));
      }
    }
    if (info.sectionKeys != null && !info.sectionKeys.isEmpty()) {
      for (String item : info.sectionKeys) {
        if (item == null) continue;
        this.sectionKeys.add(item);
      }
    }
  }

  protected VideoMetaModel createVideoMetaModel(NetVideoInfo videoInfo) {
    return new VideoMetaModel(videoInfo);
  }

  public VideoMetaModel getVideoMetaModel(){
    return this.videoMetaModel;
  }

  /**
   * Score of the first market rating entry, or 0 when the list is null, empty or starts with null;
   * e.g. ratings 8.1 then 7.5 give 8.1.
   */
  public static float getRating(NetVideoInfo info) {
    float ratingScore = 0;
    if (info.marketRatings != null && !info.marketRatings.isEmpty()
        && info.marketRatings.get(0) != null) {
      ratingScore = info.marketRatings.get(0).rating;
    }
    return ratingScore;
  }

  /**
   * Inner, non-static class, so each instance holds a hidden reference to its VideoDetailModel,
   * and serializing one also serializes the enclosing detail model.
   */
  public class PreviewEpisodeModel implements BaseModel, Serializable {

    private static final long serialVersionUID = 3091916400283439975L;

    public final String largeCover;
    public final String smallCover;
    public final long episodeId;
    public final long videoId;

    public PreviewEpisodeModel(PreviewEpisodeInfo previewEpisodeInfo) {
      // Both cover sizes are null when the preview has no cover.
      this.largeCover = previewEpisodeInfo.cover != null ? previewEpisodeInfo.cover.getL() : null;
      this.smallCover = previewEpisodeInfo.cover != null ? previewEpisodeInfo.cover.getS() : null;
      this.episodeId = previewEpisodeInfo.episodeId;
      this.videoId = previewEpisodeInfo.videoId;
    }

  }

}
