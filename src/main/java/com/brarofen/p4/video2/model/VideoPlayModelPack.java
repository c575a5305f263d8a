/*
 * Groups a video's metadata, one of its episodes and that episode's playback sources into one
 * serializable value that is passed around as a unit.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 视频基础信息、某一集及其播放源的组合Model
 */
public class VideoPlayModelPack implements BaseModel, Serializable {

  private static final long serialVersionUID = 1951997639160949337L;

  /**
   * 基础信息
   */
  public final VideoMetaModel metaModel;

  /**
   * 传的是视频的某一集.
   */
  public final VideoEpisodeModel episodeModel;

  /**
   * 播放源列表
   */
  public final List<VideoPlayModel> playModelList;

  /**
   * Stores the three references as given; none is checked for null, and the list is kept as the
   * same object.
   */
  public VideoPlayModelPack(VideoMetaModel metaModel,
                            VideoEpisodeModel episodeModel,
                            List<VideoPlayModel> playModelList) {

    this.metaModel = metaModel;
    this.episodeModel = episodeModel;
    this.playModelList = playModelList;
  }

}
