package com.brarofen.p4.music.fragment;

import android.view.View;

import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.util.SceneManager;

import java.util.List;

/**
 * The scenes are loaded: the page shows them and fades in its controls; without scenes the pages
 * stay hidden (the no-scene layout shows instead).
 */
final class SceneLoadCallback implements SceneManager.SceneListener {

  private final PlaySceneFragment fragment;

  SceneLoadCallback(PlaySceneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScenesLoaded(List<ScenePlaylist> scenes) {
    PlaySceneFragment.markSceneLoaded(fragment, true);
    if (!fragment.isAdded() || scenes.isEmpty()) {
      return;
    }
    fragment.scrollView.setVisibility(View.VISIBLE);
    fragment.controllerView.setHidden(false);
    fragment.controllerView.fadeIn(0f, 1f, 0L);
  }
}
