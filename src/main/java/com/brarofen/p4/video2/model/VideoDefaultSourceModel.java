/*
 * Holds the per-video default sharpness, play source and download source, with a flag for whether
 * the download source is private, and converts them to and from a database row keyed by video_id.
 * toContentValues and parse use the same column names, so renaming a column on one side breaks the
 * round trip.
 */
package com.brarofen.p4.video2.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video.model.VideoSharpness;

import java.io.Serializable;

public class VideoDefaultSourceModel implements BaseModel, Serializable {

  private static final long serialVersionUID = 7996487914960542649L;

  public final VideoSharpness defaultSharpness;
  public final String defaultPlaySource;
  public final String defaultDownloadSource;
  public final long videoId;
  public final boolean isDefaultDownloadSourcePrivate;

  public VideoDefaultSourceModel(long videoId, VideoSharpness defaultSharpness, String defaultPlaySource, String defaultDownloadSource, boolean isDefaultDownloadSourcePrivate) {
    this.videoId = videoId;
    this.defaultSharpness = defaultSharpness;
    this.defaultPlaySource = defaultPlaySource;
    this.defaultDownloadSource = defaultDownloadSource;
    this.isDefaultDownloadSourcePrivate = isDefaultDownloadSourcePrivate;
  }

  /**
   * Null fields are left out of the values rather than stored as null, so an update keeps that
   * column's existing value. The private flag is written as the text "true" or "false".
   */
  public ContentValues toContentValues() {
    ContentValues values = new ContentValues();
    if (this.defaultSharpness != null) {
      values.put("sharpness", this.defaultSharpness.name());
    }
    if (this.defaultPlaySource != null) {
      values.put("play_source", this.defaultPlaySource);
    }
    if (this.defaultDownloadSource != null) {
      values.put("download_source", this.defaultDownloadSource);
    }

    values.put("is_default_download_source_private", Boolean.toString(this.isDefaultDownloadSourcePrivate));
    values.put("video_id", videoId);
    return values;
  }

  /**
   * Reads the row the cursor is positioned on, so the caller must move the cursor first. The
   * private flag comes out false for any stored text other than "true" in any letter case,
   * including null.
   */
  public static VideoDefaultSourceModel parse(Cursor cursor) {
    VideoSharpness defaultSharpness = VideoSharpness.getVideoSharpness(cursor.getString(cursor.getColumnIndex("sharpness")));
    String defaultPlaySource = cursor.getString(cursor.getColumnIndex("play_source"));
    String defaultDwonloadSource = cursor.getString(cursor.getColumnIndex("download_source"));
    long videoId = cursor.getLong(cursor.getColumnIndex("video_id"));

    boolean isDefaultDownloadSourcePrivate = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_default_download_source_private")));
    return new VideoDefaultSourceModel(videoId, defaultSharpness, defaultPlaySource, defaultDwonloadSource, isDefaultDownloadSourcePrivate);
  }
}
