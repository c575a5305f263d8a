package com.brarofen.p4.music.fragment;

import com.brarofen.p4.multimedia.MultimediaManager;

import java.util.List;

/**
 * Tells the music "my things" page that the local songs changed: the songs part is reloaded.
 */
final class SongChangeListener implements MultimediaManager.ChangeListener {

  private final MusicMyThingsFragment fragment;

  SongChangeListener(MusicMyThingsFragment fragment) {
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
    fragment.reloadWithFlags(false, false, true, false);
  }
}
