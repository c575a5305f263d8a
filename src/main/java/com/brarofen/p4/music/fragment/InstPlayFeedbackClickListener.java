package com.brarofen.p4.music.fragment;

import android.view.View;
import android.content.Intent;
import com.brarofen.p4.feedback.FeedbackActivity;

/** The settings' feedback entry: the settings close and the feedback page opens. */
final class InstPlayFeedbackClickListener implements View.OnClickListener {
  private final MusicInstPlayFragment fragment;

  InstPlayFeedbackClickListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.settingPopup.dismiss();
    fragment.startActivity(new Intent(view.getContext(), FeedbackActivity.class));
  }
}
