package com.brarofen.p4.multimedia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.RankIssue;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.MusicHistory;
import com.brarofen.p4.music.view.card.model.Ranking2;

/**
 * The local music database: downloaded and liked songs (song), subscribed rankings (ranking) with
 * their issues (rank_issue), subscribed playlists (playlist), the play history (music_history) and
 * the songs' cached web addresses (music_web_cache). A state above 0 marks a ranking, issue or
 * playlist with content the user has not seen. Each Table class maps its rows to models and back.
 */
public final class MusicDatabase extends SQLiteOpenHelper {

  private static final String NAME = "music.db";
  private static final int VERSION = 1;

  private static MusicDatabase instance;

  public static synchronized MusicDatabase getInstance() {
    if (instance == null) {
      instance = new MusicDatabase(PhoenixApplication.getAppContext());
    }
    return instance;
  }

  private MusicDatabase(Context context) {
    super(context, NAME, null, VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE song (_id INTEGER PRIMARY KEY AUTOINCREMENT, song_id INTEGER UNIQUE,"
        + " title TEXT, path TEXT, file_size INTEGER, duration INTEGER, download_date INTEGER,"
        + " like INTEGER DEFAULT 0, playlist_id INTEGER DEFAULT 0, rank_issue_id INTEGER DEFAULT 0,"
        + " rankind_id INTEGER DEFAULT 0, data TEXT)");
    db.execSQL("CREATE TABLE ranking (_id INTEGER PRIMARY KEY AUTOINCREMENT, ranking_id INTEGER UNIQUE,"
        + " title TEXT, description TEXT, cover TEXT, subscribe_url TEXT, updated_date INTEGER,"
        + " state INTEGER DEFAULT 0)");
    db.execSQL("CREATE TABLE rank_issue (_id INTEGER PRIMARY KEY AUTOINCREMENT, issue_id INTEGER UNIQUE,"
        + " ranking_id INTEGER, title TEXT, description TEXT, updated_date INTEGER,"
        + " state INTEGER DEFAULT 0)");
    db.execSQL("CREATE TABLE playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER UNIQUE,"
        + " title TEXT, description TEXT, providers TEXT, cover TEXT, subscribe_url TEXT,"
        + " updated_date INTEGER, state INTEGER DEFAULT 0)");
    db.execSQL("CREATE TABLE music_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, cover TEXT,"
        + " title TEXT, time INTEGER, type TEXT, id INTEGER, pid INTEGER, song_count INTEGER,"
        + " extra TEXT)");
    db.execSQL("CREATE TABLE music_web_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " song_id INTEGER UNIQUE, web_url TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
      String groupBy, String having, String orderBy) {
    return getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having,
        orderBy);
  }

  public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
      String groupBy, String having, String orderBy, String limit) {
    return getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having,
        orderBy, limit);
  }

  public Cursor rawQuery(String sql, String[] selectionArgs) {
    return getWritableDatabase().rawQuery(sql, selectionArgs);
  }

  public long insert(String table, String nullColumnHack, ContentValues values) {
    return getWritableDatabase().insert(table, nullColumnHack, values);
  }

  public long replace(String table, String nullColumnHack, ContentValues values) {
    return getWritableDatabase().replace(table, nullColumnHack, values);
  }

  public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
    return getWritableDatabase().update(table, values, whereClause, whereArgs);
  }

  public int delete(String table, String whereClause, String[] whereArgs) {
    return getWritableDatabase().delete(table, whereClause, whereArgs);
  }

  private static String firstCover(MusicPicture cover) {
    if (cover == null) {
      return null;
    }
    return !TextUtils.isEmpty(cover.s) ? cover.s : !TextUtils.isEmpty(cover.l) ? cover.l : cover.b;
  }

  private static MusicPicture toPicture(String url) {
    if (url == null) {
      return null;
    }
    MusicPicture picture = new MusicPicture();
    picture.s = url;
    picture.l = url;
    picture.b = url;
    return picture;
  }

  /**
   * A song row: the columns queried on, and the whole song as JSON in data (its album without the
   * album's song list).
   */
  public static final class SongTable {

    private SongTable() {
    }

    public static ContentValues toContentValues(Song song, String path, long fileSize,
        long duration, long downloadDate, boolean isLike) {
      Album album = song.albumBean;
      if (album != null) {
        song.albumBean = album.clone();
        song.albumBean.setSongModels(null);
      }
      String data = GsonHolder.getGson().toJson(song);
      song.albumBean = album;
      ContentValues values = new ContentValues();
      values.put("song_id", song.id);
      values.put("title", song.name);
      values.put("path", path);
      values.put("file_size", fileSize);
      values.put("duration", duration);
      values.put("download_date", downloadDate);
      values.put("like", isLike ? 1 : 0);
      values.put("rank_issue_id", song.rankIssueId);
      values.put("rankind_id", song.rankingId);
      values.put("data", data);
      return values;
    }

    public static ContentValues toLikeValues(boolean isLiked) {
      ContentValues values = new ContentValues();
      values.put("like", isLiked ? 1 : 0);
      return values;
    }

    public static Song fromCursor(Cursor cursor) {
      String data = cursor.getString(cursor.getColumnIndex("data"));
      Song song = TextUtils.isEmpty(data) ? null : GsonHolder.getGson().fromJson(data, Song.class);
      if (song == null) {
        song = new Song();
      }
      song.id = cursor.getLong(cursor.getColumnIndex("song_id"));
      song.name = cursor.getString(cursor.getColumnIndex("title"));
      song.rankIssueId = cursor.getLong(cursor.getColumnIndex("rank_issue_id"));
      song.rankingId = cursor.getLong(cursor.getColumnIndex("rankind_id"));
      return song;
    }
  }

  public static final class RankingTable {

    private RankingTable() {
    }

    public static ContentValues toContentValues(Ranking2 ranking) {
      AlbumModel model = ranking.getRankingAlbumModel();
      ContentValues values = new ContentValues();
      values.put("ranking_id", model.getId());
      values.put("title", model.getName());
      values.put("description", model.getDescription());
      values.put("cover", firstCover(model.getCover()));
      values.put("subscribe_url", ranking.getSubscribeUri());
      values.put("updated_date", System.currentTimeMillis());
      values.put("state", 0);
      return values;
    }

    public static Ranking fromCursor(Cursor cursor) {
      Ranking ranking = new Ranking();
      ranking.id = cursor.getLong(cursor.getColumnIndex("ranking_id"));
      ranking.title = cursor.getString(cursor.getColumnIndex("title"));
      ranking.description = cursor.getString(cursor.getColumnIndex("description"));
      ranking.cover = toPicture(cursor.getString(cursor.getColumnIndex("cover")));
      ranking.subscribeUrl = cursor.getString(cursor.getColumnIndex("subscribe_url"));
      ranking.subscribable = !TextUtils.isEmpty(ranking.subscribeUrl);
      ranking.updatedDate = cursor.getLong(cursor.getColumnIndex("updated_date"));
      ranking.isNew = cursor.getInt(cursor.getColumnIndex("state")) > 0;
      return ranking;
    }
  }

  /**
   * An issue is stored as new (state 1) until it or its ranking is hidden.
   */
  public static final class RankIssueTable {

    private RankIssueTable() {
    }

    public static ContentValues toContentValues(long rankingId, AlbumModel rankIssue) {
      ContentValues values = new ContentValues();
      values.put("issue_id", rankIssue.getId());
      values.put("ranking_id", rankingId);
      values.put("title", rankIssue.getName());
      values.put("description", rankIssue.getDescription());
      values.put("updated_date", System.currentTimeMillis());
      values.put("state", 1);
      return values;
    }

    public static RankIssue fromCursor(Cursor cursor) {
      RankIssue rankIssue = new RankIssue();
      rankIssue.id = cursor.getLong(cursor.getColumnIndex("issue_id"));
      rankIssue.rankings_id = cursor.getLong(cursor.getColumnIndex("ranking_id"));
      rankIssue.title = cursor.getString(cursor.getColumnIndex("title"));
      rankIssue.description = cursor.getString(cursor.getColumnIndex("description"));
      rankIssue.isNew = cursor.getInt(cursor.getColumnIndex("state")) > 0;
      return rankIssue;
    }
  }

  /**
   * Rows are read back by Playlist's own cursor constructor.
   */
  public static final class PlaylistTable {

    private PlaylistTable() {
    }

    public static ContentValues toContentValues(Playlist playlist, boolean newContent) {
      ContentValues values = new ContentValues();
      values.put("playlist_id", playlist.id);
      values.put("title", playlist.title);
      values.put("description", playlist.description);
      values.put("providers",
          playlist.providers == null ? null : TextUtils.join(",", playlist.providers));
      values.put("cover", firstCover(playlist.cover));
      values.put("subscribe_url", playlist.subscribeUrl);
      values.put("updated_date", System.currentTimeMillis());
      values.put("state", newContent ? 1 : 0);
      return values;
    }
  }

  /**
   * Rows are read back by MusicHistory's own cursor constructor.
   */
  public static final class HistoryTable {

    private HistoryTable() {
    }

    public static ContentValues toContentValues(MusicHistory history) {
      ContentValues values = new ContentValues();
      values.put("cover", history.cover);
      values.put("title", history.title);
      values.put("time", history.time);
      values.put("type", history.type == null ? null : history.type.name());
      values.put("id", history.id);
      values.put("pid", history.parentId);
      values.put("song_count", history.songCount);
      values.put("extra", history.extra);
      return values;
    }
  }

  public static final class WebCacheTable {

    private WebCacheTable() {
    }

    public static ContentValues toContentValues(long songId, String webUrl) {
      ContentValues values = new ContentValues();
      values.put("song_id", songId);
      values.put("web_url", webUrl);
      return values;
    }
  }
}
