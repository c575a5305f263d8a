package com.brarofen.p4.subscribe.fragment;

import android.view.View;

import com.brarofen.p4.button.views.StatefulButton;

/**
 * "Next" on the guide's welcome page: the button turns off so the guide finishes once, and the host
 * activity hears that the guide is finished.
 */
final class WelcomeNextClickListener implements View.OnClickListener {

  private final SubscribeGuideWelcomeFragment fragment;
  private final StatefulButton nextButton;

  WelcomeNextClickListener(SubscribeGuideWelcomeFragment fragment, StatefulButton nextButton) {
    this.fragment = fragment;
    this.nextButton = nextButton;
  }

  @Override
  public void onClick(View view) {
    nextButton.setEnabled(false);
    if (fragment.listener != null) {
      fragment.listener.onGuideFinished();
    }
  }
}
