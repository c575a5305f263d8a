package com.brarofen.p4.music.view;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.feedback.FeedbackActivity;

/** The header's "report copyright" link opens the feedback screen. */
final class CopyrightClickListener implements View.OnClickListener {
  private final MusicDetailHeaderView headerView;

  CopyrightClickListener(MusicDetailHeaderView headerView) {
    this.headerView = headerView;
  }

  @Override
  public void onClick(View view) {
    headerView.getContext().startActivity(new Intent(headerView.getContext(), FeedbackActivity.class));
  }
}
