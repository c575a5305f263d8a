package com.brarofen.p4.subscribe.fragment;

import android.view.View;

import com.brarofen.p4.subscribe.task.SubscribeTask;

/** The guide's subscribe button subscribes to every checked publisher, once. */
final class GuideSubscribeClickListener implements View.OnClickListener {

  private final SubscribeGuideFragment fragment;

  GuideSubscribeClickListener(SubscribeGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.publishers == null || fragment.checkedStates == null) {
      return;
    }
    fragment.subscribeButton.setEnabled(false);
    for (int i = 0; i < fragment.publishers.size(); i++) {
      if (fragment.checkedStates.get(i)) {
        SubscribeTask.createSubscribeAction(fragment.publishers.get(i)).execute();
      }
    }
  }
}
