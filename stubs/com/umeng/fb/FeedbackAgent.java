// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent): the outside feedback service and its
// conversation screen can't be had here, so starting it opens nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
  public FeedbackAgent(Context context) {
  }

  public void startFeedbackActivity() {
  }
}
