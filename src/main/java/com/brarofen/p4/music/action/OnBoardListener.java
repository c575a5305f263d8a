package com.brarofen.p4.music.action;

import android.content.DialogInterface;

/**
 * The play button of PlayAction's mobile-network dialog: plays, then shows the MIUI guide once
 * playback started.
 */
final class OnBoardListener implements DialogInterface.OnClickListener {
  private final PlayAction playAction;

  OnBoardListener(PlayAction playAction) {
    this.playAction = playAction;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (playAction.startPlayback()) {
      playAction.showMiuiGuide();
    }
  }
}
