/*
 * Wraps one locally stored video episode as a cleanable Garbage item, working out every displayed
 * field once in the constructor from the album and episode models plus a size the caller supplies.
 * All fields are final, so later changes to the models' play time, metadata or file list do not
 * show up in the title, subtitle, icon or path. Identity rests only on the episode id, which both
 * equals and hashCode use.
 */
package com.brarofen.p4.clean.model;

import android.content.Context;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.image.ImageUri;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

public class WDJVideoGarbage implements Garbage {

  public WDJVideoGarbage(LocalVideoAlbumModel albumModel, LocalVideoEpisodeModel episodeModel, long size) {
    this.lastPlayedTime = episodeModel.playedTime;
    this.albumModel = albumModel;
    this.episodeModel = episodeModel;
    // Only the first file model's path is kept; an empty or missing list leaves the path null.
    this.relativePath = CollectionUtils.isEmpty(episodeModel.getFileModelList()) ? null
        : episodeModel.getFileModelList().get(0).filePath;
    this.size = size;

    VideoType videoType = null;
    // Without album metadata the title stays empty and the video type stays null, and further down
    // the icon is set to null.
    String title = "";
    if (albumModel.metaModel != null) {
      videoType = albumModel.metaModel.videoType;
      title = AnimeInfoFormatter.formatTitle(albumModel.metaModel, episodeModel.episodeModel);
    }
    this.title = title;

    Context context = PhoenixApplication.getAppContext();
    // The content type id comes from play history: a played movie gives 9, any other played video
    // (including one with no metadata) gives 8, and a never-played video (time zero or negative)
    // gives 10 with an empty subtitle.
    if (lastPlayedTime > 0) {
      this.contentType = videoType != null && VideoType.MOVIE == videoType ?
          9 : 8;
      this.subTitle = context.getString(R.string.clean_garbage_item_subtitle_read_ebook,
          DateUtil.formatDistanceToToday(lastPlayedTime));
    } else {
      this.contentType = 10;
      this.subTitle = "";
    }

    if (albumModel.metaModel != null) {
      this.iconUrl = new ImageUri(albumModel.metaModel.largeCoverUrl, ImageUri.ImageUriType.NETWORK);
    } else {
      this.iconUrl = null;
    }
  }

  @Override
  public boolean equals(Object o) {
    // Two items are equal when their episode ids match, whatever their album, size or path.
    return o instanceof WDJVideoGarbage && ((WDJVideoGarbage) o).getId() == getId();
  }

  private final LocalVideoAlbumModel albumModel;
  private final LocalVideoEpisodeModel episodeModel;
  private final ImageUri iconUrl;
  private final String relativePath;
  private final String title;
  private final String subTitle;
  private final long lastPlayedTime;
  private final long size;
  private final int contentType;
  private static final long serialVersionUID = -3622761867065864947L;

  public LocalVideoAlbumModel getAlbumModel() {
    return albumModel;
  }

  @Override
  public String getAlertInfo() {
    return null;
  }

  @Override
  public int getContentTypeId() {
    return this.contentType;
  }

  @Override
  public String getDescription() {
    return null;
  }

  public LocalVideoEpisodeModel getEpisodeModel() {
    return episodeModel;
  }

  @Override
  public long getGarbageSize() {
    return size;
  }

  @Override
  public ImageUri getIconURI() {
    return this.iconUrl;
  }

  @Override
  public long getId() {
    return episodeModel.episodeId;
  }

  public long getLastPlayedTime() {
    return lastPlayedTime;
  }

  @Override
  public String getRelativeFilePath() {
    return this.relativePath;
  }

  @Override
  public String getSimpleAlertInfo() {
    return null;
  }

  @Override
  public String getSubTitle() {
    return this.subTitle;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  @Override
  public int hashCode() {
    // The cast keeps only the low 32 bits of the long id, so equal ids always give equal hashes
    // while distinct ids can collide.
    return (int) getId();
  }

  @Override
  public boolean showAction() {
    return true;
  }
}
