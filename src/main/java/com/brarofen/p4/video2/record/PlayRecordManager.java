package com.brarofen.p4.video2.record;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the last played episode of each video (one record a video, the newest play wins) in the
 * database, and tells listeners on the main thread when a record changes.
 */
public final class PlayRecordManager {

  public interface VideoEpisodeListener {
    void onPlayRecordChanged(VideoPlayRecordModel record);
  }

  private static final String TABLE = "play_record";
  private static PlayRecordManager instance;

  private final RecordDatabase database;
  private final Set<VideoEpisodeListener> listeners = new CopyOnWriteArraySet<VideoEpisodeListener>();

  private PlayRecordManager(Context context) {
    database = new RecordDatabase(context);
  }

  public static synchronized PlayRecordManager getInstance() {
    if (instance == null) {
      instance = new PlayRecordManager(PhoenixApplication.getAppContext());
    }
    return instance;
  }

  public void addListener(VideoEpisodeListener listener) {
    listeners.add(listener);
  }

  /** The record of the video, or null when it was never played. */
  public static VideoPlayRecordModel getPlayRecord(long videoId) {
    Cursor cursor = getInstance().database.getReadableDatabase().query(TABLE, null, "video_id = ?",
        new String[] {String.valueOf(videoId)}, null, null, null);
    try {
      return cursor.moveToFirst() ? VideoPlayRecordModel.parse(cursor) : null;
    } finally {
      cursor.close();
    }
  }

  /** Every record, the newest play first. */
  public static List<VideoPlayRecordModel> getPlayRecords() {
    List<VideoPlayRecordModel> records = new ArrayList<VideoPlayRecordModel>();
    Cursor cursor = getInstance().database.getReadableDatabase().query(TABLE, null, null, null,
        null, null, "timestamp DESC");
    try {
      while (cursor.moveToNext()) {
        VideoPlayRecordModel record = VideoPlayRecordModel.parse(cursor);
        if (record != null) {
          records.add(record);
        }
      }
    } finally {
      cursor.close();
    }
    return records;
  }

  /** Replaces the record of the video with this play, stamped with the current time. */
  public static VideoPlayRecordModel savePlayRecord(VideoMetaModel videoMeta,
      VideoEpisodeModel episodeModel, List<VideoPlayModel> playModels, VideoPlayModel playModel,
      int progress, int totalLength, String filePath) {
    VideoPlayRecordModel record = new VideoPlayRecordModel(videoMeta);
    record.setEpisodeModel(episodeModel);
    record.setPlayModelList(playModels);
    record.setPlayModel(playModel);
    record.setVideoProgress(progress);
    record.setVideoTotalLength(totalLength);
    record.setFilePath(filePath);
    record.setTimestamp(System.currentTimeMillis());
    final PlayRecordManager manager = getInstance();
    manager.database.getWritableDatabase().replace(TABLE, null, record.toContentValues());
    for (final VideoEpisodeListener listener : manager.listeners) {
      PhoenixApplication.getMainHandler().post(new RecordChangedRunnable(listener, record));
    }
    return record;
  }

  private static final class RecordChangedRunnable implements Runnable {
    private final VideoEpisodeListener listener;
    private final VideoPlayRecordModel record;

    RecordChangedRunnable(VideoEpisodeListener listener, VideoPlayRecordModel record) {
      this.listener = listener;
      this.record = record;
    }

    @Override
    public void run() {
      listener.onPlayRecordChanged(record);
    }
  }

  private static final class RecordDatabase extends SQLiteOpenHelper {

    RecordDatabase(Context context) {
      super(context, "video_play_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE " + TABLE + " (video_id INTEGER PRIMARY KEY, video_title TEXT,"
          + " video_total_length INTEGER, video_progress INTEGER, timestamp INTEGER,"
          + " file_path TEXT, video_meta TEXT, video_episode TEXT, video_play_info TEXT,"
          + " play_model_list TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}
