package com.brarofen.p4.music.local;

import android.text.TextUtils;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The songs saved on this device, with their files and likes, read from the music database into
 * memory so the screens can ask on the main thread. It reloads whenever the saved songs change and
 * then tells its listeners on the main thread.
 */
public final class LocalSongFiles {

  /**
   * Told on the main thread after the saved songs or their likes changed.
   */
  public interface PlaybackListener {
    void onLocalSongsChanged();
  }

  private static LocalSongFiles instance;

  private final List<PlaybackListener> listeners = new CopyOnWriteArrayList<PlaybackListener>();
  private volatile Map<Long, String> songPaths = Collections.emptyMap();
  private volatile Set<Long> likedSongIds = Collections.emptySet();

  private LocalSongFiles() {
  }

  public static synchronized LocalSongFiles getInstance() {
    if (instance == null) {
      instance = new LocalSongFiles();
      MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_SONG,
          new MultimediaManager.ChangeListener() {
            @Override
            public void onUpdated(List<Long> ids) {
              instance.reload();
            }

            @Override
            public void onDeleted(List<Long> ids) {
              instance.reload();
            }

            @Override
            public void onChanged() {
              instance.reload();
            }
          });
      instance.reload();
    }
    return instance;
  }

  /**
   * The path of the song's saved file, or null when it has none on this device.
   */
  public static String getLocalPath(SongItem song) {
    if (song == null) {
      return null;
    }
    String path = getInstance().songPaths.get(song.getId());
    return !TextUtils.isEmpty(path) && new File(path).exists() ? path : null;
  }

  public void addListener(PlaybackListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(PlaybackListener listener) {
    listeners.remove(listener);
  }

  /**
   * The number of songs saved on this device.
   */
  public int getSongCount() {
    return songPaths.size();
  }

  /**
   * Whether the song is saved on this device.
   */
  public boolean exists(long songId) {
    return songPaths.containsKey(songId);
  }

  /**
   * Whether the song's file is on this device.
   */
  public boolean isDownloaded(long songId) {
    String path = songPaths.get(songId);
    return !TextUtils.isEmpty(path) && new File(path).exists();
  }

  /**
   * The size in bytes of the song's file, 0 when it has none.
   */
  public long getCachedSize(long songId) {
    String path = songPaths.get(songId);
    return TextUtils.isEmpty(path) ? 0L : new File(path).length();
  }

  public boolean isLiked(long songId) {
    return likedSongIds.contains(songId);
  }

  void reload() {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        // A read that fails gives null, and the songs known before are kept.
        MultimediaManager manager = MultimediaManager.getInstance();
        List<Long> songIds = manager.getAllSongIds();
        if (songIds != null) {
          Map<Long, String> paths = new HashMap<Long, String>();
          for (Long songId : songIds) {
            paths.put(songId, manager.getSongPath(songId));
          }
          songPaths = paths;
        }
        List<Long> likedIds = manager.getLikedSongIds();
        if (likedIds != null) {
          likedSongIds = new HashSet<Long>(likedIds);
        }
        PhoenixApplication.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            for (PlaybackListener listener : listeners) {
              listener.onLocalSongsChanged();
            }
          }
        });
      }
    });
  }
}
