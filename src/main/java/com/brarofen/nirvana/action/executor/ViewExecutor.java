package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that shows the model's page: its URL names the page.
 */
public class ViewExecutor extends OpenUrlExecutor {

  public ViewExecutor(Context context, Action action) {
    super(context, action);
  }
}
