package com.brarofen.p4.music.view;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.feedback.FeedbackActivity;

/** The header's feedback link opens the feedback screen about the shown item ("album/<name>"). */
final class FeedbackClickListener implements View.OnClickListener {
  private final MusicDetailHeaderView headerView;
  private final long id;
  private final String key;

  FeedbackClickListener(MusicDetailHeaderView headerView, long id, String key) {
    this.headerView = headerView;
    this.id = id;
    this.key = key;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(headerView.getContext(), FeedbackActivity.class);
    intent.putExtra(Intent.EXTRA_SUBJECT, key + " (" + id + ")");
    headerView.getContext().startActivity(intent);
  }
}
