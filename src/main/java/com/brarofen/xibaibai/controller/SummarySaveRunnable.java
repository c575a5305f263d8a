package com.brarofen.xibaibai.controller;

/** Saves the wash summary off the wash thread. */
final class SummarySaveRunnable implements Runnable {

  private final SummarySaveTask task;

  SummarySaveRunnable(SummarySaveTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.save();
  }
}
