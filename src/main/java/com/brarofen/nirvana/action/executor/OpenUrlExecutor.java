package com.brarofen.nirvana.action.executor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.nirvana.core.model.Action;

/**
 * Opens the action's URL with ACTION_VIEW: a web page, or one of the store's own "wdj://" pages,
 * which the activities that declare them answer.
 */
public class OpenUrlExecutor implements Action.ActionExecutor {

  protected final Context context;
  protected final Action action;

  public OpenUrlExecutor(Context context, Action action) {
    this.context = context;
    this.action = action;
  }

  @Override
  public void execute() {
    if (action == null || TextUtils.isEmpty(action.url)) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.url));
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // no page answers this URL
    }
  }
}
