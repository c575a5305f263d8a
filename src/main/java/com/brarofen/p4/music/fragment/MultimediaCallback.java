package com.brarofen.p4.music.fragment;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Declining the music vertical's statement leaves the music home. */
final class MultimediaCallback implements MultimediaHelper.LegalStatementListener {
  private final MusicTabHostFragment fragment;

  MultimediaCallback(MusicTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal && fragment.getActivity() != null) {
      fragment.getActivity().finish();
    }
  }
}
