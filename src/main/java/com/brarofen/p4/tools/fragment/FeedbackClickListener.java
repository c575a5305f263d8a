package com.brarofen.p4.tools.fragment;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.feedback.FeedbackActivity;

/**
 * Opens the feedback form.
 */
final class FeedbackClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  FeedbackClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    fragment.activity.startActivity(new Intent(fragment.activity, FeedbackActivity.class));
  }
}
