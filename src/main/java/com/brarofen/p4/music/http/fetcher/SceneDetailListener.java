package com.brarofen.p4.music.http.fetcher;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.ScenePlaylist;

import java.util.concurrent.ExecutionException;

/**
 * Hands a scene's fetched detail, marked as fetched, or the failure to the fetch's callback.
 */
final class SceneDetailListener implements DiskCache.Callback<ScenePlaylist> {

  private final SceneFetcher fetcher;
  private final SceneFetcher.SceneDetailCallback callback;

  SceneDetailListener(SceneFetcher fetcher, ScenePlaylist scene,
      SceneFetcher.SceneDetailCallback callback) {
    this.fetcher = fetcher;
    this.callback = callback;
  }

  @Override
  public void onSuccess(ScenePlaylist detail) {
    if (detail != null) {
      detail.detailFetched = true;
    }
    if (callback != null) {
      callback.onSceneDetailFetched(fetcher, detail);
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
    if (callback != null) {
      callback.onSceneDetailFailed(fetcher, error);
    }
  }
}
