/*
 * Reports a finished scan: the task event is marked END with a SUCCESS result, and the fast-clean
 * package adds the duration and the two sizes to ScanEvent's source, action and type.
 */
package com.ixvilin.logging;

import com.brarofen.logv3.model.packages.IxviLinPackage;
import com.brarofen.logv3.model.packages.TaskEvent;

public class ScanEndEvent extends ScanEvent {

  public long duration;
  public long normalSize;
  public long deepSize;

  /**
   * Chain these setters before ScanEvent's, since those return ScanEvent and end the ScanEndEvent
   * chain.
   */
  public ScanEndEvent setDuration(long duration) {
    this.duration = duration;
    return this;
  }

  public ScanEndEvent setNormalSize(long normalSize) {
    this.normalSize = normalSize;
    return this;
  }

  public ScanEndEvent setDeepSize(long deepSize) {
    this.deepSize = deepSize;
    return this;
  }

  @Override
  protected IxviLinPackage.Builder createIxviLinPackage() {
    return super.createIxviLinPackage()
        .duration(duration)
        .normal_size(normalSize)
        .deep_size(deepSize);
  }

  @Override
  protected TaskEvent.Builder createTaskEvent() {
    return super.createTaskEvent()
        .result(TaskEvent.Result.SUCCESS)
        .status(TaskEvent.Status.END);
  }

}
