package com.brarofen.p4.startpage.task;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.entities.startpage.FeedIntent;

/**
 * Sends the intent that a feed item asks for: its action and data uri, limited to its package
 * when it names one. A feed intent with a package and nothing else starts that app.
 */
public class FeedIntentTask {

  private final Context context;
  private final FeedIntent feedIntent;

  public FeedIntentTask(Context context, FeedIntent feedIntent) {
    this.context = context;
    this.feedIntent = feedIntent;
  }

  /**
   * Returns whether an activity took the intent.
   */
  public boolean execute() {
    if (context == null || feedIntent == null) {
      return false;
    }
    Intent intent = buildIntent();
    if (intent == null) {
      return false;
    }
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }

  private Intent buildIntent() {
    String action = feedIntent.getAction();
    String uri = feedIntent.getUri();
    String packageName = feedIntent.getPackageName();
    if (TextUtils.isEmpty(action) && TextUtils.isEmpty(uri)) {
      return TextUtils.isEmpty(packageName)
          ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
    Intent intent = new Intent(TextUtils.isEmpty(action) ? Intent.ACTION_VIEW : action);
    if (!TextUtils.isEmpty(uri)) {
      intent.setData(Uri.parse(uri));
    }
    if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    return intent;
  }
}
