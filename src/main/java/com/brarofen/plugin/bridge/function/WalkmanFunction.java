/*
 * Declares the interface to a music player service. connect delivers an IWalkmanServiceWrapper
 * through ConnectCallback and reports its loss through DisconnectCallback. Through the service,
 * callers register observers for playback events, reach separate play control and data control
 * objects, and attach a like manager. Songs, albums and tracks travel as wrapper interfaces, and
 * setAlbum2Walkman hands a MusicFunction.AlbumModel to the player with an int position.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.List;

public interface WalkmanFunction extends BaseFunction {

  /**
   * Player states as returned by IWalkmanServiceWrapper.getState.
   */
  enum State {
    OFF, IDLE, PREPARING, PAUSE, PLAYING
  }

  enum PlayMode {
    LIST, LIST_LOOP, RANDOM, SINGLE_LOOP
  };

  /**
   * Why a transition happened; the preparing, pause, resume and stop callbacks each receive one,
   * so listeners can tell client actions from interruptions such as phone calls, noisy output,
   * headset or network changes.
   */
  enum Reason {
    CLIENT_EVENT, INTERNAL_EVENT, ERROR, AUDIO_FOCUS, PHONE_CALL, NOISY, HEADSET, MEDIA_UNMOUNTED, NETWORK_OFF, NETWORK_2G, NETWORK_WIFI, NO_BUFFER
  }

  /**
   * Descriptive metadata, kept apart from WalkmanSongBaseWrapper, which holds the name, uri,
   * duration and urls.
   */
  interface WalkmanSongDetailWrapper {
    List<String> getAlbumAuthors();

    List<String> getSongAuthors();

    @Deprecated
    String getAuthor();

    /**
     * OriginAlbum可以是来自MusicChoice, Ranking,
     * Entertainment等多种类型
     */
    String getOriginAlbum();

    /**
     * OriginAlbum的封面
     */
    String getOriginAlbumCover();
  }

  /**
   * Joins a song's base playback data with its detail metadata; observers and the data control
   * pass songs in this form.
   */
  interface WalkmanSongWrapper {
    WalkmanSongBaseWrapper getSongBase();

    WalkmanSongDetailWrapper getSongDetail();
  }

  /**
   * The track chosen for playback, as passed to onPlayStart and returned by getCurrentTrack.
   */
  interface WalkmanTrackWrapper {
    String getUri();

    String getProvider();

    boolean isLocal();

    int getDuration();
  }

  interface WalkmanSongBaseWrapper {
    String getName();

    String getUri();

    int getDuration();

    /**
     * A LinkedHashMap keeps insertion order, so the order in which the urls were added is
     * preserved for the reader.
     */
    LinkedHashMap<String, String> getUrls();

    String getClientKey();

    String getClientSource();
  }


  public interface WalkmanAlbumWrapper {

    public String getClientKey();

    public String getClientSource();

    public String getName();

    public String getAuthor();

    public String getSelectedProvider();

    public String getCover();

    public String getClientAlbumType();

    public String getComment();

    public List<WalkmanSongWrapper> getSongs();
  }

  /**
   * Callback set for player events; the playback callbacks carry the affected song and an int
   * errorCode.
   */
  public interface IWalkmanObserverWrapper {

    public void onRelease();

    public void onInit();

    public void onPreparing(WalkmanSongWrapper song, int errorCode, Reason reason);

    public void onPlayStart(WalkmanSongWrapper song, int errorCode, WalkmanTrackWrapper track);

    public void onPause(WalkmanSongWrapper song, int errorCode, Reason reason);

    public void onResume(WalkmanSongWrapper song, int errorCode, Reason reason);

    public void onStop(WalkmanSongWrapper song, int errorCode, Reason reason);

    public void onPlayOver(WalkmanSongWrapper song, int errorCode);

    public void onPreparingFail(WalkmanSongWrapper song, int errorCode);

    public void onProgressChange(int total, int currentPosition);

    public void onPlayModeChange(PlayMode playMode);

    public void onBufferingProgressChange(int progress);

    public void onAlbumChanged(WalkmanAlbumWrapper album);

    /**
     * 唯一标识，请不要变更这个值
     */
    public String getKey();
  }

  /**
   * Called when the service from connect is lost, and handed that same service type.
   */
  public interface DisconnectCallback {
    public void onDisconnected(IWalkmanServiceWrapper service);
  }

  public interface ConnectCallback {
    public void onConnected(IWalkmanServiceWrapper service);
  };

  /**
   * Transport commands for the connected service; the play mode set here is read back through
   * getPlayMode.
   */
  public interface IWalkmanPlayControlWrapper {

    public void previous();

    public void play();

    public void replay();

    public void seek(int time);

    public void next();

    public void pause();

    public void stop();

    public void setPlayMode(PlayMode playMode);

    public PlayMode getPlayMode();
  }

  /**
   * Read access to the current queue and progress; setPlayIndex is its only setter.
   */
  public interface IWalkmanDataControlWrapper {

    public WalkmanAlbumWrapper getPlayAlbum();

    public WalkmanSongWrapper getPlaySong();

    public int getPlayIndex();

    public void setPlayIndex(int index);

    public WalkmanTrackWrapper getCurrentTrack();

    public int getPlayingProgress();

  }

  /**
   * Receives like changes by song id, and the full liked set at once as a long array.
   */
  public interface ILikeListenerWrapper {

    void onSongLike(long songId);

    void onSongDislike(long songId);

    void onLikedSongsLoaded(long[] songIds);
  }

  /**
   * Tracks liked songs by long id and notifies listeners added through addLikeListener.
   */
  public interface ILikeManagerWrapper {

    void like(long songId);

    void dislike(long songId);

    public boolean isSongLiked(long songId);

    public void addLikeListener(ILikeListenerWrapper listener);
  }

  /**
   * The handle returned by connect; observers, controls, state, the home widget flag and the like
   * manager are all reached through it.
   */
  public interface IWalkmanServiceWrapper {

    public void registerObserver(IWalkmanObserverWrapper observer);

    public void unRegisterObserver(IWalkmanObserverWrapper observer);

    public IWalkmanDataControlWrapper getDataControl();

    public IWalkmanPlayControlWrapper getPlayControl();

    public void init();

    public void release();

    public State getState();

    void setWidgetOnHome(boolean isOn);

    boolean getWidgetOnHome();

    public void setLikeManager(ILikeManagerWrapper likeManager);

  }

  /**
   * Takes both callbacks at once, so connection and disconnection are reported to the pair passed
   * in one call.
   */
  void connect(ConnectCallback connectCallback, DisconnectCallback disconnectCallback);

  /**
   * Bridges a MusicFunction album model into the player together with an int position.
   */
  void setAlbum2Walkman(MusicFunction.AlbumModel album, int position);

  /**
   * Passes a media button Intent to the player along with the caller's Context.
   */
  void handMediaButtonIntent(Context context, Intent intent);

}
