// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent): the outside feedback service can't be
// had here, so starting it opens the stand-in's own conversation screen (ConversationActivity).
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
  private final Context context;

  public FeedbackAgent(Context context) {
    this.context = context;
  }

  public void startFeedbackActivity() {
    context.startActivity(new Intent(context, ConversationActivity.class));
  }
}
