package com.brarofen.p4.music.fragment;

import android.view.KeyEvent;
import android.view.View;

/** The back key closes the tag picker without keeping the picked tags. */
final class BackKeyListener implements View.OnKeyListener {
  private final MusicInstPlayTagsFragment fragment;

  BackKeyListener(MusicInstPlayTagsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return false;
    }
    if (event.getAction() == KeyEvent.ACTION_UP) {
      MusicInstPlayTagsFragment.removeFragment(fragment);
    }
    return true;
  }
}
