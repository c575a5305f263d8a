package com.brarofen.base.utils;

/** Steps of work that run one after the other. */
public final class TaskFlow {

  private TaskFlow() {}

  /** One step. */
  public interface Task extends Runnable {
  }
}
