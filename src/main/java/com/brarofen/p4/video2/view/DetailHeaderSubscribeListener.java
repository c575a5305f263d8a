package com.brarofen.p4.video2.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/** The header's follow button, for the binder that sets its states. */
final class DetailHeaderSubscribeListener implements ButtonStateListener {
  private final VideoDetailHeaderView header;

  DetailHeaderSubscribeListener(VideoDetailHeaderView header) {
    this.header = header;
  }

  @Override
  public StatefulButton getButton() {
    return header.subscribeButton;
  }

  @Override
  public View getView() {
    return header.subscribeButton;
  }
}
