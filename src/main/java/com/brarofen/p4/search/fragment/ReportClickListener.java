package com.brarofen.p4.search.fragment;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.feedback.FeedbackActivity;

/** "Report" on a search without results opens the feedback page. */
final class ReportClickListener implements View.OnClickListener {

  private final BaseSearchFragment fragment;

  ReportClickListener(BaseSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.getActivity() != null) {
      fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
    }
  }
}
