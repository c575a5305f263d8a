package com.brarofen.p4.action;

import android.content.Context;
import android.content.Intent;

import com.brarofen.mvc.Action;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;

/** Opens the home of a vertical (apps, games, videos, music…). */
public class VerticalAction implements Action {

  private final Context context;
  private final VerticalItem item;

  public VerticalAction(Context context, VerticalItem item) {
    this.context = context;
    this.item = item;
  }

  @Override
  public void execute() {
    Intent intent = SearchLauncher.createVerticalIntent(context, item);
    if (intent != null) {
      context.startActivity(intent);
    }
  }
}
