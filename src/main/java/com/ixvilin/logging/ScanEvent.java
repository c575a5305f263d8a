/*
 * Shared base for scan start and end reports: it fills the fast-clean package with the scan
 * action, an INITIATIVE source and a front or back type, and builds a SCAN task event keyed by the
 * task id. Subclasses add the task status through createTaskEvent.
 */
package com.ixvilin.logging;

import com.ixvilin.report.ReportEvent;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.IxviLinPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.TaskEvent;

public abstract class ScanEvent extends ReportEvent {
  private int taskId;
  private boolean isFront;

  /**
   * Returns ScanEvent, so subclass-specific setters chained after it do not compile.
   */
  public ScanEvent setTaskId(int taskId) {
    this.taskId = taskId;
    return this;
  }

  public ScanEvent setFront(boolean front) {
    isFront = front;
    return this;
  }

  @Override
  protected void fillBuilder(LogReportEvent.Builder builder) {
    super.fillBuilder(builder);
    builder.event_package(createEventPackage().build());
  }

  @Override
  protected IxviLinPackage.Builder createIxviLinPackage() {
    return super.createIxviLinPackage()
        .source(IxviLinPackage.Source.INITIATIVE)
        .action(IxviLinPackage.Action.SCAN)
        .type(isFront ? IxviLinPackage.Type.FRONT : IxviLinPackage.Type.BACK);
  }

  protected EventPackage.Builder createEventPackage() {
    return new EventPackage.Builder().task_event(createTaskEvent().build());
  }

  protected TaskEvent.Builder createTaskEvent() {
    return new TaskEvent.Builder().action(TaskEvent.Action.SCAN).identity(taskId);
  }
}
