/*
 * Reports an app start with the launching activity, a flag read from preferences, and the launch
 * source and keyword. The source goes into the common package, not the event package.
 */
package com.ixvilin.logging;

import com.ixvilin.report.ReportEvent;
import com.ixvilin.utils.PreferenceUtils;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;

public class AppStartEvent extends ReportEvent {

  private LaunchSourcePackage.Source source;
  private String keyword;
  private String activity;

  public AppStartEvent setSource(LaunchSourcePackage.Source source) {
    this.source = source;
    return this;
  }

  public AppStartEvent setKeyword(String keyword) {
    // Stored upper-cased in the default locale, so a null keyword throws NullPointerException
    // here.
    this.keyword = keyword.toUpperCase();
    return this;
  }

  @Override
  protected void fillBuilder(LogReportEvent.Builder builder) {
    super.fillBuilder(builder);
    builder.event_package(createEventPackage().build());
    // Copies the common package that LogV3Handler.newBuilder already set so its fields survive,
    // adds the launch source, then sets the copy back.
    CommonPackage.Builder commonBuilder = new CommonPackage.Builder(builder.common_package);
    commonBuilder.launch_source_package(new LaunchSourcePackage.Builder()
        .source(source)
        .keyword(keyword)
        .build());
    builder.common_package(commonBuilder.build());
  }

  public AppStartEvent setActivity(String activity) {
    this.activity = activity;
    return this;
  }

  protected ApplicationStartEvent.Builder createStartEvent() {
    return new ApplicationStartEvent.Builder()
        .activity(activity)
        .data(PreferenceUtils.getBoolean("xi", false) ? "1" : "0");
  }

  protected EventPackage.Builder createEventPackage() {
    return new EventPackage.Builder().start_event(createStartEvent().build());
  }
}
