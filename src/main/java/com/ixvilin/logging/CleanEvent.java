/*
 * Reports the start or end of a clean task, normal or deep, as a task event plus a fast-clean
 * package. The isStart flag given at construction picks the form: a start event carries only
 * action, source and type, while an end event also carries the sizes, duration and a success
 * result. Sizes and duration stay zero if their setters are not called.
 */
package com.ixvilin.logging;

import com.ixvilin.report.ReportEvent;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.IxviLinPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.TaskEvent;

public class CleanEvent extends ReportEvent {

  private final boolean isStart;
  private final long taskId;
  private final boolean deep;

  private long normalSize;
  private long deepSize;
  private long duration;

  public CleanEvent(boolean isStart, long taskId, boolean deep) {
    this.isStart = isStart;
    this.taskId = taskId;
    this.deep = deep;
  }

  public CleanEvent setNormalSize(long normalSize) {
    this.normalSize = normalSize;
    return this;
  }

  @Override
  protected void fillBuilder(LogReportEvent.Builder builder) {
    super.fillBuilder(builder);
    builder.event_package(createEventPackage().build());
  }

  public CleanEvent setDeepSize(long deepSize) {
    this.deepSize = deepSize;
    return this;
  }

  public CleanEvent setDuration(long duration) {
    this.duration = duration;
    return this;
  }

  @Override
  protected IxviLinPackage.Builder createIxviLinPackage() {
    IxviLinPackage.Builder builder = super.createIxviLinPackage()
        .action(IxviLinPackage.Action.CLEAN)
        .source(IxviLinPackage.Source.INITIATIVE)
        .type(deep ? IxviLinPackage.Type.DEEP : IxviLinPackage.Type.NORMAL);
    // Sizes and duration go only into end events; on a start event any values given to the setters
    // are ignored.
    if (!isStart) {
      builder.normal_size(normalSize).deep_size(deepSize).duration(duration);
    }
    return builder;
  }

  protected EventPackage.Builder createEventPackage() {
    return new EventPackage.Builder().task_event(createTaskEvent().build());
  }

  protected TaskEvent.Builder createTaskEvent() {
    TaskEvent.Builder builder = new TaskEvent.Builder()
        .status(isStart ? TaskEvent.Status.START : TaskEvent.Status.END)
        .identity((int) taskId);
    if (!isStart) {
      builder.result(TaskEvent.Result.SUCCESS);
    }
    return builder;
  }
}
