/*
 * Holds one episode of a local video, the files that make it up and its download state, and maps
 * it to and from a database row. The total size is kept as the sum of the file sizes. The
 * constructors and setFileModelList sum the sizes recorded in the file models, while
 * refreshFileModelListSize and setDownloaded replace those sizes with lengths read from disk
 * wherever the file exists. parse rebuilds the episode from the columns that toContentValues
 * writes, decoding the episode metadata and the file list from JSON.
 */
package com.brarofen.p4.video2.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.brarofen.p4.video2.model.VideoDownloadModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoEpisodeModel implements Downloadable, Serializable {

  private static final long serialVersionUID = -4421215938611763749L;

  /**
   * Null entries are dropped when the list is set through setFileModelList, but they are kept when
   * the list is passed to the six-argument constructor.
   */
  private List<LocalFileModel> fileModelList;
  public String providerName;
  public long videoId;
  public long episodeId;
  public int episodeNum;
  public long episodeDate;
  public String url;
  public LocalVideoType localVideoType;
  private boolean isDownloaded;
  public boolean isFlvVideo;
  public long size;
  public boolean isRead;
  public long playedTime;
  public long createdTime;
  public long lastModifyTime;
  public VideoEpisodeModel episodeModel;

  @Deprecated
  public LocalVideoEpisodeModel() {
    super();
  }

  public LocalVideoEpisodeModel(long videoId, VideoEpisodeModel episodeModel,
      String _providerName, String url, LocalVideoType localVideoType,
      List<LocalFileModel> fileModelList) {
    this.videoId = videoId;
    // episodeModel must be non-null, because the id, number and date are copied from it.
    this.episodeId = episodeModel.episodeId;
    this.episodeNum = episodeModel.episodeNum;
    this.episodeDate = episodeModel.episodeDate;
    this.episodeModel = episodeModel;
    this.providerName = _providerName;
    this.url = url;
    this.localVideoType = localVideoType;
    // The caller's list is kept as is, not copied, so later changes to it show up here.
    this.fileModelList = fileModelList;

    if (fileModelList != null && !fileModelList.isEmpty()) {
      for (LocalFileModel file : fileModelList) {
        if (file != null) {
          // Null entries are skipped in the sum; e.g. files of 300 and 200 bytes give 500.
          this.size += file.size;
        }
      }
    }
  }

  public LocalVideoEpisodeModel(long videoId, VideoEpisodeModel episodeModel,
      VideoDownloadModel videoDownloadModel, List<LocalFileModel> fileModelList, String url) {
    this.videoId = videoId;
    this.episodeId = episodeModel.episodeId;
    this.episodeNum = episodeModel.episodeNum;
    this.episodeDate = episodeModel.episodeDate;
    this.episodeModel = episodeModel;
    this.providerName = videoDownloadModel.providerName;
    this.url = url;
    this.localVideoType = videoDownloadModel.localVideoType;
    // Copies the list through setFileModelList, which also computes the size.
    this.setFileModelList(fileModelList);
  }

  /**
   * 默认为common
   */
  public LocalVideoEpisodeModel(long videoId, VideoEpisodeModel episodeModel,
      List<LocalFileModel> fileModelList, String url) {
    this.videoId = videoId;
    this.episodeId = episodeModel.episodeId;
    this.episodeNum = episodeModel.episodeNum;
    this.episodeDate = episodeModel.episodeDate;
    this.episodeModel = episodeModel;
    this.url = url;
    // providerName is left null in this form.
    this.localVideoType = LocalVideoType.COMMON;
    this.setFileModelList(fileModelList);
  }

  public List<LocalFileModel> getFileModelList() {
    return fileModelList;
  }

  public boolean isDownloaded() {
    return isDownloaded;
  }

  public void refreshFileModelListSize() {
    this.size = 0;
    // For each file, the length of an existing file on disk overrides the recorded size, while a
    // missing file keeps it; e.g. recorded sizes of 10 and 20, with the first file now 15 bytes on
    // disk, give 35. The file list must be non-null.
    for (LocalFileModel file : this.fileModelList) {
      File localFile = new File(file.filePath);
      if (localFile.exists()) {
        file.size = localFile.length();
      }
      this.size += file.size;
    }
  }

  public void setDownloaded(boolean isDownloaded) {
    this.isDownloaded = isDownloaded;
    // Changing the flag in either direction also re-reads file lengths from disk.
    refreshFileModelListSize();
  }

  public void setFileModelList(List<LocalFileModel> fileModelList) {
    // A fresh list is always built, so the caller's list is not shared and null entries are
    // dropped.
    this.fileModelList = new ArrayList<LocalFileModel>();
    this.size = 0L;
    if (fileModelList != null && !fileModelList.isEmpty()) {
      for (LocalFileModel file : fileModelList) {
        if (file != null) {
          this.fileModelList.add(file);
          this.size += file.size;
        }
      }
    }
  }

  public static LocalVideoEpisodeModel parse(Cursor cursor) {
    Gson gson = new Gson();
    long videoId = cursor.getLong(cursor.getColumnIndex("video_id"));
    long episodeId = cursor.getLong(cursor.getColumnIndex("episode_id"));
    String episodeModelStr = cursor.getString(cursor.getColumnIndex("video_episode_model"));
    VideoEpisodeModel episodeModel = gson.fromJson(episodeModelStr, VideoEpisodeModel.class);
    String providerName = cursor.getString(cursor.getColumnIndex("provider_name"));
    String url = cursor.getString(cursor.getColumnIndex("url"));
    String localVideoTypestr = cursor.getString(cursor.getColumnIndex("local_video_type"));
    // An unknown or empty type name becomes null.
    LocalVideoType localVideoType = LocalVideoType.getLocalVideoType(localVideoTypestr);
    String fileModelListStr = cursor.getString(cursor.getColumnIndex("local_file_model_list"));
    // Gson needs the full generic type to rebuild the elements as LocalFileModel objects rather
    // than plain maps.
    List<LocalFileModel> fileModelList = gson.fromJson(fileModelListStr,
        new LocalFileModelListToken().getType());
    Boolean isDownloaded = Boolean.parseBoolean(cursor.getString(cursor
            .getColumnIndex("is_downloaded")));
    Boolean isRead = Boolean.parseBoolean(cursor.getString(cursor
        .getColumnIndex("is_read")));
    Boolean isFlvVideo = Boolean.parseBoolean(cursor
        .getString(cursor.getColumnIndex("is_flv_video")));
    long size = cursor.getLong(cursor.getColumnIndex("size"));
    long playedTime = cursor.getLong(cursor.getColumnIndex("played_time"));
    long createdTime = cursor.getLong(cursor.getColumnIndex("created_time"));
    long lastModifyTime = cursor.getLong(cursor.getColumnIndex("last_modify_time"));

    // The constructor sums the file sizes, but the stored size column overwrites that sum below.
    LocalVideoEpisodeModel model = new LocalVideoEpisodeModel(videoId, episodeModel, providerName,
        url, localVideoType, fileModelList);
    model.isRead = isRead;
    model.isFlvVideo = isFlvVideo;
    // Assigned to the field directly, so unlike setDownloaded no lengths are read from disk.
    model.isDownloaded = isDownloaded;
    model.size = size;
    model.playedTime = playedTime;
    model.createdTime = createdTime;
    model.lastModifyTime = lastModifyTime;
    return model;
  }

  public ContentValues toContentValues() {
    ContentValues values = new ContentValues();
    values.put("video_id", videoId);
    values.put("episode_id", episodeId);
    values.put("is_downloaded", Boolean.toString(isDownloaded));
    values.put("is_flv_video", Boolean.toString(isFlvVideo));
    // episodeNum and episodeDate are written here, but parse takes them from the JSON episode
    // model instead.
    values.put("episode_num", episodeNum);
    values.put("episode_date", episodeDate);
    values.put("provider_name", providerName);
    values.put("url", url);
    // Stored by enum name so that LocalVideoType.getLocalVideoType can restore it.
    values.put("local_video_type", localVideoType.name());
    values.put("is_read", Boolean.toString(isRead));
    values.put("size", size);
    values.put("played_time", playedTime);
    values.put("created_time", createdTime);
    values.put("last_modify_time", lastModifyTime);
    Gson gson = new Gson();

    String videoEpisodeModel = gson.toJson(episodeModel);
    values.put("video_episode_model", videoEpisodeModel);

    Type type = new LocalFileModelListTypeToken(this).getType();
    String localFileModelList = gson.toJson(fileModelList, type);
    values.put("local_file_model_list", localFileModelList);
    return values;
  }

}
