package com.brarofen.p4.video2.play;

import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.video2.local.LocalEventBus;

/** Goes on with the play once the user has accepted the video vertical's statement. */
final class VerticalEnabledCallback implements MultimediaHelper.LegalStatementListener {
  private final VideoOnlinePlayAction action;

  VerticalEnabledCallback(VideoOnlinePlayAction action) {
    this.action = action;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (isLegal) {
      LocalEventBus.getInstance().findLocalEpisode(action.videoId, action.episodeId,
          new LocalEpisodeCallback(action));
    }
  }
}
