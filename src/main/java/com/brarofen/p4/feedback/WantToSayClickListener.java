package com.brarofen.p4.feedback;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feedback form from the list of earlier feedback.
 */
final class WantToSayClickListener implements View.OnClickListener
{
  private final FeedbackListActivity activity;

  WantToSayClickListener(FeedbackListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    activity.startActivity(new Intent(activity, FeedbackActivity.class));
  }
}
