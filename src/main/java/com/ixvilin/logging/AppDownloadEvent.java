/*
 * Reports a download of the app named by packageName, with whether it is installed and, if so, its
 * version. The lookup goes through the package manager held by PackageRegistry when the event is
 * built, not when the name is set.
 */
package com.ixvilin.logging;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.report.ReportEvent;
import com.brarofen.logv3.model.packages.AppStatusPackage;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;

public final class AppDownloadEvent extends ReportEvent {
  public String packageName;

  public AppDownloadEvent setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  @Override
  protected void fillBuilder(LogReportEvent.Builder builder) {
    super.fillBuilder(builder);
    AppStatusPackage.Builder appStatus = new AppStatusPackage.Builder();
    // getPackageInfo with flags 0 throws NameNotFoundException when the package is absent, so the
    // catch is the not-installed path and no version fields are written.
    try {
      PackageInfo packageInfo = PackageRegistry.instance.getPackageManager()
          .getPackageInfo(packageName, 0);
      appStatus.app_version_code(packageInfo.versionCode)
          .app_version_name(packageInfo.versionName)
          .is_installed(true);
    } catch (PackageManager.NameNotFoundException e) {
      appStatus.is_installed(false);
    }
    ExtraPackage.Builder extra = new ExtraPackage.Builder()
        .app_status_package(appStatus.build())
        .content_package(new ContentPackage.Builder()
            .identity(packageName)
            .build());
    // buildEvent sets the extra package before it calls fillBuilder, so this call replaces it, and
    // the default fast-clean and content packages are dropped for this one.
    builder.extra_package(extra.build())
        .event_package(
            new EventPackage.Builder().consumption_event(
                new ConsumptionEvent.Builder().type(ConsumptionEvent.Type.DOWNLOAD).build()
            ).build());
  }
}
