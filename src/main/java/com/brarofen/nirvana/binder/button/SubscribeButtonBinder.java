/*
 * Binds a Model's publisher to a SubscribeButton, showing an unsubscribe action when the publisher
 * is already subscribed and a subscribe action otherwise. bind reads the subscription state once,
 * and the four callbacks then swap the button's action. A success callback shows the action for
 * the new state, and an error callback shows the action for the state before the failed call.
 */
package com.brarofen.nirvana.binder.button;

import com.ixvilin.R;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.subscribe.card.view.SubscribeButton;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.task.SubscribeTask;

public final class SubscribeButtonBinder extends ViewBinder {

  /**
   * Only SUBSCRIBED and NOT_SUBSCRIBED change the button. The two in-progress values fall to the
   * default branch and leave the current action in place.
   */
  enum SubscribableState {
    SUBSCRIBED, NOT_SUBSCRIBED, ON_SUBSCRIBE, ON_UNSUBSCRIBE
  }

  private SubscribeButton subscribeButton;
  private SubscribeInfo publisher;

  public SubscribeButtonBinder() {
    super(16);
  }

  /**
   * Each call builds a new StatefulButtonAction whose listener captures the current publisher. It
   * needs both fields set by bind, because unbind clears them.
   */
  private void updateState(SubscribableState state) {
    switch (state) {
      case SUBSCRIBED:
        subscribeButton.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.unsubscribe,
            SubscribeTask.getUnsubscribeListener(publisher), true));
        break;
      case NOT_SUBSCRIBED:
        subscribeButton.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.subscribe,
            SubscribeTask.getSubscribeListener(publisher), true));
        break;
      default:
        break;
    }
  }

  @Override
  protected final void bind(Model model) {
    // Views that are not SubscribeButtons are ignored entirely, including the call to super.bind.
    if (this.getView() instanceof SubscribeButton) {
      subscribeButton = (SubscribeButton) this.getView();
      subscribeButton.setSubscribeStyle(true);
      // The publisher is stored before updateState runs, because the listeners are created from
      // it.
      publisher = model.details.subscribe.publisher;
      updateState(publisher.hasSubscribed() ? SubscribableState.SUBSCRIBED : SubscribableState.NOT_SUBSCRIBED);
      super.bind(model);
    }
  }

  @Override
  public final void unbind() {
    super.unbind();
    subscribeButton = null;
    publisher = null;
  }

  @Override
  public final void onSubscribe() {
    updateState(SubscribableState.SUBSCRIBED);
  }

  @Override
  public final void onUnsubscribe() {
    updateState(SubscribableState.NOT_SUBSCRIBED);
  }

  @Override
  public final void onSubscribeError() {
    updateState(SubscribableState.NOT_SUBSCRIBED);
  }

  @Override
  public final void onUnsubscribeError() {
    updateState(SubscribableState.SUBSCRIBED);
  }

}
