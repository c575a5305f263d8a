package com.brarofen.p4.search.view;

import java.util.TimerTask;

/**
 * The timer's tick: hands the hint rotation to the view's thread.
 */
final class HintRotationTimerTask extends TimerTask {

  private final ActionBarSearchView view;
  private final HintRotationTask task;

  HintRotationTimerTask(ActionBarSearchView view, HintRotationTask task) {
    this.view = view;
    this.task = task;
  }

  @Override
  public void run() {
    view.post(task);
  }
}
