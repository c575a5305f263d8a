package com.brarofen.p4.video2.detail;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/** The play button of the operation bar, for the controller that sets its states. */
final class PlayButtonListener implements ButtonStateListener {
  private final VideoDetailOperationBarView view;

  PlayButtonListener(VideoDetailOperationBarView view) {
    this.view = view;
  }

  @Override
  public StatefulButton getButton() {
    return view.playButton;
  }

  @Override
  public View getView() {
    return view.playButton;
  }
}
