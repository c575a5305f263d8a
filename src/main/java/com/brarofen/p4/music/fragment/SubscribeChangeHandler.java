package com.brarofen.p4.music.fragment;

import com.brarofen.p4.multimedia.MultimediaManager;

import java.util.List;

/** Any change of the play history shows in the history list, which loads again. */
final class SubscribeChangeHandler implements MultimediaManager.ChangeListener {
  private final MusicHistoryFragment fragment;

  SubscribeChangeHandler(MusicHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onUpdated(List<Long> ids) {
    fragment.onContentChanged();
  }

  @Override
  public void onDeleted(List<Long> ids) {
    fragment.onContentChanged();
  }

  @Override
  public void onChanged() {
    fragment.onContentChanged();
  }
}
