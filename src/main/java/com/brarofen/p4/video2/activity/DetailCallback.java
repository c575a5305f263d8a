package com.brarofen.p4.video2.activity;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Declining the video vertical's statement leaves the video's detail screen. */
final class DetailCallback implements MultimediaHelper.LegalStatementListener {
  private final VideoDetailActivity activity;

  DetailCallback(VideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal) {
      activity.finish();
    }
  }
}
