package com.brarofen.p4.subscribe.fragment;

import com.brarofen.mvc.Action;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.SubscribeOnBoardCard;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.task.SubscribeTask;
import com.brarofen.utils.ActivityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The on-board screen's confirm button: subscribes to the publishers of every picked card, each
 * once, and closes the screen.
 */
final class OnBoardConfirmListener implements Action {

  private final SubscribeOnBoardFragment fragment;

  OnBoardConfirmListener(SubscribeOnBoardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void execute() {
    Map<String, SubscribePublisher> publishers = new LinkedHashMap<String, SubscribePublisher>();
    for (SubscribeOnBoardCard card : fragment.collectSelectedCards()) {
      if (card.publishers != null) {
        for (SubscribePublisher publisher : card.publishers) {
          publishers.put(publisher.getId(), publisher);
        }
      }
    }
    for (SubscribePublisher publisher : publishers.values()) {
      if (!publisher.hasSubscribed()) {
        SubscribeTask.createSubscribeAction(publisher).execute();
      }
    }
    if (ActivityUtils.isAlive(fragment.getActivity())) {
      fragment.getActivity().finish();
    }
  }
}
