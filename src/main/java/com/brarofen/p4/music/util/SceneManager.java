package com.brarofen.p4.music.util;

import com.brarofen.p4.music.http.fetcher.SceneFetcher;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.utils.ListenerList;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The scenes of the play scene page (playlists for the moment), fetched from the music API. The
 * scene views listen here and show the scenes once they are loaded; an empty list means there are
 * none, or they could not be had.
 */
public final class SceneManager {

  /**
   * Told on the main thread when a load of the scenes ends.
   */
  public interface SceneListener {
    void onScenesLoaded(List<ScenePlaylist> scenes);
  }

  private static SceneManager instance;

  private final SceneFetcher fetcher = new SceneFetcher();
  private final ListenerList<SceneListener> listeners = new ListenerList<SceneListener>();
  private List<ScenePlaylist> scenes;

  private SceneManager() {
  }

  public static synchronized void init() {
    if (instance == null) {
      instance = new SceneManager();
    }
  }

  public static synchronized SceneManager getInstance() {
    init();
    return instance;
  }

  public void addListener(SceneListener listener) {
    listeners.add(listener);
  }

  public void removeListener(SceneListener listener) {
    listeners.remove(listener);
  }

  /**
   * The scenes of the last load, or null while none has ended.
   */
  public List<ScenePlaylist> getScenes() {
    return scenes;
  }

  /**
   * Fetches the scenes; the callback, then the listeners, hear the result.
   */
  public void loadScenes(final SceneListener callback) {
    fetcher.fetch(null, null, new SceneFetcher.SceneListCallback() {
      @Override
      public void onScenesFetched(SceneFetcher sceneFetcher, List<ScenePlaylist> fetched) {
        finish(fetched == null ? Collections.<ScenePlaylist>emptyList() : fetched, callback);
      }

      @Override
      public void onScenesFailed(SceneFetcher sceneFetcher, ExecutionException exception) {
        finish(Collections.<ScenePlaylist>emptyList(), callback);
      }
    });
  }

  void finish(List<ScenePlaylist> loaded, SceneListener callback) {
    scenes = loaded;
    if (callback != null) {
      callback.onScenesLoaded(loaded);
    }
    for (SceneListener listener : listeners.getListeners()) {
      listener.onScenesLoaded(loaded);
    }
  }
}
