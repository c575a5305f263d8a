package com.brarofen.p4.music.action;

import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.view.card.model.MusicHistory;

/**
 * Records the album that PlayAction started in the music play history (run off the main thread).
 */
final class OnBoardAdapter implements Runnable {
  private final PlayAction playAction;

  OnBoardAdapter(PlayAction playAction) {
    this.playAction = playAction;
  }

  @Override
  public void run() {
    MultimediaManager.getInstance().saveMusicHistory(MusicHistory.newInstance(playAction.playlist));
  }
}
