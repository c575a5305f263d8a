package com.brarofen.nirvana.action.executor;

import android.app.Activity;
import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * Goes back: closes the page the action was taken on.
 */
public class BackExecutor implements Action.ActionExecutor {

  private final Context context;

  public BackExecutor(Context context, Action action) {
    this.context = context;
  }

  @Override
  public void execute() {
    if (context instanceof Activity) {
      ((Activity) context).finish();
    }
  }
}
