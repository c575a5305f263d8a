package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that opens the list under a tag: its URL names the page.
 */
public class OpenTagExecutor extends OpenUrlExecutor {

  public OpenTagExecutor(Context context, Action action) {
    super(context, action);
  }
}
