/*
 * Immutable, serializable holder pairing a video's metadata model with one of its episode models;
 * it does nothing beyond keeping both references.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

public class VideoDownloadButtonModel implements BaseModel, Serializable {

  private static final long serialVersionUID = 3367937006707342293L;
  public final VideoMetaModel metaModel;
  public final VideoEpisodeModel episodeModel;

  public VideoDownloadButtonModel(VideoMetaModel metaModel, VideoEpisodeModel episodeModel) {
    this.metaModel = metaModel;
    this.episodeModel = episodeModel;
  }

}
