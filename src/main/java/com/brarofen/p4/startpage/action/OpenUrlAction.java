package com.brarofen.p4.startpage.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.mvc.Action;

/**
 * Opens a URL with ACTION_VIEW: a web page, or one of the store's own "wdj://" pages, which the
 * activities that declare them answer.
 */
public class OpenUrlAction implements Action {

  private final Context context;
  private final String url;

  public OpenUrlAction(Context context, String url) {
    this.context = context;
    this.url = url;
  }

  @Override
  public void execute() {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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
