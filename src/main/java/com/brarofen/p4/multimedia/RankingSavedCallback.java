package com.brarofen.p4.multimedia;

import com.brarofen.p4.multimedia.MultimediaManager.ChangeListener;

import java.util.Collections;

/**
 * Tells a listener of the saved ranking: known before the save it is updated, else the list changed.
 */
final class RankingSavedCallback implements MultimediaManager.ListenerCallback {

  private final long rankingId;
  private final boolean exists;

  RankingSavedCallback(MultimediaManager manager, long rankingId, boolean exists) {
    this.rankingId = rankingId;
    this.exists = exists;
  }

  @Override
  public void accept(ChangeListener listener) {
    if (exists) {
      listener.onUpdated(Collections.singletonList(rankingId));
    } else {
      listener.onChanged();
    }
  }
}
