package com.brarofen.p4.video2.activity;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Declining the video vertical's statement leaves the category screen of videos. */
final class CategoryCallback implements MultimediaHelper.LegalStatementListener {
  private final VideoCategoryActivity activity;

  CategoryCallback(VideoCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal) {
      activity.finish();
    }
  }
}
