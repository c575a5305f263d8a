/*
 * Keeps a stateful button's action in step with one subscription's state. The constructor
 * registers a listener with the shared SubscribeManager. attach (or bind) stores the button and
 * subscription, enables the button and picks the first action from hasSubscribed. applyState then
 * swaps the button's highlight, label and task. unbind drops the button and subscription
 * references, so applyState must not run again until the next attach.
 */
package com.brarofen.p4.subscribe.card.controller;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.mvc.Unbindable;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.p4.subscribe.task.SubscribeTask;

public final class SubscribeButtonSelector
  implements BaseController, Unbindable
{
  /**
   * Built around this selector so that manager callbacks can reach it; it is registered in the
   * constructor.
   */
  private SubscribeManager.SubscribeStateListener subscribeListener = new SubscribeButtonListener(this);
  private StatefulButton button;
  /**
   * Set by attach and cleared by unbind; applyState reads it to build the subscribe or unsubscribe
   * task.
   */
  SubscribeInfo subscription;

  public SubscribeButtonSelector()
  {
    SubscribeManager.getInstance().addListener(this.subscribeListener);
  }

  /**
   * The transitional ON_SUBSCRIBE and ON_UNSUBSCRIBE states keep whatever action is already on the
   * button. SUBSCRIBED shows an unhighlighted unsubscribe action. NOT_SUBSCRIBED breaks out of the
   * switch and gets the highlighted subscribe action.
   */
  final void applyState(SubscribableState state)
  {
    switch (state)
    {
    case ON_SUBSCRIBE:
    case ON_UNSUBSCRIBE:
    default:
      return;
    case SUBSCRIBED:
      this.button.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.unsubscribe, SubscribeTask.createUnsubscribeAction(this.subscription), true));
      return;
    // This empty case falls through to the subscribe action below the switch.
    case NOT_SUBSCRIBED:
    }
    this.button.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.subscribe, SubscribeTask.createSubscribeAction(this.subscription), true));
  }

  public final void attach(ButtonStateListener stateListener, SubscribeInfo subscribeInfo)
  {
    // A null argument returns before anything is stored, so any earlier button and subscription
    // stay in place.
    if ((stateListener == null) || (subscribeInfo == null))
      return;
    this.button = stateListener.getButton();
    this.button.setEnabled(true);
    this.subscription = subscribeInfo;
    applyState(this.subscription.hasSubscribed() ? SubscribableState.SUBSCRIBED : SubscribableState.NOT_SUBSCRIBED);
  }

  @Override
  public final void bind(BaseView view, BaseModel model)
  {
    // Throws ClassCastException if the view is not a ButtonStateListener or the model is not a
    // SubscribeInfo.
    attach((ButtonStateListener)view, (SubscribeInfo)model);
  }

  @Override
  public final void unbind()
  {
    this.button = null;
    this.subscription = null;
  }

  static enum SubscribableState
  {
    SUBSCRIBED,
    NOT_SUBSCRIBED,
    ON_SUBSCRIBE,
    ON_UNSUBSCRIBE
  }
}
