package com.brarofen.p4.music.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/** The ranking operation bar's subscribe button, for the subscribe controller. */
final class AppCardTask implements ButtonStateListener {
  private final RankingOperationBar bar;

  AppCardTask(RankingOperationBar bar) {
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
