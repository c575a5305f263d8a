package com.brarofen.p4.music.fragment;

import android.view.View;
import com.ixvilin.R;

/** The settings' tags entry: the settings close and the tag picker shows over the page. */
final class InstPlayTagsClickListener implements View.OnClickListener {
  private final MusicInstPlayFragment fragment;

  InstPlayTagsClickListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.settingPopup.dismiss();
    fragment.getActivity().getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.fade_in_quickly, R.anim.fade_out_quickly)
        .add(android.R.id.content, new MusicInstPlayTagsFragment(), MusicInstPlayTagsFragment.TAG)
        .commit();
  }
}
