package com.brarofen.nirvana.model.converter;

import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.nirvana.core.Model;

/**
 * Turns an episode of the video API into a nirvana Model of the VIDEO vertical.
 */
public final class EpisodeModelConverter {

  private EpisodeModelConverter() {}

  /**
   * Null gives null. The episode's own fields go to the model, its number, video and dates to the
   * model's video details.
   */
  public static Model convert(VideoEpisodeInfo episode) {
    if (episode == null) {
      return null;
    }
    Model model = new Model(Model.Vertical.VIDEO);
    model.id = episode.getId();
    model.title = episode.getTitle();
    model.description = episode.getDescription();
    model.details.video.episodeNum = episode.getEpisodeNum();
    model.details.video.videoId = episode.getVideoId();
    model.details.video.episodeDate = episode.getEpisodeDate();
    model.details.video.updatedDate = episode.getUpdatedDate();
    model.details.video.noDownloadUrls = episode.isNoDownloadUrls();
    model.details.video.noPrivateDownloadUrls = episode.isNoPrivateDownloadUrls();
    model.details.video.noPlayInfos = episode.isNoPlayInfos();
    model.details.video.noPlayExpDownloadUrls = episode.isNoPlayExpDownloadUrls();
    return model;
  }
}
