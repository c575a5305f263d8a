package com.brarofen.p4.music.fragment;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Leaves the music home when the user declines the music vertical's legal statement. */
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
