package com.brarofen.p4.video2.local;

import com.brarofen.p4.PhoenixApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The videos kept on this device: their albums (one a video) with the downloaded episodes.
 * Lookups run on one background thread and answer on the main thread; listeners hear of changed
 * albums, episodes and video folders.
 */
public final class LocalEventBus {

  public interface LocalEpisodeListener {
    void onEpisodeChanged(LocalVideoEpisodeModel episode);
  }

  public interface LocalAlbumListener {
    void onAlbumChanged(LocalVideoAlbumModel album);
  }

  public interface FolderListener {
    void onFolderChanged();
  }

  /** Answers a lookup of one episode: null when it is not on this device. */
  public interface EpisodeCallback {
    void onEpisodeFound(LocalVideoEpisodeModel episode);
  }

  public interface CountCallback {
    void onCount(int count);
  }

  /** Answers with the albums that have a downloaded episode. */
  public interface AlbumsCallback {
    void onAlbums(List<LocalVideoAlbumModel> albums);
  }

  private static LocalEventBus instance;

  private final Map<Long, LocalVideoAlbumModel> albums = new HashMap<Long, LocalVideoAlbumModel>();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final Set<LocalEpisodeListener> episodeListeners = new CopyOnWriteArraySet<LocalEpisodeListener>();
  private final Set<LocalAlbumListener> albumListeners = new CopyOnWriteArraySet<LocalAlbumListener>();
  private final Set<FolderListener> folderListeners = new CopyOnWriteArraySet<FolderListener>();

  private LocalEventBus() {
  }

  public static synchronized LocalEventBus getInstance() {
    if (instance == null) {
      instance = new LocalEventBus();
    }
    return instance;
  }

  public void addEpisodeListener(LocalEpisodeListener listener) {
    episodeListeners.add(listener);
  }

  public void removeEpisodeListener(LocalEpisodeListener listener) {
    episodeListeners.remove(listener);
  }

  public void addAlbumListener(LocalAlbumListener listener) {
    albumListeners.add(listener);
  }

  public void addFolderListener(FolderListener listener) {
    folderListeners.add(listener);
  }

  /** Runs work that reads or writes the local videos on the bus's background thread. */
  public void post(Runnable task) {
    executor.execute(task);
  }

  /** The album of the video, or null when nothing of it is on this device. */
  public synchronized LocalVideoAlbumModel getAlbum(long videoId) {
    return albums.get(videoId);
  }

  public void findLocalEpisode(final long videoId, final long episodeId,
      final EpisodeCallback callback) {
    post(new Runnable() {
      @Override
      public void run() {
        LocalVideoAlbumModel album = getAlbum(videoId);
        final LocalVideoEpisodeModel episode =
            album == null ? null : album.getLocalEpisodeModelById(episodeId);
        PhoenixApplication.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            callback.onEpisodeFound(episode);
          }
        });
      }
    });
  }

  /** Answers with the number of videos that have a downloaded episode. */
  public void queryVideoCount(final CountCallback callback) {
    post(new Runnable() {
      @Override
      public void run() {
        int count = 0;
        synchronized (LocalEventBus.this) {
          for (LocalVideoAlbumModel album : albums.values()) {
            if (!album.getDownloadedEpisodeModelList().isEmpty()) {
              count++;
            }
          }
        }
        final int videoCount = count;
        PhoenixApplication.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            callback.onCount(videoCount);
          }
        });
      }
    });
  }

  public void loadLocalVideos(final AlbumsCallback callback) {
    post(new Runnable() {
      @Override
      public void run() {
        final List<LocalVideoAlbumModel> downloaded = new ArrayList<LocalVideoAlbumModel>();
        synchronized (LocalEventBus.this) {
          for (LocalVideoAlbumModel album : albums.values()) {
            if (!album.getDownloadedEpisodeModelList().isEmpty()) {
              downloaded.add(album);
            }
          }
        }
        PhoenixApplication.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            callback.onAlbums(downloaded);
          }
        });
      }
    });
  }

  /** Marks every local video and episode read, and tells the episode and album listeners. */
  public void markAllRead() {
    List<LocalVideoEpisodeModel> changed = new ArrayList<LocalVideoEpisodeModel>();
    List<LocalVideoAlbumModel> changedAlbums = new ArrayList<LocalVideoAlbumModel>();
    synchronized (this) {
      for (LocalVideoAlbumModel album : albums.values()) {
        boolean albumChanged = !album.isRead;
        album.isRead = true;
        for (LocalVideoEpisodeModel episode : album.getEpisodeModelList()) {
          if (!episode.isRead) {
            episode.isRead = true;
            changed.add(episode);
            albumChanged = true;
          }
        }
        if (albumChanged) {
          changedAlbums.add(album);
        }
      }
    }
    for (LocalVideoEpisodeModel episode : changed) {
      for (LocalEpisodeListener listener : episodeListeners) {
        listener.onEpisodeChanged(episode);
      }
    }
    for (LocalVideoAlbumModel album : changedAlbums) {
      for (LocalAlbumListener listener : albumListeners) {
        listener.onAlbumChanged(album);
      }
    }
  }
}
