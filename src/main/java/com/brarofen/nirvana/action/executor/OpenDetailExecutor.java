package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that opens the detail page of the model: its URL names the page.
 */
public class OpenDetailExecutor extends OpenUrlExecutor {

  public OpenDetailExecutor(Context context, Action action) {
    super(context, action);
  }
}
