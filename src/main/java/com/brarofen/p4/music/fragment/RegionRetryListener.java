package com.brarofen.p4.music.fragment;

import android.view.View;

/** Retrying after the regions failed to load loads the regions and the hot singers again. */
final class RegionRetryListener implements View.OnClickListener {
  private final SingerRegionsFragment.RegionLoadTask task;

  RegionRetryListener(SingerRegionsFragment.RegionLoadTask task) {
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    task.getFragment().reload();
  }
}
