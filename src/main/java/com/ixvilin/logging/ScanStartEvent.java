/*
 * Reports a scan's start by marking ScanEvent's task event with status START.
 */
package com.ixvilin.logging;

import com.brarofen.logv3.model.packages.TaskEvent;

public class ScanStartEvent extends ScanEvent {
  @Override
  protected TaskEvent.Builder createTaskEvent() {
    return super.createTaskEvent().status(TaskEvent.Status.START);
  }
}
