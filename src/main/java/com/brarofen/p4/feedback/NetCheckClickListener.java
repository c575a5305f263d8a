package com.brarofen.p4.feedback;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.netcheck.NetCheckActivity;

/**
 * Opens the network check from the feedback page's action bar.
 */
final class NetCheckClickListener implements View.OnClickListener
{
  private final FeedbackActivity activity;

  NetCheckClickListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    activity.startActivity(new Intent(activity, NetCheckActivity.class));
  }
}
