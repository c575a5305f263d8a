package com.brarofen.p4.log;

import android.view.View;

import com.brarofen.log.toolkit.model.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.logv3.toolkit.LogPageUri;
import com.brarofen.logv3.toolkit.UriSegment;
import com.brarofen.p4.log.model.packages.CategoryPackage;
import com.brarofen.p4.log.model.packages.LogExtraPackage;
import com.brarofen.p4.log.model.packages.ReferPackage;
import com.brarofen.p4.log.model.packages.SearchErrorCorrectionPackage;
import com.brarofen.p4.log.model.packages.SearchPackage;
import com.brarofen.p4.log.model.packages.SectionCardPackage;
import com.ixvilin.R;

/**
 * The store's page logger: logs page shows through the view-tree logger, remembers the page in
 * front, the last refer and the launch source for the older event logs, and keeps the store's log
 * packages on the views they describe.
 */
public class LogHelper3 implements LegacyLogger {

  private static volatile LogPageUri currentPage;

  private volatile ReferPackage referPackage;
  private volatile LaunchSourcePackage launchSourcePackage;

  /**
   * Tags the page view with its uri segment, logs its page show and makes it the page in front.
   */
  public static void logPage(View pageView, String uriSegment) {
    LogManager logger = LogManager.getLogger();
    logger.setPageUriTag(pageView, new UriSegment(uriSegment));
    logger.logPageShow(pageView);
    ViewLogPackage page = logger.buildPageViewLogPackage(pageView);
    if (page != null && page.url_package != null) {
      currentPage = new LogPageUri(page.url_package.url, page.url_package.normalized_url);
    }
  }

  public static void attachLogPackage(View view, CategoryPackage categoryPackage) {
    getExtraPackageBuilder(view).categoryPackage(categoryPackage);
  }

  public static void attachLogPackage(View view, SearchPackage searchPackage) {
    getExtraPackageBuilder(view).searchPackage(searchPackage);
  }

  public static void attachPackage(View view, SearchPackage searchPackage) {
    getExtraPackageBuilder(view).searchPackage(searchPackage);
  }

  public static void attachPackage(View view, SearchErrorCorrectionPackage correctionPackage) {
    getExtraPackageBuilder(view).searchErrorCorrectionPackage(correctionPackage);
  }

  public static void bindPackage(View view, CategoryPackage categoryPackage) {
    getExtraPackageBuilder(view).categoryPackage(categoryPackage);
  }

  public static void bindPackage(View view, SectionCardPackage sectionCardPackage) {
    getExtraPackageBuilder(view).sectionCardPackage(sectionCardPackage);
  }

  public static void log(View view, CategoryPackage categoryPackage) {
    getExtraPackageBuilder(view).categoryPackage(categoryPackage);
  }

  public static void setSearchPackage(View view, SearchPackage searchPackage) {
    getExtraPackageBuilder(view).searchPackage(searchPackage);
  }

  /**
   * The packages of a view gather in one builder kept on it, so each call adds to the others.
   */
  public static LogExtraPackage.Builder getExtraPackageBuilder(View view) {
    Object tag = view.getTag(R.id.tag_log_legacy_extra_packages);
    if (tag instanceof LogExtraPackage.Builder) {
      return (LogExtraPackage.Builder) tag;
    }
    LogExtraPackage.Builder builder = new LogExtraPackage.Builder();
    view.setTag(R.id.tag_log_legacy_extra_packages, builder);
    return builder;
  }

  public void logRefer(ReferPackage referPackage) {
    this.referPackage = referPackage;
  }

  public void setLaunchSourcePackage(LaunchSourcePackage launchSourcePackage) {
    this.launchSourcePackage = launchSourcePackage;
  }

  @Override
  public LaunchSourcePackage getLaunchSourcePackage() {
    return launchSourcePackage;
  }

  /** The page in front: one without a uri until a page has been logged. */
  public LogPageUri getCurrentPage() {
    LogPageUri page = currentPage;
    return page == null ? new LogPageUri(null, null) : page;
  }

  /**
   * Null until a page has been logged.
   */
  @Override
  public UrlInfo getUrlInfo() {
    LogPageUri page = currentPage;
    return page == null ? null : new UrlInfo(page.uri, page.normalizedUri);
  }

  public UrlInfo getPageInfo() {
    return getUrlInfo();
  }
}
