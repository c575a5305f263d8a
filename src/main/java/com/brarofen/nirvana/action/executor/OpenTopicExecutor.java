package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that opens a topic page: its URL names the page.
 */
public class OpenTopicExecutor extends OpenUrlExecutor {

  public OpenTopicExecutor(Context context, Action action) {
    super(context, action);
  }
}
