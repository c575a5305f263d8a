package com.brarofen.p4.music.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/** The playlist operation bar's subscribe button, for the subscribe controller. */
final class SubscribedListener implements ButtonStateListener {
  private final PlaylistOperationBar bar;

  SubscribedListener(PlaylistOperationBar bar) {
    this.bar = bar;
  }

  @Override
  public StatefulButton getButton() {
    return bar.subscribeButton;
  }

  @Override
  public View getView() {
    return bar;
  }
}
