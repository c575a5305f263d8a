package com.brarofen.p4.music.view;

import android.text.TextUtils;

import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.util.PlaybackManager;
import com.brarofen.p4.music.util.SceneManager;
import com.brarofen.p4.music.view.card.model.SingerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the scenes to the three pages of the scene strip: the middle page shows the current
 * scene, the side pages its neighbours. Settling on a side page makes its scene current and plays
 * it.
 */
public final class SceneViewHelper
    implements SceneManager.SceneListener, SceneScrollView.ScrollStateListener {

  private final SceneScrollView scrollView;
  private final SceneControllerView controllerView;
  private List<ScenePlaylist> scenes;
  private int current;
  private SceneContentView middle;

  public SceneViewHelper(SceneScrollView scrollView, SceneControllerView controllerView) {
    this.scrollView = scrollView;
    this.controllerView = controllerView;
  }

  public void attach() {
    SceneManager.getInstance().addListener(this);
    scrollView.addStateListener(this);
    if (SceneManager.getInstance().getScenes() != null) {
      onScenesLoaded(SceneManager.getInstance().getScenes());
    }
  }

  public void detach() {
    SceneManager.getInstance().removeListener(this);
    scrollView.removeStateListener(this);
  }

  @Override
  public void onScenesLoaded(List<ScenePlaylist> loaded) {
    scenes = loaded;
    current = 0;
    middle = scrollView.getMiddleView();
    bindPages();
  }

  /**
   * After a settle the strip has moved a side page into the middle; its scene becomes current.
   */
  @Override
  public void onStateChanged(boolean isMoving) {
    if (isMoving || scenes == null || scenes.isEmpty()) {
      return;
    }
    SceneContentView now = scrollView.getMiddleView();
    if (now == middle) {
      return;
    }
    // The old middle page went left when the strip moved on to the next scene.
    int size = scenes.size();
    boolean forward = scrollView.getContentViews().indexOf(middle) == 0;
    current = forward ? (current + 1) % size : (current - 1 + size) % size;
    middle = now;
    bindPages();
    ScenePlaylist scene = scenes.get(current);
    if (!scene.getSongModels().isEmpty()) {
      PlaybackManager.getInstance().play(scene, Math.max(0, scene.getCurPlayIndex()), null);
    }
  }

  private void bindPages() {
    if (scenes == null || scenes.isEmpty()) {
      return;
    }
    int size = scenes.size();
    List<SceneContentView> pages = scrollView.getContentViews();
    for (int i = 0; i < pages.size(); i++) {
      bind(pages.get(i), scenes.get(((current + i - 1) % size + size) % size));
    }
    scrollView.setLeftEnabled(size > 1);
    scrollView.setRightEnabled(size > 1);
    controllerView.updateLikeButton();
  }

  private static void bind(SceneContentView page, ScenePlaylist scene) {
    page.setTitle(scene.name);
    List<String> urls = new ArrayList<String>();
    if (scene.covers != null) {
      for (MusicPicture cover : scene.covers) {
        urls.add(cover.l != null ? cover.l : cover.b);
      }
    }
    page.setImageUrls(urls);
    page.iconImage.loadImage(scene.icon == null ? null : scene.icon.s, 0);
    Song song = scene.songs == null || scene.songs.isEmpty() ? null
        : scene.songs.get(Math.max(0, scene.getCurPlayIndex()));
    page.setSongTitle(song == null ? "" : song.name);
    List<String> singers = new ArrayList<String>();
    if (song != null) {
      for (SingerItem singer : song.getSingerModels()) {
        singers.add(singer.getName());
      }
    }
    page.setSongSubTitle(TextUtils.join(" / ", singers));
  }
}
