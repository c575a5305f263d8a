package com.brarofen.lbs;

/**
 * Ends a Locator's run when its time is up, which delivers the best fix found.
 */
final class TimeoutTask implements Runnable {

  private final Locator locator;

  TimeoutTask(Locator locator) {
    this.locator = locator;
  }

  @Override
  public void run() {
    locator.stop();
  }
}
