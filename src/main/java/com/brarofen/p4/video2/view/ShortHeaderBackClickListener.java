package com.brarofen.p4.video2.view;

import android.app.Activity;
import android.view.View;

/** The header's back button leaves the video's detail screen. */
final class ShortHeaderBackClickListener implements View.OnClickListener {
  private final VideoDetailShortHeaderView header;

  ShortHeaderBackClickListener(VideoDetailShortHeaderView header) {
    this.header = header;
  }

  @Override
  public void onClick(View view) {
    if (header.getContext() instanceof Activity) {
      ((Activity) header.getContext()).finish();
    }
  }
}
