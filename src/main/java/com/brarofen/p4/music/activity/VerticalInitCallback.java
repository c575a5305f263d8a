package com.brarofen.p4.music.activity;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Declining the music vertical's statement leaves the singers list. */
final class VerticalInitCallback implements MultimediaHelper.LegalStatementListener {
  private final SingersListActivity activity;

  VerticalInitCallback(SingersListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal) {
      activity.finish();
    }
  }
}
