package com.brarofen.p4.video.view;

import android.view.View;

import com.brarofen.mvc.Action;

/** "Play in the browser": the choice goes away and the web player below it plays. */
final class PlayByHtmlAction implements Action {
  private final VideoPlayerModeChoiceView view;

  PlayByHtmlAction(VideoPlayerModeChoiceView view) {
    this.view = view;
  }

  @Override
  public void execute() {
    view.setVisibility(View.GONE);
  }
}
