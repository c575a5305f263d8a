package com.brarofen.p4.music.activity;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Declining the music vertical's statement leaves the music detail screen. */
final class MusicVerticalCallback implements MultimediaHelper.LegalStatementListener {
  private final MusicDetailActivity activity;

  MusicVerticalCallback(MusicDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal) {
      activity.finish();
    }
  }
}
