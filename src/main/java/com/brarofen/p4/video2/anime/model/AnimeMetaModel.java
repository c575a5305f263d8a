/*
 * Meta model for anime videos that adds type, update frequency, a finished flag, and creatives and
 * seiyuus lists to the shared video meta fields.
 */
package com.brarofen.p4.video2.anime.model;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.feed.model.Feed;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video2.model.VideoMetaModel;

import java.util.List;

public class AnimeMetaModel extends VideoMetaModel {
  /**
   * When the model is built from a feed or a download record, the anime fields keep their
   * defaults; only the NetVideoInfo constructor fills them.
   */
  public AnimeMetaModel(Feed feed) {
    super(feed);
  }

  public AnimeMetaModel(DownloadInfo downloadInfo) {
    super(downloadInfo);
  }

  public AnimeMetaModel(NetVideoInfo videoInfo) {
    super(videoInfo);
    // A missing extras or anime block leaves the strings and lists null and finished false.
    if ((videoInfo.extras == null) || (videoInfo.extras.anime == null)) {
      return;
    }
    type = videoInfo.extras.anime.type;
    updateFrequency = videoInfo.extras.anime.updateFrequency;
    finished = videoInfo.extras.anime.finished;
    creatives = videoInfo.extras.anime.creatives;
    seiyuus = videoInfo.extras.anime.seiyuus;
  }

  private static final long serialVersionUID = -1086666995497984157L;
  public String type;
  public String updateFrequency;
  public boolean finished;
  public List<String> creatives;
  public List<String> seiyuus;
}
