/*
 * Base for all report events: buildEvent gets a logv3 builder from LogV3Handler, sets the extra
 * package from the overridable create hooks, then lets fillBuilder add the event package, while
 * getParams and eventName feed the Umeng handler. report hands the event to EventReporter.DEFAULT.
 */
package com.ixvilin.report;

import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.IxviLinPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class ReportEvent {
  public final String eventName;

  public ReportEvent() {
    // getEventName runs before the subclass's field initializers, so an override sees default
    // field values.
    eventName = getEventName();
  }

  public Map<String, String> getParams() {
    Map<String, String> map = new HashMap<String, String>();
    fillParams(map);
    return map;
  }

  protected void fillBuilder(LogReportEvent.Builder builder) {
    builder.real_time(isRealTime());
  }

  protected void fillParams(Map<String, String> map) {}

  public LogReportEvent.Builder buildEvent() {
    LogReportEvent.Builder builder = LogV3Handler.newBuilder();
    // Set before fillBuilder, so a subclass's fillBuilder can replace it.
    builder.extra_package(createExtraPackage().build());
    fillBuilder(builder);
    return builder;
  }

  public void report() {
    EventReporter.DEFAULT.report(this);
  }

  protected String getEventName() {
    return null;
  }

  protected boolean isRealTime() {
    return false;
  }

  protected ExtraPackage.Builder createExtraPackage() {
    return new ExtraPackage.Builder()
        .fast_clean_package(createIxviLinPackage().build())
        .content_package(createContentPackage().build());
  }

  protected IxviLinPackage.Builder createIxviLinPackage() {
    return new IxviLinPackage.Builder();
  }

  protected ContentPackage.Builder createContentPackage() {
    return new ContentPackage.Builder();
  }
}
