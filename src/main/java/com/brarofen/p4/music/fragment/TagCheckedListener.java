package com.brarofen.p4.music.fragment;

import android.widget.CompoundButton;

/** A tag button picks or drops the tag whose index it holds. */
final class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private final MusicInstPlayTagsFragment fragment;

  TagCheckedListener(MusicInstPlayTagsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    MusicInstPlayTagsFragment.setTagSelected(isChecked, (Integer) button.getTag());
  }
}
