package com.brarofen.p4.music.fragment;

import com.brarofen.p4.multimedia.MultimediaManager;

import java.util.List;

/**
 * Tells the music "my things" page that a subscribed playlist changed: the playlists are reloaded.
 */
final class PlaylistChangeListener implements MultimediaManager.ChangeListener {

  private final MusicMyThingsFragment fragment;

  PlaylistChangeListener(MusicMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onUpdated(List<Long> ids) {
    onChanged();
  }

  @Override
  public void onDeleted(List<Long> ids) {
    onChanged();
  }

  @Override
  public void onChanged() {
    fragment.reloadWithFlags(false, true, false, false);
  }
}
