package com.brarofen.p4.music.fragment;

import com.brarofen.p4.music.view.SceneScrollView;

/**
 * Fades the controls out while a scene page is dragged away, and in again as it comes back.
 */
final class SceneScrollListener implements SceneScrollView.ScrollListener {

  private final PlaySceneFragment fragment;

  SceneScrollListener(PlaySceneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScroll(float positionOffset) {
    fragment.controllerView.setAlpha(1f - Math.min(1f, positionOffset));
  }
}
