/*
 * Reports a page or element being shown as a show event whose view log holds a url, element and
 * name, and for page-level events also switches the Umeng page tracking held on
 * CleanActivity.current. The hooks form a chain: fillBuilder calls createEventPackage, which calls
 * createShowEvent, which calls createViewLogPackage and createUrlPackage. Subclasses such as
 * CardEvent override these links to add fields.
 */
package com.ixvilin.logging;

import android.view.View;

import com.ixvilin.app.CleanActivity;
import com.ixvilin.report.ReportEvent;
import com.ixvilin.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class PageShowEvent extends ReportEvent {

  /**
   * A single backslash until setUrl or setUrlFromView replaces it; it matches no case in report,
   * so an unset url changes no page tracking.
   */
  private String url = "\\";
  private String name;
  private ShowEvent.Type type;
  private ViewLogPackage.Element element;

  public PageShowEvent setUrlFromView(View view) {
    return setUrl(ViewUtils.getViewTitle(view));
  }

  public PageShowEvent setType(ShowEvent.Type type) {
    this.type = type;
    return this;
  }

  public PageShowEvent setElement(ViewLogPackage.Element element) {
    this.element = element;
    return this;
  }

  @Override
  protected void fillBuilder(LogReportEvent.Builder builder) {
    super.fillBuilder(builder);
    builder.event_package(createEventPackage().build());
  }

  @Override
  public void report() {
    // The event is dispatched to the reporters before the page tracking below runs.
    super.report();
    if (element == ViewLogPackage.Element.PAGE) {
      // map the page url to an umeng page name and switch page tracking over
      String tag;
      // Switching on a null url throws NullPointerException, so a page event with a null url fails
      // here.
      switch (url) {
        case "/scan":
          tag = "scan";
          break;
        case "/scan/result":
          tag = "result";
          break;
        case "/clean":
          tag = "clean";
          break;
        case "/clean/result":
          tag = "clean_result";
          break;
        case "/apps/recommendation":
          tag = "recommendation";
          break;
        case "/apps/uninstall":
          tag = "uninstall";
          break;
        case "/setting/clean_pending":
          tag = "setting_pending";
          break;
        case "/clean/select":
          tag = "select";
          break;
        case "/clean/deep":
          tag = "deep";
          break;
        case "/clean/result_deep":
          tag = "result_deep";
          break;
        case "/setting":
          tag = "setting";
          break;
        default:
          tag = null;
      }
      // Example: a page event with url "/clean/result" while the current page is "clean" ends
      // "clean", then stores and starts "clean_result". An unknown url or no current activity
      // leaves tracking as it was.
      if (tag != null && CleanActivity.current != null) {
        if (CleanActivity.current.pageName != null) {
          MobclickAgent.onPageEnd(CleanActivity.current.pageName);
        }
        CleanActivity.current.pageName = tag;
        MobclickAgent.onPageStart(CleanActivity.current.pageName);
      }
    }
  }

  public PageShowEvent setUrl(String url) {
    this.url = url;
    return this;
  }

  public PageShowEvent setName(String name) {
    this.name = name;
    return this;
  }

  protected ViewLogPackage.Builder createViewLogPackage() {
    return new ViewLogPackage.Builder()
        .url_package(createUrlPackage().build())
        .element(element)
        .name(name);
  }

  protected EventPackage.Builder createEventPackage() {
    return new EventPackage.Builder().show_event(createShowEvent().build());
  }

  protected ShowEvent.Builder createShowEvent() {
    return new ShowEvent.Builder().view(createViewLogPackage().build()).type(type);
  }

  protected UrlPackage.Builder createUrlPackage() {
    return new UrlPackage.Builder().url(url);
  }
}
