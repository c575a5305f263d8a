package com.brarofen.p4.video2.simba.fragment;

import com.brarofen.p4.multimedia.MultimediaHelper;

/** Leaves the video home when the user declines the video vertical's legal statement. */
final class VideoExploreMultimediaCallback implements MultimediaHelper.LegalStatementListener {
  private final VideoExploreTabHostFragment fragment;

  VideoExploreMultimediaCallback(VideoExploreTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (!isLegal && fragment.getActivity() != null) {
      fragment.getActivity().finish();
    }
  }
}
