package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that opens a list of topics: its URL names the page.
 */
public class OpenTopicListExecutor extends OpenUrlExecutor {

  public OpenTopicListExecutor(Context context, Action action) {
    super(context, action);
  }
}
