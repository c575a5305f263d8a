// Stand-in for Umeng feedback push (com.umeng.fb.push.FeedbackPush): no feedback replies are
// pushed here.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
  private static FeedbackPush instance;

  private FeedbackPush() {
  }

  public static synchronized FeedbackPush getInstance(Context context) {
    if (instance == null) {
      instance = new FeedbackPush();
    }
    return instance;
  }

  public void init(boolean withDialog) {
  }

  public void enable() {
  }
}
