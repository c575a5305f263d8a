package com.brarofen.logv3;

import android.content.Context;

import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.DevicePackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Completes each record with the common package, keeps it in the storage and asks the sender to
 * send. Records are written in the order they arrive, on one background thread.
 */
public class LogReporter {

  /**
   * Told of every record once it is stored.
   */
  public interface Observer {
    void onLogReported(LogReportEvent event);
  }

  private final Context context;
  private final LogConfiguration configuration;
  private final DatabaseLogStorage storage;
  private final LogSender sender;
  private final Observer observer;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private volatile CommonPackage commonPackage;
  private DevicePackage devicePackage;
  private long lastIncrementId;

  LogReporter(Context context, LogConfiguration configuration) {
    this.context = context;
    this.configuration = configuration;
    this.storage = new DatabaseLogStorage(context);
    this.sender = new LogSender(context, storage, configuration);
    this.observer = configuration.getLogReporterObserver();
    this.commonPackage = configuration.buildCommonPackageStableParams(context);
  }

  /**
   * Queues the record. A real-time record asks the sender to send, as its policy allows; the others
   * wait for the sender's next scheduled run.
   */
  public void onEvent(final LogReportEvent.Builder builder) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        LogReportEvent event = report(builder);
        if (Boolean.TRUE.equals(event.real_time)) {
          sender.triggerSend(false);
        }
      }
    });
  }

  /**
   * Stores the record on the calling thread and sends at once, for a process that may not live
   * long enough to run queued work.
   */
  public void onEventSync(LogReportEvent.Builder builder) {
    report(builder);
    sender.triggerSend(true);
  }

  public void updateLaunchSource(LaunchSourcePackage launchSource) {
    commonPackage = configuration.updateLaunchSource(launchSource, commonPackage);
  }

  public synchronized DevicePackage getDevicePackage() {
    if (devicePackage == null) {
      devicePackage = configuration.buildDevicePackage(context);
    }
    return devicePackage;
  }

  private synchronized LogReportEvent report(LogReportEvent.Builder builder) {
    if (builder.common_package == null) {
      builder.common_package(configuration.buildCommonParamsVolatileParams(context, commonPackage));
    }
    if (builder.local_increment_id == null) {
      // Ids only grow, even for records built within the same millisecond.
      lastIncrementId = Math.max(lastIncrementId + 1, System.currentTimeMillis());
      builder.local_increment_id(lastIncrementId);
    }
    LogReportEvent event = builder.build();
    storage.append(event.toByteArray());
    if (observer != null) {
      observer.onLogReported(event);
    }
    return event;
  }
}
