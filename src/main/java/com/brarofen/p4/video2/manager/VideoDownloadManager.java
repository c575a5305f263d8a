package com.brarofen.p4.video2.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.video2.model.VideoDefaultSourceModel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The videos' downloads: the default sharpness and sources chosen for each video (one database row
 * a video), and the listeners that hear of the video downloads.
 */
public final class VideoDownloadManager {

  public interface VideoDownloadListener {
    void onDownloadChanged(DownloadInfo downloadInfo);
  }

  private static final String TABLE = "default_source";
  private static VideoDownloadManager instance;

  private final SourceDatabase database;
  private final Set<VideoDownloadListener> listeners = new CopyOnWriteArraySet<VideoDownloadListener>();

  private VideoDownloadManager(Context context) {
    database = new SourceDatabase(context);
  }

  public static synchronized VideoDownloadManager getInstance() {
    if (instance == null) {
      instance = new VideoDownloadManager(PhoenixApplication.getAppContext());
    }
    return instance;
  }

  public void addListener(VideoDownloadListener listener) {
    listeners.add(listener);
  }

  public void removeListener(VideoDownloadListener listener) {
    listeners.remove(listener);
  }

  /** The defaults chosen for the video, or null when none were chosen. */
  public VideoDefaultSourceModel getDefaultSource(long videoId) {
    Cursor cursor = database.getReadableDatabase().query(TABLE, null, "video_id = ?",
        new String[] {String.valueOf(videoId)}, null, null, null);
    try {
      return cursor.moveToFirst() ? VideoDefaultSourceModel.parse(cursor) : null;
    } finally {
      cursor.close();
    }
  }

  private static final class SourceDatabase extends SQLiteOpenHelper {

    SourceDatabase(Context context) {
      super(context, "video_default_source.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE " + TABLE + " (video_id INTEGER PRIMARY KEY, sharpness TEXT,"
          + " play_source TEXT, download_source TEXT, is_default_download_source_private TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}
