/*
 * Identifies a locally stored episode for playback by video id and episode id, optionally holding
 * the local album and episode models those ids came from.
 */
package com.brarofen.p4.video2.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

import java.io.Serializable;

public class VideoLocalPlayModel  implements BaseModel , Serializable {

  private static final long serialVersionUID = -6345317509757750196L;

  public final long videoId;
  public final long episodeId;

  public LocalVideoAlbumModel localVideoAlbumModel;
  public LocalVideoEpisodeModel localVideoEpisodeModel;

  public VideoLocalPlayModel(long videoId, long episodeId) {
    this.videoId = videoId;
    this.episodeId = episodeId;
  }

  /**
   * Reads the ids from both models, so neither may be null; the id-only constructor leaves both
   * model references null.
   */
  public VideoLocalPlayModel(LocalVideoAlbumModel localVideoAlbumModel,
      LocalVideoEpisodeModel localVideoEpisodeModel) {
    this.videoId = localVideoAlbumModel.videoId;
    this.episodeId = localVideoEpisodeModel.episodeId;
    this.localVideoAlbumModel = localVideoAlbumModel;
    this.localVideoEpisodeModel = localVideoEpisodeModel;
  }

}
