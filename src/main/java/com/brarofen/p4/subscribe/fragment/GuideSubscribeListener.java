package com.brarofen.p4.subscribe.fragment;

import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.utils.ActivityUtils;

/**
 * Closes the guide once every checked publisher is subscribed; a failed subscription turns the
 * subscribe button on again.
 */
final class GuideSubscribeListener implements SubscribeManager.SubscribeStateListener {

  private final SubscribeGuideFragment fragment;

  GuideSubscribeListener(SubscribeGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPublisherAdded(SubscribeInfo info) {
    if (fragment.publishers == null || !ActivityUtils.isAlive(fragment.getActivity())) {
      return;
    }
    for (int i = 0; i < fragment.publishers.size(); i++) {
      SubscribePublisher publisher = fragment.publishers.get(i);
      if (fragment.checkedStates.get(i) && !publisher.hasSubscribed()) {
        return;
      }
    }
    fragment.getActivity().finish();
  }

  @Override
  public void onPublisherRemoved(SubscribeInfo info) {
    if (fragment.publishers != null && fragment.publishers.contains(info)) {
      SubscribeGuideFragment.updateSubscribeButton(fragment);
    }
  }

  @Override
  public void onSyncStarted(SubscribeInfo info) {
  }

  @Override
  public void onSyncFinished(SubscribeInfo info) {
  }
}
