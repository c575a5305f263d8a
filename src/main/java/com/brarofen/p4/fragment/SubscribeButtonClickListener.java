package com.brarofen.p4.fragment;

import android.view.View;

import com.brarofen.p4.subscribe.SubscribeConstants;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.http.model.SubscribeChangedEvent;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

import java.util.List;

/**
 * The home's subscribe button subscribes to the publishers the recommendation cards picked.
 */
final class SubscribeButtonClickListener implements View.OnClickListener {

  private final NirvanaHomePageFragment fragment;

  SubscribeButtonClickListener(NirvanaHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    List<SubscribePublisher> publishers = fragment.getSubscribePublishers();
    if (!publishers.isEmpty()) {
      SubscribeChangedEvent event = new SubscribeChangedEvent(publishers);
      event.setSource(SubscribeConstants.Source.DIVERSION_START_RECOMMENDATION);
      SubscribeManager.getInstance().post(event);
    }
  }
}
