package com.brarofen.p4.video2.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The header's search button opens the search of videos. */
final class DetailHeaderSearchClickListener implements View.OnClickListener {
  private final VideoDetailHeaderView header;

  DetailHeaderSearchClickListener(VideoDetailHeaderView header) {
    this.header = header;
  }

  @Override
  public void onClick(View view) {
    try {
      header.getContext().startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://search/video")));
    } catch (ActivityNotFoundException ignore) {
    }
  }
}
