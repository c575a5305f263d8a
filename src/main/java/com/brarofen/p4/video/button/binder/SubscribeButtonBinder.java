package com.brarofen.p4.video.button.binder;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.video.button.state.SubscribeButtonState;

/**
 * Binds a video's follow button: "Subscribe" follows the video's new episodes, "Subscribed"
 * stops following them; the button shows the new state at once.
 */
public final class SubscribeButtonBinder {

  public void bind(ButtonStateListener listener, SubscribeButtonState state) {
    if (state.subscribed) {
      listener.getButton().setAction(new StatefulButtonAction(R.attr.state_unHighLight,
          R.string.subscribed, new ToggleAction(this, listener, state)));
    } else {
      listener.getButton().setAction(new StatefulButtonAction(R.attr.state_highLight,
          R.string.subscribe, new ToggleAction(this, listener, state)));
    }
  }

  private static final class ToggleAction implements Action {
    private final SubscribeButtonBinder binder;
    private final ButtonStateListener listener;
    private final SubscribeButtonState state;

    ToggleAction(SubscribeButtonBinder binder, ButtonStateListener listener,
        SubscribeButtonState state) {
      this.binder = binder;
      this.listener = listener;
      this.state = state;
    }

    @Override
    public void execute() {
      if (state.subscribed) {
        SubscribeManager.getInstance().unsubscribe(state.subscribeUrl);
      } else {
        SubscribeManager.getInstance().subscribe(state.subscribeUrl, null);
      }
      binder.bind(listener, new SubscribeButtonState(state.subscribeUrl, !state.subscribed));
    }
  }
}
