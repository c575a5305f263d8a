package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that opens a vertical (apps, games, video…): its URL names the page.
 */
public class OpenVerticalExecutor extends OpenUrlExecutor {

  public OpenVerticalExecutor(Context context, Action action) {
    super(context, action);
  }
}
