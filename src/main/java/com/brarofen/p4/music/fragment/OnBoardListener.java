package com.brarofen.p4.music.fragment;

import android.view.View;

import com.brarofen.mvc.Action;

/** A tap on a choice section's header card runs the same action as its button. */
final class OnBoardListener implements View.OnClickListener {
  private final Action action;

  OnBoardListener(MusicChoiceFragment.HeaderCardController controller, Action action) {
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    action.execute();
  }
}
