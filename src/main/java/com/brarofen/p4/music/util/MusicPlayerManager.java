package com.brarofen.p4.music.util;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's view of the walkman player: its state, the album last handed to it and the song it
 * plays. It connects to the walkman plugin on first use and tells its listeners, on the main
 * thread, whenever the player reports a change.
 */
public final class MusicPlayerManager {

  /**
   * Told on the main thread when the player's state or song changes.
   */
  public interface PlayerListener {
    void onPlayerChanged(WalkmanFunction.State state, PlayTarget playTarget);
  }

  /**
   * What the player plays: the album's key and type as the walkman knows them, and the song's
   * index in it.
   */
  public static final class PlayTarget {
    public final String id;
    public final String type;
    public final int index;

    public PlayTarget(String id, String type, int index) {
      this.id = id;
      this.type = type;
      this.index = index;
    }
  }

  /**
   * The song the player is on, by its key.
   */
  public static final class CurrentSong {
    public final String songId;

    public CurrentSong(String songId) {
      this.songId = songId;
    }
  }

  private static MusicPlayerManager instance;

  private final List<PlayerListener> listeners = new CopyOnWriteArrayList<PlayerListener>();
  private WalkmanFunction.IWalkmanServiceWrapper service;
  private boolean connecting;
  private AlbumModel currentAlbum;

  private MusicPlayerManager() {
  }

  public static synchronized MusicPlayerManager getInstance() {
    if (instance == null) {
      instance = new MusicPlayerManager();
    }
    instance.connect();
    return instance;
  }

  private synchronized void connect() {
    if (service != null || connecting || PhoenixApplication.getPluginHelper() == null) {
      return;
    }
    WalkmanFunction walkman = PhoenixApplication.getPluginHelper().getFunction(WalkmanFunction.class);
    if (walkman == null) {
      return;
    }
    connecting = true;
    walkman.connect(new WalkmanFunction.ConnectCallback() {
      @Override
      public void onConnected(WalkmanFunction.IWalkmanServiceWrapper connected) {
        synchronized (MusicPlayerManager.this) {
          service = connected;
          connecting = false;
        }
        connected.registerObserver(new PlayerObserver());
        notifyListeners();
      }
    }, new WalkmanFunction.DisconnectCallback() {
      @Override
      public void onDisconnected(WalkmanFunction.IWalkmanServiceWrapper disconnected) {
        synchronized (MusicPlayerManager.this) {
          service = null;
          connecting = false;
        }
        notifyListeners();
      }
    });
  }

  public void addListener(PlayerListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(PlayerListener listener) {
    listeners.remove(listener);
  }

  /**
   * Remembers the album handed to the player, so the screens can tell which album plays.
   */
  public void setCurrentAlbum(AlbumModel album) {
    currentAlbum = album;
    notifyListeners();
  }

  /**
   * Sets the player's play mode; nothing happens while the player is not connected.
   */
  public void setPlayMode(WalkmanFunction.PlayMode playMode) {
    WalkmanFunction.IWalkmanServiceWrapper current = service;
    if (current != null && current.getPlayControl() != null) {
      current.getPlayControl().setPlayMode(playMode);
    }
  }

  /**
   * The player's play, pause and skip controls, or null while the player is not connected.
   */
  public WalkmanFunction.IWalkmanPlayControlWrapper getPlayControl() {
    WalkmanFunction.IWalkmanServiceWrapper current = service;
    return current == null ? null : current.getPlayControl();
  }

  public AlbumModel getCurrentAlbum() {
    return currentAlbum;
  }

  public AlbumModel getCurrentAlbumModel() {
    return currentAlbum;
  }

  /**
   * The album last handed to the player, or null while the player is off.
   */
  public AlbumModel getPlayingAlbum() {
    return getState() == WalkmanFunction.State.OFF ? null : currentAlbum;
  }

  public boolean isCurrentAlbum(long albumId) {
    AlbumModel album = currentAlbum;
    return album != null && album.getId() == albumId;
  }

  public WalkmanFunction.State getState() {
    WalkmanFunction.IWalkmanServiceWrapper current = service;
    if (current == null) {
      return WalkmanFunction.State.OFF;
    }
    WalkmanFunction.State state = current.getState();
    return state == null ? WalkmanFunction.State.OFF : state;
  }

  public WalkmanFunction.WalkmanSongWrapper getCurrentSongWrapper() {
    WalkmanFunction.IWalkmanServiceWrapper current = service;
    if (current == null || current.getDataControl() == null) {
      return null;
    }
    return current.getDataControl().getPlaySong();
  }

  /**
   * The song the player is on, or null when it has none.
   */
  public CurrentSong getCurrentSong() {
    WalkmanFunction.WalkmanSongWrapper song = getCurrentSongWrapper();
    if (song == null || song.getSongBase() == null) {
      return null;
    }
    return new CurrentSong(song.getSongBase().getClientKey());
  }

  /**
   * The album and index the player is on, or null when it has no album.
   */
  public PlayTarget getPlayTarget() {
    WalkmanFunction.IWalkmanServiceWrapper current = service;
    if (current == null || current.getDataControl() == null) {
      return null;
    }
    WalkmanFunction.WalkmanAlbumWrapper album = current.getDataControl().getPlayAlbum();
    if (album == null) {
      return null;
    }
    return new PlayTarget(album.getClientKey(), album.getClientAlbumType(),
        current.getDataControl().getPlayIndex());
  }

  void notifyListeners() {
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        WalkmanFunction.State state = getState();
        PlayTarget playTarget = getPlayTarget();
        for (PlayerListener listener : listeners) {
          listener.onPlayerChanged(state, playTarget);
        }
      }
    });
  }

  /**
   * Passes every change the walkman reports on to the listeners.
   */
  private final class PlayerObserver implements WalkmanFunction.IWalkmanObserverWrapper {
    @Override
    public void onRelease() {
      notifyListeners();
    }

    @Override
    public void onInit() {
      notifyListeners();
    }

    @Override
    public void onPreparing(WalkmanFunction.WalkmanSongWrapper song, int errorCode,
        WalkmanFunction.Reason reason) {
      notifyListeners();
    }

    @Override
    public void onPlayStart(WalkmanFunction.WalkmanSongWrapper song, int errorCode,
        WalkmanFunction.WalkmanTrackWrapper track) {
      notifyListeners();
    }

    @Override
    public void onPause(WalkmanFunction.WalkmanSongWrapper song, int errorCode,
        WalkmanFunction.Reason reason) {
      notifyListeners();
    }

    @Override
    public void onResume(WalkmanFunction.WalkmanSongWrapper song, int errorCode,
        WalkmanFunction.Reason reason) {
      notifyListeners();
    }

    @Override
    public void onStop(WalkmanFunction.WalkmanSongWrapper song, int errorCode,
        WalkmanFunction.Reason reason) {
      notifyListeners();
    }

    @Override
    public void onPlayOver(WalkmanFunction.WalkmanSongWrapper song, int errorCode) {
      notifyListeners();
    }

    @Override
    public void onPreparingFail(WalkmanFunction.WalkmanSongWrapper song, int errorCode) {
      notifyListeners();
    }

    @Override
    public void onProgressChange(int total, int currentPosition) {
    }

    @Override
    public void onPlayModeChange(WalkmanFunction.PlayMode playMode) {
    }

    @Override
    public void onBufferingProgressChange(int progress) {
    }

    @Override
    public void onAlbumChanged(WalkmanFunction.WalkmanAlbumWrapper album) {
      notifyListeners();
    }

    @Override
    public String getKey() {
      return MusicPlayerManager.class.getName();
    }
  }
}
