package com.brarofen.p4.subscribe.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/** Gives the profile header's subscribe button to its selector. */
final class PublisherSubscribeCallback implements ButtonStateListener {

  private final PublisherProfileHeaderView view;

  PublisherSubscribeCallback(PublisherProfileHeaderView view) {
    this.view = view;
  }

  @Override
  public StatefulButton getButton() {
    return view.subscribeButton;
  }

  @Override
  public View getView() {
    return view.subscribeButton;
  }
}
