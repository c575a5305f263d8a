package com.brarofen.p4.music.view;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.feedback.FeedbackActivity;

/**
 * The feedback text of a scene page opens the feedback screen.
 */
final class ShareContainerClickAction implements View.OnClickListener {

  private final SceneContentView view;

  ShareContainerClickAction(SceneContentView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    clicked.getContext().startActivity(new Intent(clicked.getContext(), FeedbackActivity.class));
  }
}
