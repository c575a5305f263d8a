package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action of a type this client doesn't know: it is ignored.
 */
public class UnknownExecutor implements Action.ActionExecutor {

  public UnknownExecutor(Context context, Action action) {
  }

  @Override
  public void execute() {
  }
}
