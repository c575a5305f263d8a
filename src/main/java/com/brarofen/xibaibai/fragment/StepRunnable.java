package com.brarofen.xibaibai.fragment;

/** The next step of the wash animation. */
final class StepRunnable implements Runnable {

  private final XibaibaiHomePageFragment fragment;

  StepRunnable(XibaibaiHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.isAdded()) {
      fragment.advanceWash();
    }
  }
}
