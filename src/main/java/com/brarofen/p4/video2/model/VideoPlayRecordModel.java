/*
 * Holds one play-history record: video metadata fixed at construction, plus a mutable episode,
 * chosen play source, local file path, length, progress, timestamp and the full list of sources.
 * toContentValues flattens the record into a database row, with plain columns for the id, title
 * and numbers, and JSON columns for the nested models. parse reads such a row back from a Cursor
 * and calls refreshPlayType on each restored VideoPlayModel, because the play type depends on the
 * device at read time. The column names in both methods must stay identical.
 */
package com.brarofen.p4.video2.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.http.json.GsonHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 视频播放记录的Model
 */
public class VideoPlayRecordModel implements BaseModel, Serializable {

  private static final long serialVersionUID = 2706375241398460890L;

  /**
   * 视频base信息
   */
  public final VideoMetaModel metaModel;

  private VideoEpisodeModel episodeModel;

  /**
   * The source the user played, stored in the "video_play_info" column and separate from
   * playModelList.
   */
  private VideoPlayModel playModel;

  // 本地文件路径
  private String filePath;

  // 本地文件总长度
  private int videoTotalLength;

  // 播放进度
  private int videoProgress;

  // 时间戳
  private long timestamp;

  // 所有播放源
  private List<VideoPlayModel> playModelList;

  /**
   * @param videoMetaModel the metaModel to set
   */
  public VideoPlayRecordModel(VideoMetaModel videoMetaModel) {
    metaModel = videoMetaModel;
  }

  /**
   * @return the episodeModel
   */
  public VideoEpisodeModel getEpisodeModel() {
    return episodeModel;
  }

  /**
   * @return the filePath
   */
  public String getFilePath() {
    return filePath;
  }

  /**
   * @return the playModel
   */
  public VideoPlayModel getPlayModel() {
    return playModel;
  }

  /**
   * @return the playModelList
   */
  public List<VideoPlayModel> getPlayModelList() {
    return playModelList;
  }

  /**
   * @return the timestamp
   */
  public long getTimestamp() {
    return timestamp;
  }

  /**
   * @return the videoProgress
   */
  public int getVideoProgress() {
    return videoProgress;
  }

  /**
   * @return the videoTotalLength
   */
  public int getVideoTotalLength() {
    return videoTotalLength;
  }

  /**
   * @param videoEpisodeModel the episodeModel to set
   */
  public void setEpisodeModel(VideoEpisodeModel videoEpisodeModel) {
    episodeModel = videoEpisodeModel;
  }

  /**
   * @param videoFilePath the filePath to set
   */
  public void setFilePath(String videoFilePath) {
    filePath = videoFilePath;
  }

  /**
   * @param videoPlayModel the playModel to set
   */
  public void setPlayModel(VideoPlayModel videoPlayModel) {
    playModel = videoPlayModel;
  }

  /**
   * @param videoPlayModelList the playModelList to set
   */
  public void setPlayModelList(List<VideoPlayModel> videoPlayModelList) {
    playModelList = videoPlayModelList;
  }

  /**
   * @param videoTimestamp the timestamp to set
   */
  public void setTimestamp(long videoTimestamp) {
    timestamp = videoTimestamp;
  }

  /**
   * @param videoVideoProgress the videoProgress to set
   */
  public void setVideoProgress(int videoVideoProgress) {
    videoProgress = videoVideoProgress;
  }

  /**
   * @param videoVideoTotalLength the videoTotalLength to set
   */
  public void setVideoTotalLength(int videoVideoTotalLength) {
    videoTotalLength = videoVideoTotalLength;
  }

  /**
   * metaModel must be non-null because its id and title are read directly; the nested models are
   * written as JSON with the shared Gson from GsonHolder, and null ones become JSON null.
   */
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();

    cv.put("video_id", metaModel.videoId);
    cv.put("video_title", metaModel.videoTitle);
    cv.put("video_total_length", videoTotalLength);
    cv.put("video_progress", videoProgress);
    cv.put("timestamp", timestamp);
    cv.put("file_path", filePath);

    Gson gson = GsonHolder.getGson();

    cv.put("video_meta", gson.toJson(metaModel, VideoMetaModel.class));
    cv.put("video_episode",
        gson.toJson(episodeModel, VideoEpisodeModel.class));
    cv.put("video_play_info",
        gson.toJson(playModel, VideoPlayModel.class));
    // A type token supplies the list's element type, since an erased List class alone would not
    // tell Gson how to write the elements.
    cv.put("play_model_list",
        gson.toJson(playModelList, new PlayModelListWriteType(this).getType()));

    return cv;
  }

  /**
   * Rebuilds a record from the current cursor row with a new Gson instance; a null JSON column
   * yields a null model, so metaModel, episode or play model may be null in the result.
   */
  public static VideoPlayRecordModel parse(Cursor cursor) {

    VideoPlayRecordModel model = null;

    Gson gson = new Gson();
    try {
      VideoMetaModel videoMeta =
          gson.fromJson(cursor.getString(cursor.getColumnIndex("video_meta")), VideoMetaModel.class);
      VideoEpisodeModel videoEpisode = gson.fromJson(
          cursor.getString(cursor.getColumnIndex("video_episode")),
          VideoEpisodeModel.class);
      VideoPlayModel videoPlayInfo = gson.fromJson(
          cursor.getString(cursor.getColumnIndex("video_play_info")),
          VideoPlayModel.class);

      // The stored play type may be stale or absent after deserialization, so it is recomputed
      // against the current device state.
      if (videoPlayInfo != null) {
        videoPlayInfo.refreshPlayType();
      }

      model = new VideoPlayRecordModel(videoMeta);
      List<VideoPlayModel> playModelList = gson.fromJson(cursor.getString(cursor
              .getColumnIndex("play_model_list")),
          new PlayModelListType().getType());

      // Every restored source is refreshed in the same way; the list itself may be null when the
      // column was null.
      if (playModelList != null) {
        for (VideoPlayModel playModel : playModelList) {
          playModel.refreshPlayType();
        }
      }

      model.setEpisodeModel(videoEpisode);
      model.setPlayModel(videoPlayInfo);
      model.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
      model.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
      model.setVideoTotalLength(cursor.getInt(cursor.getColumnIndex("video_total_length")));
      model.setVideoProgress(cursor.getInt(cursor.getColumnIndex("video_progress")));
      model.setPlayModelList(playModelList);
    } catch (JsonParseException e) {
      model = null;
    }
    return model;
  }
}
