package com.brarofen.p4.music.fragment;

import android.view.View;
import com.brarofen.p4.music.util.MusicTagsProvider;

/** The tag picker's done button keeps the picked tags and closes the picker. */
final class CompleteClickListener implements View.OnClickListener {
  private final MusicInstPlayTagsFragment fragment;

  CompleteClickListener(MusicInstPlayTagsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    MusicTagsProvider.setSelectedTags(MusicInstPlayTagsFragment.selectedTags);
    MusicInstPlayTagsFragment.removeFragment(fragment);
  }
}
