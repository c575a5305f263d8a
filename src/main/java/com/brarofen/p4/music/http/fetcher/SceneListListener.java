package com.brarofen.p4.music.http.fetcher;

import com.brarofen.lbs.LocationFix;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.tracker.ActivityRecognizer;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Hands the fetched scenes, or the failure, to the fetch's callback.
 */
final class SceneListListener implements DiskCache.Callback<List<ScenePlaylist>> {

  private final SceneFetcher fetcher;
  private final SceneFetcher.SceneListCallback callback;

  SceneListListener(SceneFetcher fetcher, boolean pullToRefresh,
      SceneFetcher.SceneListCallback callback, int from, LocationFix location,
      ActivityRecognizer.DetectedActivity activity) {
    this.fetcher = fetcher;
    this.callback = callback;
  }

  @Override
  public void onSuccess(List<ScenePlaylist> scenes) {
    if (callback != null) {
      callback.onScenesFetched(fetcher, scenes);
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
    if (callback != null) {
      callback.onScenesFailed(fetcher, error);
    }
  }
}
