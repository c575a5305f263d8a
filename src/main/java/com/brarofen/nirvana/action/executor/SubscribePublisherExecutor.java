package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that opens a publisher to subscribe to: its URL names the page.
 */
public class SubscribePublisherExecutor extends OpenUrlExecutor {

  public SubscribePublisherExecutor(Context context, Action action) {
    super(context, action);
  }
}
