/*
 * Keeps downloaded songs, rankings with their issues, playlists, play history and cached song web
 * URLs in MusicDatabase, and tells registered listeners when any of them change. Each write runs
 * its SQL and then calls dispatch with a MultimediaType and a ListenerCallback; dispatch posts a
 * ListenerNotifier for that type's listeners to the application's main handler instead of calling
 * them directly. Most public methods first call checkNotMainThread, which throws on the UI thread.
 * Database failures are caught inside each method, so readers return null, an empty list, 0 or
 * false instead, and writers just skip their dispatch.
 */
package com.brarofen.p4.multimedia;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.multimedia.db.MusicDatabase;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.RankIssue;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.MusicHistory;
import com.brarofen.p4.music.view.card.model.Ranking2;
import com.brarofen.utils.ListenerList;
import com.brarofen.utils.SqlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared manager that owns the database handle and the per-type listener registry; obtain
 * it through getInstance.
 */
public final class MultimediaManager {

  /**
   * Created lazily by getInstance under the class lock, then reused for the life of the process.
   */
  private static MultimediaManager instance;
  /**
   * Fetched once in the constructor; every query, insert, update and delete below goes through
   * this one handle.
   */
  private MusicDatabase database;
  /**
   * One ListenerList per type, created on the first addListener for that type; a type that never
   * had a listener has no entry, and dispatch skips it.
   */
  private Map<MultimediaType, ListenerList<ChangeListener>> listenersByType;

  /**
   * Keys both the listener registry and every dispatch; hideRankIssue is the only method that can
   * notify two types in one call.
   */
  public enum MultimediaType {
    MUSIC_SONG, MUSIC_RANKING, MUSIC_RANK_ISSUE, MUSIC_HISTORY, MUSIC_PLAYLIST
  }

  public enum SongSortType {
    /**
     * 按照歌名
     */
    SONG_PINYIN,
    
    /**
     * 按照歌手名
     */
    SINGER_PINYIN,
    
    /**
     * 按照下载时间
     */
    DOWNLOAD_DATE,
    
    /**
     * 按照上次播放时间
     */
    LAST_PLAY_DATE
  }

  /**
   * Listeners are reached only through dispatch, which bundles the type's ListenerList with a
   * ListenerCallback into a ListenerNotifier.
   */
  public interface ChangeListener {
    void onUpdated(List<Long> ids);

    void onDeleted(List<Long> ids);
    
    void onChanged();
  }

  /**
   * Each kind of change has its own implementation, such as RankingSavedCallback or
   * SongsDeletedCallback, built from this manager and the affected ids or objects.
   */
  interface ListenerCallback {
    void accept(ChangeListener listener);
  }

  /**
   * synchronized so two threads racing on the first call cannot build two managers with separate
   * listener maps.
   */
  public static synchronized MultimediaManager getInstance() {
    if (instance == null) {
      instance = new MultimediaManager();
    }
    return instance;
  }

  /**
   * Private so the only instance comes from getInstance.
   */
  private MultimediaManager() {
    listenersByType = new HashMap<MultimediaType, ListenerList<ChangeListener>>();
    database = MusicDatabase.getInstance();
  }

  /**
   * The type's list is created here on demand; removeListener takes a listener off again.
   */
  public void addListener(MultimediaType type, ChangeListener listener) {
    ListenerList<ChangeListener> listenerList = listenersByType.get(type);
    // An entry is created only here, so removeListener never removes a type's list, even when it
    // becomes empty.
    if (listenerList == null) {
      listenerList = new ListenerList<MultimediaManager.ChangeListener>();
      listenersByType.put(type, listenerList);
    }
    listenerList.add(listener);
  }

  public void removeListener(MultimediaType type, ChangeListener listener) {
    // An unknown type or an unregistered listener is simply ignored.
    ListenerList<ChangeListener> listenerList = listenersByType.get(type);
    if (listenerList != null) {
      listenerList.remove(listener);
    }
  }

  /**
   * Returns without posting anything when no list exists for the type; otherwise the notification
   * runs later through the main handler, never inside the calling database method.
   */
  private void dispatch(MultimediaType type, ListenerCallback callback) {
    ListenerList<ChangeListener> listenerList = listenersByType.get(type);
    if (listenerList == null) {
      return;
    }
    PhoenixApplication.getMainHandler().post(new ListenerNotifier(this, listenerList, callback));
  }

  /**
   * Reads all issues of one ranking, newest updated_date first with ties broken by title
   * descending, for getRanking. It returns null on a database error, and getRanking then leaves
   * issue songs unattached. It has no thread check of its own; getRanking has already made it.
   */
  private List<RankIssue> getRankIssues(long rankingId) {
    Cursor cursor = null;
    try {
      cursor = database.query("rank_issue", null, SqlUtils.whereEquals("ranking_id"),
          new String[] {String.valueOf(rankingId)}, null, null, "updated_date DESC,title DESC");
      List<RankIssue> rankIssueList = new ArrayList<RankIssue>();
      while (cursor.moveToNext()) {
        RankIssue rankIssue = MusicDatabase.RankIssueTable.fromCursor(cursor);
        rankIssueList.add(rankIssue);
      }
      return rankIssueList;
    } catch (SQLiteException e) {
      return null;
    } catch (IllegalStateException e) {
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
  }

  /*
   * 获取音乐的网页地址.
   */
  public String getWebUrl(long songId, boolean runOnCurrentThread) {
    if (runOnCurrentThread) {
      checkNotMainThread();
    }
    Cursor cursor = null;
    try {
      cursor = database.query("music_web_cache", new String[] {"web_url"}, SqlUtils.whereEquals("song_id"),
          new String[] {String.valueOf(songId)}, null, null, null);
      // Only the first matching row is read.
      if (cursor.moveToFirst()) {
        return cursor.getString(cursor.getColumnIndex("web_url"));
      }
    } catch (SQLiteException e) {
      return null;
    } catch (IllegalStateException e) {
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Pages in Java rather than SQL: the whole table is queried newest time first, the cursor jumps
   * to offset, and up to limit rows are read. Example: 25 rows, offset 20, limit 10 returns rows
   * 20 to 24, because moveToNext fails after five. An offset past the end makes moveToPosition
   * false and yields an empty list. The do-while adds one row before testing count, so a valid
   * offset with limit 0 still returns one entry.
   */
  public List<MusicHistory> getMusicHistory(int offset, int limit) {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor = database.query("music_history", null, null, null, null, null,
          "time DESC");
      int count = 0;
      if (cursor.moveToPosition(offset)) {
        List<MusicHistory> musicList = new ArrayList<MusicHistory>();
        do {
          musicList.add(new MusicHistory(cursor));
          count++;
        } while (cursor.moveToNext() && count < limit);
        return musicList;
      }
    } catch (SQLiteException e) {
      // do nothing
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    // Reached both when offset is out of range and after a caught error, so callers cannot tell
    // the two apart.
    return Collections.emptyList();
  }

  public List<Song> getLatestSongs(int limit) {
    checkNotMainThread();
    Cursor cursor = null;
    /**
     * 目前显示一百条最近音乐.
     */
    int latestItemCount = 100;
    // The row cap passed to SQL is the caller's limit, or the 100 above when limit is negative,
    // newest download_date first.
    try {
      // A limit of 0 becomes LIMIT 0 and returns no rows. A query error returns null, not an empty
      // list.
      cursor =
          database.query("song", null, null, null, null, null, "download_date DESC",
              String.valueOf(limit < 0 ? latestItemCount : limit));
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(song);
      }
      return songList;
    } catch (SQLiteException e) {
      return null;
    } catch (IllegalStateException e) {
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
  }

  /**
   * Nothing is dispatched for web-cache writes, and failures are swallowed, so callers get no
   * signal either way.
   */
  public void saveWebUrl(long songId, String webUrl) {
    checkNotMainThread();
    try {
      // 覆盖旧数据并加入新数据
      database.replace("music_web_cache", null, MusicDatabase.WebCacheTable.toContentValues(songId, webUrl));
    } catch (SQLiteException e) {
      // Do nothing.
    } catch (IllegalStateException e) {
      //no op.
    }
  }

  /**
   * Stores a ranking and, optionally, its issues. The ranking row is inserted only when it is new;
   * an existing row is not rewritten. Only issues whose id is not stored yet are inserted.
   * Example: an existing ranking with three issues, two of them stored, inserts one issue, then
   * sets updated_date to now and state to 1 on the ranking row, and dispatches with exists true.
   */
  public void saveRanking(Ranking2 ranking, boolean saveRankIssues) {
    checkNotMainThread();
    // Becomes true only through issue inserts, so a new ranking saved without issues keeps
    // whatever state its insert values gave it.
    boolean hasNewValue = false;
    long rankingId = ranking.getRankingAlbumModel().getId();
    // Checked before any write, so the flag sent to listeners describes the state before this
    // call.
    final boolean exists = rankingExists(rankingId);
    try {
      // 保存主表
      if (!exists) {
        database.insert("ranking", null, MusicDatabase.RankingTable.toContentValues(ranking));
      }
      // 保存副表数据(rank_issue).
      if (saveRankIssues && ranking.getIssueAlbumModels() != null) {
        for (AlbumModel rankIssueModel : ranking.getIssueAlbumModels()) {
          if (rankIssueExists(rankIssueModel.getId())) {
            continue;
          }
          database.insert("rank_issue", null,
              MusicDatabase.RankIssueTable.toContentValues(rankingId, rankIssueModel));
          hasNewValue = true;
        }
      }
      if (hasNewValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("updated_date", System.currentTimeMillis());
        contentValues.put("state", 1);
        database.update("ranking", contentValues, SqlUtils.whereEquals("ranking_id"),
            new String[] {String.valueOf(rankingId)});
      }
      final boolean finalExists = exists;
      final long finalRankingId = rankingId;
      // Dispatched whenever no SQLiteException occurred, even if every issue already existed and
      // nothing was written.
      this.dispatch(MultimediaType.MUSIC_RANKING, new RankingSavedCallback(this, finalRankingId, finalExists));
    } catch (SQLiteException e) {
      // DO Nothing
    }
  }

  /**
   * Upserts one history entry keyed by its type name and id: an existing row is updated and its
   * _id reported, otherwise a row is inserted and the id returned by insert is reported. The
   * lookup cursor is opened before the write and closed in finally on every path.
   */
  public void saveMusicHistory(MusicHistory musicHistory) {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor =
          database
              .query(
                  "music_history",
                  null,
                  SqlUtils.whereEquals("type") + " and "
                      + SqlUtils.whereEquals("id"),
                  new String[] {musicHistory.type.name(), String.valueOf(musicHistory.id)}, null,
                  null, null);
      // A count above zero means an entry with this type and id is already stored, so it is
      // updated instead of duplicated.
      if (cursor.getCount() > 0) {
        database.update(
            "music_history",
            MusicDatabase.HistoryTable.toContentValues(musicHistory),
            SqlUtils.whereEquals("type") + " and "
                + SqlUtils.whereEquals("id"),
            new String[] {musicHistory.type.name(), String.valueOf(musicHistory.id)});
        // Update historyId.
        List<Long> list = new ArrayList<Long>();
        // Reads _id from the lookup made before the update; the update does not touch _id. If
        // several rows match, all are updated but only the first _id is reported.
        if (cursor.moveToFirst()) {
          long historyId = cursor.getLong(cursor.getColumnIndex("_id"));
          list.add(historyId);
        }
        this.dispatch(MultimediaType.MUSIC_HISTORY, new HistoryUpdatedCallback(this, list));
      } else {
        long historyId = database.insert("music_history", null,
            MusicDatabase.HistoryTable.toContentValues(musicHistory));
        this.dispatch(MultimediaType.MUSIC_HISTORY, new HistoryInsertedCallback(this, historyId));
      }
    } catch (SQLiteException e) {
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }

  }

  /**
   * Chooses update or insert by whether song_id is already stored, writing the same values built
   * from the arguments either way. Listeners get SongUpdatedCallback or SongInsertedCallback to
   * match the branch. songExists has already run the thread check, so the checks in each branch
   * repeat it.
   */
  public void saveSong(Song song, String path, long fileSize, long duration,
      long downloadDate, boolean isLike) {
    if (songExists(song.id)) {
      checkNotMainThread();
      try {
        database.update("song", MusicDatabase.SongTable.toContentValues(song, path, fileSize, duration,
            downloadDate, isLike),
            SqlUtils.whereEquals("song_id"), new String[] {String.valueOf(song.id)});
        this.dispatch(MultimediaType.MUSIC_SONG, new SongUpdatedCallback(this, song));
      } catch (SQLiteException e) {
        // Do nothing.
      }
    } else {
      checkNotMainThread();
      try {
        database.insert("song", null, MusicDatabase.SongTable.toContentValues(song, path, fileSize, duration,
            downloadDate, isLike));
        this.dispatch(MultimediaType.MUSIC_SONG, new SongInsertedCallback(this, song));
      } catch (SQLiteException e) {
        // Do nothing.
      }

    }
  }

  /**
   * 设置是否是喜欢的歌曲.
   */
  public void setSongLiked(long songId, boolean isLiked) {
    // The update touches only the like values from toLikeValues, and dispatch happens even if no
    // row had this song_id.
    checkNotMainThread();
    try {
      ContentValues contentValues = MusicDatabase.SongTable.toLikeValues(isLiked);
      database.update("song", contentValues, SqlUtils.whereEquals("song_id"),
          new String[] {String.valueOf(songId)});
      this.dispatch(MultimediaType.MUSIC_SONG, new SongLikeChangedCallback(this, songId));
    } catch (SQLiteException e) {
      // Do nothing.
    }
  }

  /**
   * 保存歌单.
   */
  public void savePlaylist(Playlist playlist, boolean newContent) {
    checkNotMainThread();
    long id = playlist.getId();
    boolean exists = playlistExists(id);
    try {
      if (!exists) {
        database.insert("playlist", null, MusicDatabase.PlaylistTable.toContentValues(playlist, newContent));
      } else if (newContent) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("updated_date", System.currentTimeMillis());
        contentValues.put("state", 1);
        database.update("playlist", contentValues, SqlUtils.whereEquals("playlist_id"),
            new String[] {String.valueOf(id)});
      } else {// 已存在，并且没有新内容时，什么都不做
        return;
      }
      // 通知外部
      this.dispatch(MultimediaType.MUSIC_PLAYLIST, new PlaylistSavedCallback(this, id, exists));
    } catch (SQLiteException e) {
      // Do noting.
    }
  }

  /**
   * 获取喜欢的歌曲id.
   */
  public List<Long> getLikedSongIds() {
    // Matches songs whose like column equals "1"; returns an empty list when nothing is liked and
    // null when the query fails.
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
          database.query("song", new String[] {"song_id"},
              SqlUtils.whereAllEqual("like"), new String[] {"1"}, null, null, null);
      List<Long> idList = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        idList.add(cursor.getLong(cursor.getColumnIndex("song_id")));
      }
      return idList;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
      //no op.
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * 获取喜欢的歌曲.
   */
  public List<Song> getLikedSongs(int limit) {
    // A negative limit omits LIMIT and returns every liked song, newest download first. Here,
    // unlike getLatestSongs, a negative limit does not fall back to 100.
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
          database.query("song", null, SqlUtils.whereAllEqual("like"), new String[] {"1"},
              null, null, "download_date DESC", limit < 0 ? null
                  : String.valueOf(limit));
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song songRef = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(songRef);
      }
      return songList;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  public void deleteRankIssues(List<Long> rankIssueIds) {
    checkNotMainThread();
    // One placeholder per id, with the ids bound as strings. Example: ids [7, 9] give "?,?" and
    // {"7","9"}. Songs that point at these issues are left in the song table.
    String inClause = TextUtils.join(",", Collections.nCopies(rankIssueIds.size(), "?"));
    String[] whereArgs = new String[rankIssueIds.size()];
    for (int rankIssueIdx = 0; rankIssueIdx < rankIssueIds.size(); ++rankIssueIdx) {
      whereArgs[rankIssueIdx] = String.valueOf(rankIssueIds.get(rankIssueIdx));
    }
    try {
      database.delete("rank_issue", SqlUtils.whereIn("issue_id", inClause), whereArgs);
      // The listener receives the same list object the caller passed in.
      this.dispatch(MultimediaType.MUSIC_RANK_ISSUE,
          new RankIssuesDeletedCallback(this, rankIssueIds));
    } catch (SQLiteException e) {
      // Do noting.
    }
  }

  /**
   * Deletes playlist rows only; songs carrying these playlist_id values stay in the song table.
   */
  public void deletePlaylists(List<Long> playlistIds) {
    checkNotMainThread();
    String inClause = TextUtils.join(",", Collections.nCopies(playlistIds.size(), "?"));
    String[] whereArgs = new String[playlistIds.size()];
    for (int playlistIdx = 0; playlistIdx < playlistIds.size(); ++playlistIdx) {
      whereArgs[playlistIdx] = String.valueOf(playlistIds.get(playlistIdx));
    }
    try {
      database.delete("playlist", SqlUtils.whereIn("playlist_id", inClause), whereArgs);
      this.dispatch(MultimediaType.MUSIC_PLAYLIST,
          new PlaylistsDeletedCallback(this, playlistIds));
    } catch (SQLiteException e) {
      // Do noting.
    }
  }

  /**
   * Removes each ranking's issues before the ranking row itself, both matched by ranking_id. Songs
   * linked through rankind_id are not deleted. An empty list goes to the else branch with no
   * placeholders.
   */
  public void deleteRankings(List<Long> rankingIds) {
    // 仅删除一个榜单时单独通知该榜单, 否则按列表通知.
    if (rankingIds.size() == 1) {
      Long rankingId = rankingIds.get(0);
      checkNotMainThread();
      try {
        database.delete("rank_issue", SqlUtils.whereEquals("ranking_id"),
            new String[] {String.valueOf(rankingId)});
        database.delete("ranking", SqlUtils.whereEquals("ranking_id"),
            new String[] {String.valueOf(rankingId)});
        this.dispatch(MultimediaType.MUSIC_RANKING,
            new RankingDeletedCallback(this, rankingId));
      } catch (SQLiteException e) {
        // Do noting.
      }
    } else {
      checkNotMainThread();
      String inClause = TextUtils.join(",", Collections.nCopies(rankingIds.size(), "?"));
      String[] whereArgs = new String[rankingIds.size()];
      for (int rankingIdx = 0; rankingIdx < rankingIds.size(); ++rankingIdx) {
        whereArgs[rankingIdx] = String.valueOf(rankingIds.get(rankingIdx));
      }
      try {
        database.delete("rank_issue", SqlUtils.whereIn("ranking_id", inClause), whereArgs);
        // Reuses the same placeholders and arguments as the delete above, since both tables are
        // filtered on ranking_id.
        database.delete("ranking", SqlUtils.whereIn("ranking_id", inClause), whereArgs);
        this.dispatch(MultimediaType.MUSIC_RANKING,
            new RankingsDeletedCallback(this, rankingIds));
      } catch (SQLiteException e) {
        // Do noting.
      }
    }
  }

  /**
   * Matches the row _id, which is the value saveMusicHistory reports to listeners, not the item's
   * own id column.
   */
  public void deleteMusicHistory(long deleteId) {
    checkNotMainThread();
    try {
      database.delete("music_history", SqlUtils.whereEquals("_id"),
          new String[] {String.valueOf(deleteId)});
      this.dispatch(MultimediaType.MUSIC_HISTORY, new HistoryDeletedCallback(this, deleteId));
    } catch (SQLiteException e) {
      // Do noting.
    }
  }

  /**
   * Removes cached URLs for the given song_ids without notifying anyone; it is the only delete
   * here that also catches IllegalStateException.
   */
  public void deleteWebUrls(List<Long> songIds) {
    checkNotMainThread();
    String inClause = TextUtils.join(",", Collections.nCopies(songIds.size(), "?"));
    String[] whereArgs = new String[songIds.size()];
    for (int songIdx = 0; songIdx < songIds.size(); ++songIdx) {
      whereArgs[songIdx] = String.valueOf(songIds.get(songIdx));
    }
    try {
      database.delete("music_web_cache", SqlUtils.whereIn("song_id", inClause), whereArgs);
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
      //no op.
    }
  }

  /**
   * Deletes rows from the song table only; music_web_cache entries for these songs are not touched
   * here. A single id uses an equality filter and a single-id callback; any other size uses IN and
   * the list callback.
   */
  public void deleteSongs(List<Long> songIds) {
    if (songIds.size() == 1) {
      final long songId = songIds.get(0);
      checkNotMainThread();
      try {
        database.delete("song", SqlUtils.whereEquals("song_id"),
            new String[] {String.valueOf(songId)});
        this.dispatch(MultimediaType.MUSIC_SONG, new SongDeletedCallback(this, songId));
      } catch (SQLiteException e) {
        // Do noting.
      }
    } else {
      checkNotMainThread();
      String inClause = TextUtils.join(",", Collections.nCopies(songIds.size(), "?"));
      String[] whereArgs = new String[songIds.size()];
      for (int songIdx = 0; songIdx < songIds.size(); ++songIdx) {
        whereArgs[songIdx] = String.valueOf(songIds.get(songIdx));
      }
      try {
        database.delete("song", SqlUtils.whereIn("song_id", inClause), whereArgs);
        this.dispatch(MultimediaType.MUSIC_SONG, new SongsDeletedCallback(this, songIds));
      } catch (SQLiteException e) {
        // Do noting.
      }
    }
  }

  /**
   * Returns the stored path of one song, or null when the song is absent or the query fails.
   */
  public String getSongPath(long songId) {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
        database.query("song", new String[] {"path"}, SqlUtils.whereEquals("song_id"),
          new String[] {String.valueOf(songId)}, null, null, null);
      if (cursor.moveToFirst()) {
        return cursor.getString(cursor.getColumnIndex("path"));
      }
    } catch (SQLiteException e) {
      return null;
    } catch (IllegalStateException e) {
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Makes two queries: the rankings, newest updated_date first, then one grouped count over all
   * their ids through rankind_id on songs. A ranking with no songs is absent from the map and gets
   * 0. If the count query fails, songCount keeps whatever fromCursor set. The count query runs
   * even when no rankings were read.
   */
  public List<Ranking> getAllRankings() {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor = database.query("ranking", null, null, null, null, null, "updated_date DESC");
      List<Ranking> list = new ArrayList<Ranking>();
      List<Long> rankindIds = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        Ranking ranking = MusicDatabase.RankingTable.fromCursor(cursor);
        list.add(ranking);
        rankindIds.add(ranking.id);
      }
      Map<Long, Integer> count = countSongsByRankind(rankindIds);
      if (count != null) {
        for (Ranking ranking : list) {
          ranking.songCount =
              count.get(ranking.id) == null ? 0 : count.get(ranking.id);
        }
      }
      return list;
    } catch (SQLiteException e) {
      // DO Nothing.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return Collections.emptyList();
  }

  /**
   * 获取指定榜单的信息.
   */
  public Ranking getRanking(long rankingId) {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
          database.query("ranking", null, SqlUtils.whereEquals("ranking_id"),
              new String[] {String.valueOf(rankingId)}, null, null, null);
      if (cursor.getCount() > 0 && cursor.moveToFirst()) {
        Ranking ranking = MusicDatabase.RankingTable.fromCursor(cursor);
        List<RankIssue> rankIssues = getRankIssues(rankingId);
        Map<Long, List<Song>> songsByIssue = getSongsByRankIssue(rankingId);
        if (rankIssues != null && songsByIssue != null) {
          for (RankIssue rankIssue : rankIssues) {
            List<Song> songList = songsByIssue.get(rankIssue.id);
            rankIssue.songs = songList;
          }
        }
        ranking.issues = rankIssues;
        return ranking;
      }
    } catch (SQLiteException e) {
      // DO Nothing.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Follows the same pattern as getAllRankings, but counts songs by playlist_id and skips the
   * count query when the table is empty. A playlist absent from the map gets songNum 0.
   */
  public List<Playlist> getAllPlaylists() {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor = database.query("playlist", null, null, null, null, null, "updated_date DESC");
      List<Playlist> list = new ArrayList<Playlist>();
      List<Long> playlistIds = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        Playlist playlist = new Playlist(cursor);
        list.add(playlist);
        playlistIds.add(playlist.id);
      }
      if (!playlistIds.isEmpty()) {
        Map<Long, Integer> countByPlaylist = countSongsByPlaylist(playlistIds);
        if (countByPlaylist != null) {
          for (Playlist playlist : list) {
            playlist.songNum = countByPlaylist.get(playlist.id) == null ?
                0 : countByPlaylist.get(playlist.id);
          }
        }
      }
      return list;
    } catch (SQLiteException e) {
      // DO Nothing.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return Collections.emptyList();
  }

  /**
   * 获取指定歌单的信息.
   */
  public Playlist getPlaylist(long id) {
    // Attaches songs through getSongsByPlaylist, so playlist.songs is null if that query fails.
    // Returns null when the id is unknown.
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
          database.query("playlist", null, SqlUtils.whereEquals("playlist_id"),
              new String[] {String.valueOf(id)}, null, null, null);
      if (cursor.getCount() > 0 && cursor.moveToFirst()) {
        Playlist playlist = new Playlist(cursor);
        List<Song> songs = getSongsByPlaylist(id);
        playlist.songs = songs;
        return playlist;
      }
    } catch (SQLiteException e) {
      // DO Nothing.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Returns null on a query error, whereas getAllPlaylistIds and getAllRankingIds return an empty
   * list.
   */
  public List<Long> getAllSongIds() {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor = database.query("song", new String[] {"song_id"}, null, null, null, null, null);
      List<Long> idList = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        long songId = cursor.getLong(cursor.getColumnIndex("song_id"));
        idList.add(songId);
      }
      return idList;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
      //no op.
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * 获取所有歌单id.
   */
  public List<Long> getAllPlaylistIds() {
    // Returns an empty list both when there are no playlists and when the query fails.
    Cursor cursor = null;
    try {
      cursor =
          database.query("playlist", new String[] {"playlist_id"}, null, null, null, null,
              null);
      List<Long> allPlaylistIds = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        allPlaylistIds.add(cursor.getLong(cursor.getColumnIndex("playlist_id")));
      }
      return allPlaylistIds;
    } catch (SQLiteException e) {
      // DO Nothing.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return Collections.emptyList();
  }

  /**
   * 获取所有榜单id.
   */
  public List<Long> getAllRankingIds() {
    // Returns every stored ranking_id, hidden ones included, since state is not filtered.
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor = database.query("ranking", new String[] {"ranking_id"}, null, null, null, null, null);
      List<Long> idList = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        idList.add(cursor.getLong(cursor.getColumnIndex("ranking_id")));
      }
      return idList;
    } catch (SQLiteException e) {
      // DO Nothing.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return Collections.emptyList();
  }

  /**
   * Returns URLs in cursor order, not matched to the input. Ids without a cached row add nothing,
   * so the result can be shorter than songIds and cannot be zipped back to it.
   */
  public List<String> getWebUrls(List<Long> songIds) {
    checkNotMainThread();
    Cursor cursor = null;
    String inClause = TextUtils.join(",", Collections.nCopies(songIds.size(), "?"));
    String[] whereArgs = new String[songIds.size()];
    for (int songIdx = 0; songIdx < songIds.size(); ++songIdx) {
      whereArgs[songIdx] = String.valueOf(songIds.get(songIdx));
    }
    try {
      cursor =
          database.query("music_web_cache", new String[] {"web_url"},
              SqlUtils.whereIn("song_id", inClause), whereArgs, null, null, null);
      List<String> webUrlList = new ArrayList<String>();
      while (cursor.moveToNext()) {
        webUrlList.add(cursor.getString(cursor.getColumnIndex("web_url")));
      }
      return webUrlList;
    } catch (SQLiteException e) {
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  public List<String> getAllWebUrls() {
    // Returns every cached URL, or null on error.
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
          database.query("music_web_cache", new String[] {"web_url"}, null, null, null, null, null);
      List<String> webUrlList = new ArrayList<String>();
      while (cursor.moveToNext()) {
        webUrlList.add(cursor.getString(cursor.getColumnIndex("web_url")));
      }
      return webUrlList;
    } catch (SQLiteException e) {
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Returns the songs in database order, not input order; ids that are not stored are silently
   * skipped.
   */
  public List<Song> getSongsByIds(List<Long> songIds) {
    checkNotMainThread();
    Cursor cursor = null;
    String inClause = TextUtils.join(",", Collections.nCopies(songIds.size(), "?"));
    String[] whereArgs = new String[songIds.size()];
    for (int songIdx = 0; songIdx < songIds.size(); ++songIdx) {
      whereArgs[songIdx] = String.valueOf(songIds.get(songIdx));
    }
    try {
      cursor =
          database.query("song", null, SqlUtils.whereIn("song_id",
              inClause),
              whereArgs, null, null, null);
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(song);
      }
      return songList;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  public List<Long> getSongIdsByWebUrls(List<String> webUrls) {
    checkNotMainThread();
    Cursor cursor = null;
    String inClause = TextUtils.join(",", Collections.nCopies(webUrls.size(), "?"));
    String[] whereArgs = new String[webUrls.size()];
    for (int urlIdx = 0; urlIdx < webUrls.size(); ++urlIdx) {
      // String.valueOf on a null element yields the text "null", which is then bound as an
      // ordinary URL value.
      whereArgs[urlIdx] = String.valueOf(webUrls.get(urlIdx));
    }
    try {
      cursor =
          database.query("music_web_cache", new String[] {"song_id"},
              SqlUtils.whereIn("web_url", inClause), whereArgs, null, null, null);
      List<Long> songIdList = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        songIdList
            .add(Long.valueOf(cursor.getLong(cursor.getColumnIndex("song_id"))));
      }
      return songIdList;
    } catch (SQLiteException e) {
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Selects songs by their rank_issue_id column.
   */
  public List<Song> getSongsByRankIssueIds(List<Long> rankIssueIds) {
    checkNotMainThread();
    Cursor cursor = null;
    String inClause = TextUtils.join(",", Collections.nCopies(rankIssueIds.size(), "?"));
    String[] whereArgs = new String[rankIssueIds.size()];
    for (int rankIssueIdx = 0; rankIssueIdx < rankIssueIds.size(); ++rankIssueIdx) {
      whereArgs[rankIssueIdx] = String.valueOf(rankIssueIds.get(rankIssueIdx));
    }
    try {
      cursor =
          database.query("song", null, SqlUtils
              .whereIn("rank_issue_id", inClause), whereArgs, null, null, null);
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(song);
      }
      return songList;
    } catch (SQLiteException e) {
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Selects songs whose rankind_id is one of the given ranking ids, the same column getAllRankings
   * counts on.
   */
  public List<Song> getSongsByRankingIds(List<Long> rankingIds) {
    checkNotMainThread();
    Cursor cursor = null;
    String inClause = TextUtils.join(",", Collections.nCopies(rankingIds.size(), "?"));
    String[] whereArgs = new String[rankingIds.size()];
    for (int rankIdx = 0; rankIdx < rankingIds.size(); ++rankIdx) {
      whereArgs[rankIdx] = String.valueOf(rankingIds.get(rankIdx));
    }
    try {
      cursor =
          database.query("song", null, SqlUtils.whereIn("rankind_id", inClause), whereArgs, null,
              null, null);
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(song);
      }
      return songList;
    } catch (SQLiteException e) {
      //Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * 查询指定榜单的歌曲, 按所属期数排序.
   */
  public List<Song> getSongsByRanking(long rankingId) {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      StringBuilder builder = new StringBuilder("select * from ").append("song where ").append("rankind_id= ?")
          .append(" ORDER BY (select issue_id").append(" FROM rank_issue").append(" where issue_id")
          .append(" = rank_issue_id").append(" order by updated_date").append(",title").append(") DESC");
      cursor = database.rawQuery(builder.toString(), new String[] {String.valueOf(rankingId)});
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(song);
      }
      return songList;
    } catch (SQLiteException e) {
      //Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * 按照歌单ID来查询歌曲.
   */
  public List<Song> getSongsByPlaylist(long playlistId) {
    // Wraps the id in a one-element list so the single and batch lookups share one query path.
    checkNotMainThread();
    List<Long> allIds = new ArrayList<Long>();
    allIds.add(playlistId);
    return getSongsByPlaylistIds(allIds);
  }

  /**
   * 按照歌单ID列表来查询歌曲.
   */
  public List<Song> getSongsByPlaylistIds(List<Long> playlistIds) {
    // Selects songs whose playlist_id is in the list; returns null on error.
    checkNotMainThread();
    Cursor cursor = null;
    String inClause = TextUtils.join(",", Collections.nCopies(playlistIds.size(), "?"));
    String[] whereArgs = new String[playlistIds.size()];
    for (int rankIdx = 0; rankIdx < playlistIds.size(); ++rankIdx) {
      whereArgs[rankIdx] = String.valueOf(playlistIds.get(rankIdx));
    }
    try {
      cursor =
          database.query("song", null, SqlUtils.whereIn("playlist_id", inClause), whereArgs,
              null, null, null);
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(song);
      }
      return songList;
    } catch (SQLiteException e) {
      //Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Selects songs that belong to no playlist, rank issue or ranking and are not liked, with all
   * four columns equal to 0. The four "0" arguments line up with the column names in order.
   */
  public List<Song> getUnassignedSongs() {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor =
          database
              .query(
                  "song",
                  null,
                  SqlUtils.whereAllEqual("playlist_id", "rank_issue_id", "rankind_id",
                      "like"),
                  new String[] {"0", "0", "0", "0"},
                  null, null, null);
      List<Song> songList = new ArrayList<Song>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        songList.add(song);
      }
      return songList;
    } catch (SQLiteException e) {
      //Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Same filter as getUnassignedSongs, reading only song_id.
   */
  public List<Long> getUnassignedSongIds() {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor =
          database
              .query(
                  "song",
                  new String[] {"song_id"},
                  SqlUtils.whereAllEqual("playlist_id", "rank_issue_id", "rankind_id",
                      "like"),
                  new String[] {"0", "0", "0", "0"},
                  null, null, null);
      List<Long> songIdList = new ArrayList<Long>();
      while (cursor.moveToNext()) {
        songIdList.add(cursor.getLong(cursor.getColumnIndex("song_id")));
      }
      return songIdList;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Counts by cursor row count. The 0 returned on error is indistinguishable from an issue with no
   * songs.
   */
  public int countSongsByRankIssue(long rankIssueId) {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor = database.query("song", new String[] {"song_id"}, SqlUtils.whereEquals("rank_issue_id"),
          new String[] {String.valueOf(rankIssueId)}, null, null, null);
      int songCount = cursor.getCount();
      return songCount;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return 0;
  }

  /**
   * Fetches one row per matching song and tallies the rows in Java. Example: rows with rankind_id
   * 5, 5, 8 give {5=2, 8=1}. Ids with no songs get no entry, and null means the query failed.
   */
  private Map<Long, Integer> countSongsByRankind(List<Long> rankindIdList) {
    String idList = TextUtils.join(",", Collections.nCopies(rankindIdList.size(), "?"));
    String[] whereArgs = new String[rankindIdList.size()];
    for (int rankindIdx = 0; rankindIdx < rankindIdList.size(); ++rankindIdx) {
      whereArgs[rankindIdx] = String.valueOf(rankindIdList.get(rankindIdx));
    }
    Cursor cursor = null;
    try {
      cursor =
          database.query("song", new String[] {"rankind_id"},
              SqlUtils.whereIn("rankind_id", idList), whereArgs, null,
              null, null);
      Map<Long, Integer> rankindCountMap = new HashMap<Long, Integer>();
      while (cursor.moveToNext()) {
        long id = cursor.getLong(cursor.getColumnIndex("rankind_id"));
        Integer count = rankindCountMap.get(id);
        // The first sighting of an id starts at 1; later ones add 1 to the boxed count.
        count = (count == null) ? 1 : count.intValue() + 1;
        rankindCountMap.put(id, count);
      }
      return rankindCountMap;
    } catch (SQLiteException e) {
      // Do nothing.
    } catch (IllegalStateException e) {
      //No op.
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Same tally as countSongsByRankind, keyed by playlist_id; getAllPlaylists calls it only with a
   * non-empty list.
   */
  private Map<Long, Integer> countSongsByPlaylist(List<Long> playlistIdList) {
    String idList = TextUtils.join(",", Collections.nCopies(playlistIdList.size(), "?"));
    String[] whereArgs = new String[playlistIdList.size()];
    for (int playlistIdx = 0; playlistIdx < playlistIdList.size(); ++playlistIdx) {
      whereArgs[playlistIdx] = String.valueOf(playlistIdList.get(playlistIdx));
    }
    Cursor cursor = null;
    try {
      cursor =
          database.query("song", new String[] {"playlist_id"},
              SqlUtils.whereIn("playlist_id", idList), whereArgs, null,
              null, null);
      Map<Long, Integer> playlistCountMap = new HashMap<Long, Integer>();
      while (cursor.moveToNext()) {
        long id = cursor.getLong(cursor.getColumnIndex("playlist_id"));
        Integer count = playlistCountMap.get(id);
        count = (count == null) ? 1 : count.intValue() + 1;
        playlistCountMap.put(id, count);
      }
      return playlistCountMap;
    } catch (SQLiteException e) {
      // Do nothing.
    } catch (IllegalStateException e) {
      // No op.
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Despite its name, this takes a ranking id, loads all of that ranking's songs and groups them
   * by each song's rankIssueId, keeping cursor order within each group. getRanking looks up these
   * groups per issue, so a group whose issue row is missing is never read.
   */
  private Map<Long, List<Song>> getSongsByRankIssue(long rankingId) {
    Cursor cursor = null;
    try {
      cursor =
          database.query("song", null, SqlUtils.whereEquals("rankind_id"),
              new String[] {String.valueOf(rankingId)}, null, null, null);
      Map<Long, List<Song>> songMap = new HashMap<Long, List<Song>>();
      while (cursor.moveToNext()) {
        Song song = MusicDatabase.SongTable.fromCursor(cursor);
        List<Song> songsItSelf = songMap.get(song.rankIssueId);
        if (songsItSelf == null) {
          songsItSelf = new ArrayList<Song>();
          songMap.put(song.rankIssueId, songsItSelf);
        }
        songsItSelf.add(song);
      }
      return songMap;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return null;
  }

  /**
   * Counts rows with like equal to "1"; returns 0 both when nothing is liked and on error.
   */
  public int getLikedSongCount() {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor =
          database.query("song", new String[] {"song_id"},
              SqlUtils.whereAllEqual("like"), new String[] {"1"}, null,
              null, null);
      int count = cursor.getCount();
      return count;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return 0;
  }

  /**
   * 最近一首喜欢歌曲的下载时间.
   */
  public long getLatestLikedDownloadDate() {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      // Sorting by download_date descending with LIMIT "1" reads only the newest liked song. 0L is
      // returned when nothing is liked or the query fails.
      cursor =
          database.query("song", new String[] {"download_date"},
              SqlUtils.whereAllEqual("like"), new String[] {"1"}, null,
              null, "download_date DESC", "1");
      if (cursor.moveToNext()) {
        return cursor.getLong(cursor.getColumnIndex("download_date"));
      }
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return 0L;
  }

  /**
   * 隐藏指定榜单及其所有期数.
   */
  public void hideRanking(long rankingId) {
    checkNotMainThread();
    if (!rankingExists(rankingId)) {
      return;
    }
    ContentValues contentValues = new ContentValues();
    contentValues.put("state", 0);
    try {
      database.update("rank_issue", contentValues, SqlUtils.whereEquals("ranking_id"),
          new String[] {String.valueOf(rankingId)});
      ContentValues rankingValues = new ContentValues();
      rankingValues.put("state", 0);
      database.update("ranking", rankingValues, SqlUtils.whereEquals("ranking_id"),
          new String[] {String.valueOf(rankingId)});
      this.dispatch(MultimediaType.MUSIC_RANKING, new RankingHiddenCallback(this, rankingId));
    } catch (SQLiteException e) {
      // Do noting.
    }
  }

  /**
   * 隐藏指定期数; 所属榜单已没有可见期数时一并隐藏该榜单.
   */
  public void hideRankIssue(long rankIssueId) {
    checkNotMainThread();
    if (!rankIssueExists(rankIssueId)) {
      return;
    }
    ContentValues contentValues = new ContentValues();
    contentValues.put("state", 0);
    Cursor cursor = null;
    try {
      database.update("rank_issue", contentValues, SqlUtils.whereEquals("issue_id"),
          new String[] {String.valueOf(rankIssueId)});
      // -1 is only a placeholder; the method returns before using it if the issue row cannot be
      // found.
      long rankingId = -1;
      cursor =
          database.query("rank_issue", new String[] {"ranking_id"},
              SqlUtils.whereEquals("issue_id"), new String[] {String.valueOf(rankIssueId)}, null,
              null, null);
      if (cursor.moveToFirst()) {
        rankingId = cursor.getLong(cursor.getColumnIndex("ranking_id"));
        // Closed here because the variable is reassigned just below, and finally closes only the
        // cursor it holds last; the early return path leaves this one for finally.
        cursor.close();
      } else {
        return;
      }
      cursor =
          database.query("rank_issue", new String[] {"state"},
              SqlUtils.whereEquals("ranking_id"), new String[] {String.valueOf(rankingId)}, null, null,
              null);
      boolean hasDepencies = false;
      while (cursor.moveToNext()) {
        // The issue hidden above already reads 0 here, because the update ran before this scan;
        // the loop stops at the first visible issue.
        hasDepencies = cursor.getInt(cursor.getColumnIndex("state")) > 0;
        if (hasDepencies) {
          break;
        }
      }
      if (!hasDepencies) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("state", 0);
        database.update("ranking", updateValues, SqlUtils.whereEquals("ranking_id"),
            new String[] {String.valueOf(rankingId)});
        this.dispatch(MultimediaType.MUSIC_RANKING,
            new RankingAutoHiddenCallback(this, rankingId));
      }
      this.dispatch(MultimediaType.MUSIC_RANK_ISSUE,
          new RankIssueHiddenCallback(this, rankIssueId));
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
  }

  /**
   * 隐藏指定歌单.
   */
  public void hidePlaylist(long playlistId) {
    // Sets state to 0 on the playlist row; the row and its songs stay, and an unknown id returns
    // without dispatching.
    checkNotMainThread();
    if (!playlistExists(playlistId)) {
      return;
    }
    ContentValues contentValues = new ContentValues();
    contentValues.put("state", 0);
    try {
      database.update("playlist", contentValues, SqlUtils.whereEquals("playlist_id"),
          new String[] {String.valueOf(playlistId)});
      this.dispatch(MultimediaType.MUSIC_PLAYLIST, new PlaylistHiddenCallback(this, playlistId));
    } catch (SQLiteException e) {
      // Do noting.
    }
  }

  /**
   * 查询给定id是否有歌单存在.
   */
  private boolean playlistExists(long playlistId) {
    Cursor cursor = null;
    try {
      cursor =
          database.query("playlist", new String[] {"playlist_id"},
              SqlUtils.whereEquals("playlist_id"), new String[] {String.valueOf(playlistId)}, null,
              null, null);
      return cursor.getCount() > 0;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return false;
  }

  /**
   * Returns false on error too, in which case saveRanking attempts an insert of the ranking row.
   */
  private boolean rankingExists(long rankingId) {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor =
          database.query("ranking", new String[] {"ranking_id"}, SqlUtils.whereEquals("ranking_id"),
              new String[] {String.valueOf(rankingId)}, null, null, null);
      return cursor.getCount() > 0;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return false;
  }

  /**
   * Returns false on error, sending saveSong down its insert branch.
   */
  public boolean songExists(long songId) {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor =
          database.query("song", new String[] {"song_id"},
              SqlUtils.whereEquals("song_id"), new String[] {String.valueOf(songId)}, null, null, null);
      return cursor.getCount() > 0;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return false;
  }

  /**
   * Reads the ranking_id column, but only the row count decides the result.
   */
  public boolean rankIssueExists(long rankIssueId) {
    Cursor cursor = null;
    checkNotMainThread();
    try {
      cursor =
          database.query("rank_issue", new String[] {"ranking_id"}, SqlUtils.whereEquals("issue_id"),
              new String[] {String.valueOf(rankIssueId)}, null, null, null);
      return cursor.getCount() > 0;
    } catch (SQLiteException e) {
      // Do noting.
    } catch (IllegalStateException e) {
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return false;
  }

  /**
   * Counts rankings whose state is not 0. saveRanking sets 1 when new issues arrive, and the hide
   * methods set 0. Example: states 1, 0, 1 give 2.
   */
  public int countPendingRankings() {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
          database.query("ranking", new String[] {"ranking_id"}, SqlUtils.whereNotEqual("state"),
              new String[] {"0"}, null, null, null);
      return cursor.getCount();
    } catch (SQLiteException e) {
      return 0;
    } catch (IllegalStateException e) {
      //no op.
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return 0;
  }

  /**
   * Counts playlists whose state is not 0. savePlaylist sets 1 on new content, and hidePlaylist
   * sets 0.
   */
  public int countPendingPlaylists() {
    checkNotMainThread();
    Cursor cursor = null;
    try {
      cursor =
          database.query("playlist", new String[] {"playlist_id"}, SqlUtils.whereNotEqual("state"),
              new String[] {"0"}, null, null, null);
      return cursor.getCount();
    } catch (SQLiteException e) {
      return 0;
    } catch (IllegalStateException e) {
      //no op.
    } finally {
      if (cursor != null) {
        cursor.close();
        cursor = null;
      }
    }
    return 0;
  }

  /**
   * Compares the calling thread's Looper with the main one; a worker thread without a Looper gets
   * null and passes. Every caller invokes this before its try block, so the IllegalStateException
   * reaches the caller instead of being swallowed by the IllegalStateException catch clauses
   * below.
   */
  private static void checkNotMainThread() {
    if (Looper.getMainLooper() == Looper.myLooper()) {
      throw new IllegalStateException("Cannot call in UI thread.");
    }
  }
}
