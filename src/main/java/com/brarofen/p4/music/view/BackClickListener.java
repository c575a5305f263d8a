package com.brarofen.p4.music.view;

import android.app.Activity;
import android.view.View;

/** The header's back button goes back from the detail screen. */
final class BackClickListener implements View.OnClickListener {
  private final MusicDetailHeaderView headerView;

  BackClickListener(MusicDetailHeaderView headerView) {
    this.headerView = headerView;
  }

  @Override
  public void onClick(View view) {
    if (headerView.getContext() instanceof Activity) {
      ((Activity) headerView.getContext()).onBackPressed();
    }
  }
}
