/*
 * Holds a downloaded video album in memory and maps it to and from a database row. The album owns
 * a list of episode models whose sizes it aggregates: marking an episode downloaded or replacing
 * the list makes each episode re-read its file lengths, and the results are summed into size.
 * parse and toContentValues cover only album-level columns, with the video metadata stored as
 * JSON. The episode list must therefore be attached separately with setEpisodeModelList after
 * loading.
 */
package com.brarofen.p4.video2.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.brarofen.base.utils.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video2.model.VideoMetaModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoAlbumModel implements BaseModel, Downloadable, Serializable {

  private static final long serialVersionUID = -3306131546693052347L;
  /**
   * Shared Gson instance used for the metadata column in both directions.
   */
  private static Gson gson = new Gson();

  public long videoId;
  private List<LocalVideoEpisodeModel> episodeModelList = new ArrayList<LocalVideoEpisodeModel>();
  public VideoMetaModel metaModel;
  /**
   * Album-level flag, set independently of the episodes' own downloaded flags.
   */
  private boolean isDownloaded;
  public boolean isRead;
  public long size;
  public long playedTime;
  public long createdTime;
  public long lastModifyTime;

  @Override
  protected LocalVideoAlbumModel clone() {
    // The episode list is copied, but the episode objects and metaModel are shared with the
    // original, so changing an episode through either album affects both.
    LocalVideoAlbumModel model = new LocalVideoAlbumModel();
    model.videoId = this.videoId;
    List<LocalVideoEpisodeModel> list = new ArrayList<LocalVideoEpisodeModel>();
    for (LocalVideoEpisodeModel localModel : this.episodeModelList) {
      list.add(localModel);
    }
    model.episodeModelList = list;
    model.metaModel = this.metaModel;
    model.isDownloaded = this.isDownloaded;
    model.isRead = this.isRead;
    model.size = this.size;
    model.playedTime = this.playedTime;
    model.createdTime = this.createdTime;
    model.lastModifyTime = this.lastModifyTime;

    return model;
  }

  public List<LocalVideoEpisodeModel> getDownloadedEpisodeModelList() {
    // Builds a new list of the non-null episodes flagged as downloaded; the stored list is left
    // unchanged.
    List<LocalVideoEpisodeModel> modelList = new ArrayList<LocalVideoEpisodeModel>();
    if (!CollectionUtils.isEmpty(episodeModelList)) {
      for (LocalVideoEpisodeModel episodeModel : episodeModelList) {
        if (episodeModel != null && episodeModel.isDownloaded()) {
          modelList.add(episodeModel);
        }
      }
    }
    return modelList;
  }

  public List<LocalVideoEpisodeModel> getEpisodeModelList() {
    // Returns the live list, so edits made by callers change this album.
    return episodeModelList;
  }

  public LocalVideoEpisodeModel getLocalEpisodeModelById(long episodeId) {
    if (episodeModelList != null && !episodeModelList.isEmpty()) {
      for (LocalVideoEpisodeModel episodeModel : episodeModelList) {
        if (episodeModel != null && episodeModel.episodeId == episodeId) {
          return episodeModel;
        }
      }
    }
    return null;
  }

  public boolean isDownloaded() {
    return isDownloaded;
  }

  public void markEpisodeDownloaded(long episodeId) {
    // Ids of zero or below are ignored. Every matching episode is flagged, and the size is
    // recomputed after each match.
    if (episodeId > 0L && episodeModelList != null && !episodeModelList.isEmpty()) {
      for (LocalVideoEpisodeModel episode : episodeModelList) {
        if (episode != null && episode.episodeId == episodeId) {
          episode.setDownloaded(true);
          refreshSize();
        }
      }
    }
  }

  private void refreshSize() {
    // Size is rebuilt from scratch: each episode first refreshes its own size from the files on
    // disk, and that size is then added; e.g. episodes of 100 and 250 bytes give 350.
    size = 0L;
    if (episodeModelList != null && !episodeModelList.isEmpty()) {
      for (LocalVideoEpisodeModel episodeModel : episodeModelList) {
        if (episodeModel != null) {
          episodeModel.refreshFileModelListSize();
          size += episodeModel.size;
        }
      }
    }
  }

  public void setDownloaded(boolean isDownloaded) {
    this.isDownloaded = isDownloaded;
  }

  public void setEpisodeModelList(List<LocalVideoEpisodeModel> episodeModelList) {
    // A null or empty list is ignored, so the current episodes and size are kept.
    if (!CollectionUtils.isEmpty(episodeModelList)) {
      this.episodeModelList = episodeModelList;
      refreshSize();
    }
  }

  public static LocalVideoAlbumModel parse(Cursor cursor) {
    try {
      long videoId = cursor.getLong(cursor.getColumnIndex("video_id"));
      String metaStr = cursor.getString(cursor.getColumnIndex("video_meta_model"));
      // Malformed metadata JSON makes the whole parse return null instead of throwing.
      VideoMetaModel metaModel = gson.fromJson(metaStr, VideoMetaModel.class);
      // Booleans are stored as the strings "true" or "false"; any other value, or a missing one,
      // parses to false.
      Boolean isDownloaded = Boolean.parseBoolean(cursor.getString(cursor
          .getColumnIndex("is_downloaded")));
      Boolean isRead = Boolean.parseBoolean(cursor.getString(cursor
          .getColumnIndex("is_read")));
      long size = cursor.getLong(cursor.getColumnIndex("size"));
      long playedTime = cursor.getLong(cursor.getColumnIndex("played_time"));
      long createdTime = cursor.getLong(cursor.getColumnIndex("created_time"));
      long lastModifyTime = cursor.getLong(cursor.getColumnIndex("last_modify_time"));

      // The episode list stays empty here because episodes are not stored in this row.
      LocalVideoAlbumModel localAlbumModel = new LocalVideoAlbumModel();
      localAlbumModel.videoId = videoId;
      localAlbumModel.metaModel = metaModel;
      localAlbumModel.isDownloaded = isDownloaded;
      localAlbumModel.isRead = isRead;
      localAlbumModel.size = size;
      localAlbumModel.playedTime = playedTime;
      localAlbumModel.createdTime = createdTime;
      localAlbumModel.lastModifyTime = lastModifyTime;

      return localAlbumModel;
    } catch (JsonParseException e) {
      return null;
    }
  }

  public ContentValues toContentValues() {
    ContentValues values = new ContentValues();
    values.put("video_id", videoId);
    values.put("is_downloaded", Boolean.toString(isDownloaded));
    values.put("is_read", Boolean.toString(isRead));
    values.put("size", size);
    values.put("played_time", playedTime);
    values.put("created_time", createdTime);
    values.put("last_modify_time", lastModifyTime);

    // metaModel is written as JSON to the same column that parse reads it back from.
    String videoMetaModel = gson.toJson(metaModel, VideoMetaModel.class);
    values.put("video_meta_model", videoMetaModel);
    return values;
  }
}
