package com.brarofen.xibaibai.util;

import android.app.Activity;
import android.content.Intent;

import com.brarofen.p4.feedback.FeedbackActivity;

/**
 * Opens the store's feedback page from the wash page.
 */
public final class FeedbackHelper {

  private FeedbackHelper() {}

  public static void startFeedback(Activity activity) {
    if (activity != null) {
      activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
  }
}
