/*
 * Tracks which page and which clicks a user has seen, and turns page shows, card shows, clicks,
 * launches, crashes, consumption and task actions into LogReportEvent reports for the inherited
 * reporter. A page is identified by a URL built from tags on views: getCurrentPageInfo searches a
 * view tree breadth-first for the first tagged view, and LogPageUriBuilder joins URI segments,
 * query params and anchors into a raw and a normalized URL. Shared fields hold the current page,
 * the page before it, the last click and the click before that. Page shows and clicks update these
 * fields, and show and click events carry packages built from them. The page, click and popup
 * methods throw unless called on the main thread.
 */
package com.brarofen.logv3.toolkit;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.model.packages.ApplicationActiveEvent;
import com.brarofen.logv3.model.packages.ApplicationCrashEvent;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.ClickEvent;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

class LogManagerLiteImpl extends LogManager {

  /**
   * Page whose show was last reported, or last recorded by updateCurrentPage. It is replaced only
   * when a page's URL differs from its URL, and it is attached to crash and consumption events.
   */
  private ViewLogPackage currentPage;
  /**
   * Most recent click. logClick builds each event before replacing it, so every click event
   * carries the click before it as refer_click.
   */
  private ViewLogPackage referClick;
  /**
   * Older click, set from referClick by updateFromClickPackage when the target URL changes,
   * ignoring any part after '#'.
   */
  private ViewLogPackage fromClick;
  /**
   * Built from currentPage just before currentPage is replaced.
   */
  private ViewLogPackage fromPage;

  /**
   * Page saved by pushPopupWindow and restored by popPopupWindow. While it is non-null a popup
   * counts as pushed, and further pushes are ignored.
   */
  private ViewLogPackage pushbackPage;

  /**
   * URI parts of the current page. getPageUri reads it without a null check, so page builders are
   * only created after it has been checked for null.
   */
  private PageUriInfo currentPageInfo;
  private PageUriInfo pushbackPageInfo;

  LogManagerLiteImpl(Context context, LogConfiguration logConfiguration) {
    super(context, logConfiguration);
  }

  /**
   * Expands one view for the breadth-first search in getCurrentPageInfo. A view that is not a
   * ViewGroup adds nothing. Children of the content frame skip the isForbiddenPageShow filter.
   */
  protected static void addChildViews(View view, List<View> viewList) {
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      if (viewGroup instanceof FrameLayout && viewGroup.getId() == android.R.id.content) {
        // Only the topmost child of the content frame is visited.
        if (viewGroup.getChildCount() > 0) {
          viewList.add(viewGroup.getChildAt(viewGroup.getChildCount() - 1));
        }
      } else {
        // Children are appended in index order, so siblings are searched first to last.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
          View child = viewGroup.getChildAt(i);
          if (!isForbiddenPageShow(child)) {
            viewList.add(child);
          }
        }
      }
    }
  }

  /**
   * Compares loopers rather than threads. Callers invoke it outside their try blocks, so the
   * IllegalStateException reaches the caller instead of being printed.
   */
  private static void checkUIThread() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException("Must be called in UI thread.");
    }
  }

  /**
   * Fills a ViewLogPackage builder from the module, view package and index tags on the view. For a
   * page the URL comes only from currentPageInfo. For any other view it comes from the page info
   * and then the view's own tags.
   */
  private ViewLogPackage.Builder createLogBuilder(View view, boolean isPage, PageUriInfo pageUriInfo) {
    final String module = getModuleTag(view);
    final ViewPackage viewPackage = getViewPackageTag(view);
    final ViewLogPackage.IndexPackage indexPackage = getLogIndexPackageTag(view);
    ViewLogPackage.Builder builder = new ViewLogPackage.Builder();
    builder.module(module)
            .name(viewPackage.name)
            .action(viewPackage.action)
            .element(viewPackage.element)
            .value(viewPackage.value)
            .url_package(isPage ? getPageUri(view) : getViewUri(view, pageUriInfo));
    if (indexPackage != null) {
      builder.index(indexPackage);
    }
    return builder;
  }

  /**
   * Breadth-first search from the view's root. Children are queued before the current view is
   * checked, and the first view with a URI segment or anchor tag wins, so a shallower tagged view
   * beats a deeper one. Returns null when no view in the tree is tagged.
   */
  private PageUriInfo getCurrentPageInfo(View view) {
    View root = view.getRootView();
    List<View> viewList = new LinkedList<View>();
    viewList.add(root);
    PageUriInfo result = null;
    while (!viewList.isEmpty()) {
      View current = viewList.remove(0);
      addChildViews(current, viewList);
      final UrlPackage.Vertical vertical = LogManager.getPageVerticalTag(current);
      final UriSegment uri = LogManager.getPageUriTag(current);
      final String anchor = LogManager.getPageUriAnchorTag(current);
      final List<Pair<String, String>> params = getPageUriParamsTag(current);
      // A view that carries only params or a vertical tag does not count as a page.
      if (uri == null && anchor == null) {
        continue;
      }
      result = new PageUriInfo(this);
      result.vertical = vertical;
      result.logPageUriAnchor = anchor;
      result.logPageUriSegment = uri;
      result.logPageUriParams = params;
      break;
    }
    return result;
  }

  /**
   * The URL is taken entirely from currentPageInfo, not from the passed view. Empty segment
   * strings and empty anchors are left out.
   */
  private UrlPackage getPageUri(View rootView) {
    LogPageUriBuilder builder = new LogPageUriBuilder();
    UrlPackage.Builder urlBuilder = new UrlPackage.Builder();
    if (currentPageInfo.logPageUriSegment != null && !TextUtils.isEmpty(currentPageInfo.logPageUriSegment.getUriSegment())) {
      builder.addUriSegment(currentPageInfo.logPageUriSegment);
    }
    if (!TextUtils.isEmpty(currentPageInfo.logPageUriAnchor)) {
      builder.addAnchor(currentPageInfo.logPageUriAnchor);
    }
    if (currentPageInfo.logPageUriParams != null) {
      builder.addParams(currentPageInfo.logPageUriParams);
    }
    if (currentPageInfo.vertical != null) {
      urlBuilder.vertical(currentPageInfo.vertical);
    }
    LogPageUri pageUri = builder.build();
    return urlBuilder.url(pageUri.uri).normalized_url(pageUri.normalizedUri).build();
  }

  /**
   * Appends the view's own tags after whatever the caller has already added, so the view's
   * segment, anchor and params follow the page's in the built URL.
   */
  private void getUriOfOneNode(View current, LogPageUriBuilder builder, UrlPackage.Builder urlBuilder) {
    final UrlPackage.Vertical vertical = LogManager.getPageVerticalTag(current);
    final UriSegment uri = LogManager.getPageUriTag(current);
    final String anchor = LogManager.getPageUriAnchorTag(current);
    final List<Pair<String, String>> params = getPageUriParamsTag(current);
    if (uri != null && !TextUtils.isEmpty(uri.getUriSegment())) {
      builder.addUriSegment(uri);
    }
    if (!TextUtils.isEmpty(anchor)) {
      builder.addAnchor(anchor);
    }
    if (params != null) {
      builder.addParams(params);
    }
    if (vertical != null) {
      urlBuilder.vertical(vertical);
    }
  }

  /**
   * An explicit page info takes precedence over currentPageInfo. If both are null, the URL holds
   * only the view's own parts.
   */
  private UrlPackage getViewUri(View view, PageUriInfo initialPageInfo) {
    PageUriInfo pageInfo = initialPageInfo == null ? currentPageInfo : initialPageInfo;
    LogPageUriBuilder builder = new LogPageUriBuilder();
    UrlPackage.Builder urlBuilder = new UrlPackage.Builder();
    if (pageInfo != null) {
      if (pageInfo.logPageUriSegment != null && !TextUtils.isEmpty(pageInfo.logPageUriSegment.getUriSegment())) {
        builder.addUriSegment(pageInfo.logPageUriSegment);
      }
      if (!TextUtils.isEmpty(pageInfo.logPageUriAnchor)) {
        builder.addAnchor(pageInfo.logPageUriAnchor);
      }
      if (pageInfo.logPageUriParams != null) {
        builder.addParams(pageInfo.logPageUriParams);
      }
      if (pageInfo.vertical != null) {
        urlBuilder.vertical(pageInfo.vertical);
      }
    }

    getUriOfOneNode(view, builder, urlBuilder);
    LogPageUri logPageUri = builder.build();
    return urlBuilder.url(logPageUri.uri).normalized_url(logPageUri.normalizedUri).build();
  }

  /**
   * With forcePage the page info is searched from the view's root. Without it, only the view's own
   * tags count, and a view with neither a segment nor an anchor clears currentPageInfo and returns
   * false with currentPage unchanged. Returns true only when a show event was sent, which
   * pushPopupWindow relies on.
   */
  private boolean logPageShow(View view, boolean forcePage) {
    boolean result = false;
    // Marks the view as a PAGE element so createLogBuilder reports it as a page.
    setViewPackageTag(view, ViewLogPackage.Element.PAGE, null, null);
    if (forcePage) {
      currentPageInfo = getCurrentPageInfo(view);
    } else {
      currentPageInfo = new PageUriInfo(this);
      currentPageInfo.vertical = LogManager.getPageVerticalTag(view);
      currentPageInfo.logPageUriSegment = LogManager.getPageUriTag(view);
      currentPageInfo.logPageUriAnchor = LogManager.getPageUriAnchorTag(view);
      currentPageInfo.logPageUriParams = getPageUriParamsTag(view);
      if (currentPageInfo.logPageUriSegment == null && currentPageInfo.logPageUriAnchor == null) {
        currentPageInfo = null;
        return result;
      }
    }
    if (currentPageInfo != null) {
      ViewLogPackage.Builder pageBuilder = createLogBuilder(view, true, null);
      LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventBuilder = new EventPackage.Builder();
      ShowEvent.Builder showBuilder = new ShowEvent.Builder();
      // Reports only a non-empty URL that differs from the current page's URL. For example, a
      // current page of "a/b#x" shown again as "a/b#x" sends nothing, while "a/b#y" is reported
      // because the whole URL is compared, fragment included. currentPageInfo has already been
      // replaced either way.
      if (pageBuilder.url_package != null && !TextUtils.isEmpty(pageBuilder.url_package.url)
              && (currentPage == null || currentPage.url_package == null || currentPage.url_package.url == null
              || (currentPage.url_package.url != null && !currentPage.url_package.url.equals(pageBuilder.url_package.url)))) {
        // Order matters: fromClick and fromPage must be derived from the old state before
        // currentPage is overwritten.
        updateFromClickPackage(pageBuilder.url_package.url);
        fromPage = new ViewLogPackage.Builder(currentPage).build();
        currentPage = pageBuilder.build();
        showBuilder.type(ShowEvent.Type.PAGE)
                .view(pageBuilder.build())
                .from_page(new ViewLogPackage.Builder(fromPage).build())
                .refer_click(new ViewLogPackage.Builder(referClick).build())
                .from_click(new ViewLogPackage.Builder(fromClick).build());
        eventBuilder.show_event(showBuilder.build());
        reportBuilder.event_package(eventBuilder.build());
        reportBuilder.extra_package(getLogExtraPackageBuilder(view).build());
        reporter.onEvent(reportBuilder.real_time(true));
        result = true;
      }
    }
    return result;
  }

  /**
   * Decides whether the last click moves into fromClick, given the URL of a new page or click.
   * With no last click, fromClick is cleared. If both URLs are null, or they match before the
   * first '#', nothing changes. If exactly one is null, or they differ, the last click moves. For
   * example, a last click at "list#top" followed by "list#item" keeps fromClick, while a following
   * "detail" sets it from referClick.
   */
  private void updateFromClickPackage(String newClickUrl) {
    if (referClick == null) {
      fromClick = null;
      return;
    }

    if (newClickUrl == null && referClick.url_package.url == null) {
      return;
    }

    if (newClickUrl == null || referClick.url_package.url == null) {
      fromClick = new ViewLogPackage.Builder(referClick).build();
      return;
    }

    if (newClickUrl.equals(referClick.url_package.url)) {
      return;
    }

    // Keeps the text before the first '#': "list#item" becomes "list", and "#x" becomes an empty
    // string.
    String newClickUrlRemoveFragment = newClickUrl.split("#")[0];
    String oldClickUrlRemoveFragment = referClick.url_package.url.split("#")[0];

    if (TextUtils.equals(newClickUrlRemoveFragment, oldClickUrlRemoveFragment)) {
      return;
    }

    fromClick = new ViewLogPackage.Builder(referClick).build();
  }

  /**
   * Builds a page package from the root view's own tags without reading or changing any tracked
   * state. Returns null when the view is null, when it has neither a segment nor an anchor tag, or
   * when it has no view package tag. Unlike the other methods it does not check the thread.
   */
  @Override
  public ViewLogPackage buildPageViewLogPackage(View rootView) {
    ViewLogPackage viewLogPackage = null;
    if (rootView != null) {
      LogPageUriBuilder builder = new LogPageUriBuilder();
      UrlPackage.Builder urlBuilder = new UrlPackage.Builder();
      final PageUriInfo pageInfo = new PageUriInfo(this);
      pageInfo.vertical = LogManager.getPageVerticalTag(rootView);
      pageInfo.logPageUriSegment = LogManager.getPageUriTag(rootView);
      pageInfo.logPageUriAnchor = LogManager.getPageUriAnchorTag(rootView);
      pageInfo.logPageUriParams = getPageUriParamsTag(rootView);
      if (pageInfo.logPageUriSegment != null || pageInfo.logPageUriAnchor != null) {
        if (pageInfo.logPageUriSegment != null && !TextUtils.isEmpty(pageInfo.logPageUriSegment.getUriSegment())) {
          builder.addUriSegment(pageInfo.logPageUriSegment);
        }
        if (!TextUtils.isEmpty(pageInfo.logPageUriAnchor)) {
          builder.addAnchor(pageInfo.logPageUriAnchor);
        }
        if (pageInfo.logPageUriParams != null) {
          builder.addParams(pageInfo.logPageUriParams);
        }
        if (pageInfo.vertical != null) {
          urlBuilder.vertical(pageInfo.vertical);
        }
        LogPageUri pageUri = builder.build();
        final String module = getModuleTag(rootView);
        final ViewPackage viewPackage = getViewPackageTag(rootView);
        final ViewLogPackage.IndexPackage indexPackage = getLogIndexPackageTag(rootView);
        ViewLogPackage.Builder logBuilder = new ViewLogPackage.Builder();
        if (viewPackage != null) {
          logBuilder.module(module)
                  .name(viewPackage.name)
                  .action(viewPackage.action)
                  .element(viewPackage.element)
                  .value(viewPackage.value)
                  .url_package(urlBuilder.url(pageUri.uri).normalized_url(pageUri.normalizedUri).build());
          if (indexPackage != null) {
            logBuilder.index(indexPackage);
          }
          viewLogPackage = logBuilder.build();
        }
      }
    }
    return viewLogPackage;
  }

  /**
   * After this, the next page show is reported even if its URL matches the old page's. fromPage
   * and the click fields are kept.
   */
  @Override
  public void clearCurrentPage() {
    checkUIThread();
    currentPageInfo = null;
    currentPage = null;
  }

  /**
   * Sends only an active event and the device package, with no page or click context.
   */
  @Override
  public void logActive() {
    LogReportEvent.Builder logReportEvent = new LogReportEvent.Builder();
    EventPackage.Builder eventPackage = new EventPackage.Builder();
    ApplicationActiveEvent.Builder activeEvent = new ApplicationActiveEvent.Builder();
    eventPackage.active_event(activeEvent.build());
    logReportEvent.event_package(eventPackage.build());
    ExtraPackage.Builder extraPackage = new ExtraPackage.Builder();
    extraPackage.device_package(reporter.getDevicePackage());
    logReportEvent.extra_package(extraPackage.build());
    reporter.onEvent(logReportEvent.real_time(true));
  }

  /**
   * Attaches the current page, which may be null. An ANR is queued with real_time false, while
   * every other crash type goes through onEventSync.
   */
  @Override
  public void logApplicationCrash(ApplicationCrashEvent.Type crashType, String detail) {
    ApplicationCrashEvent.Builder builder = new ApplicationCrashEvent.Builder();
    builder.detail(detail).type(crashType);
    builder.view(currentPage);
    LogReportEvent.Builder reportEvent = new LogReportEvent.Builder();
    EventPackage.Builder eventPackage = new EventPackage.Builder();
    eventPackage.crash_event(builder.build());
    reportEvent.event_package(eventPackage.build());
    ExtraPackage.Builder extraPackage = new ExtraPackage.Builder();
    extraPackage.device_package(reporter.getDevicePackage());
    reportEvent.extra_package(extraPackage.build());
    if (crashType == ApplicationCrashEvent.Type.ANR) {
      reporter.onEvent(reportEvent.real_time(false));
    } else {
      reporter.onEventSync(reportEvent);
    }
  }

  /**
   * Reports a card against currentPageInfo and changes no tracked state. A failed attachment check
   * or build error is printed, and the event is dropped.
   */
  @Override
  public void logCardShow(View view) {
    checkUIThread();
    try {
      ViewUtils.checkAttachedToDecorView(view);
      ViewLogPackage.Builder currentBuilder = createLogBuilder(view, false, null);
      LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventBuilder = new EventPackage.Builder();
      ShowEvent.Builder showBuilder = new ShowEvent.Builder();
      showBuilder.type(ShowEvent.Type.CARD)
              .view(currentBuilder.build())
              .from_page(new ViewLogPackage.Builder(fromPage).build())
              .refer_click(new ViewLogPackage.Builder(referClick).build())
              .from_click(new ViewLogPackage.Builder(fromClick).build());
      eventBuilder.show_event(showBuilder.build());
      reportBuilder.event_package(eventBuilder.build());
      reportBuilder.extra_package(getLogExtraPackageBuilder(view).build());
      reporter.onEvent(reportBuilder.real_time(true));
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * Resolves page info from pageRootView's tree instead of the current page, leaving
   * currentPageInfo untouched. If that tree has no tagged view, nothing is logged.
   */
  @Override
  public void logCardShow(View pageRootView, View view) {
    checkUIThread();
    final PageUriInfo pageInfo = getCurrentPageInfo(pageRootView);
    if (pageInfo != null) {
      try {
        ViewUtils.checkAttachedToDecorView(view);
        ViewLogPackage.Builder currentBuilder = createLogBuilder(view, false, pageInfo);
        LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
        EventPackage.Builder eventBuilder = new EventPackage.Builder();
        ShowEvent.Builder showBuilder = new ShowEvent.Builder();
        showBuilder.type(ShowEvent.Type.CARD)
                .view(currentBuilder.build())
                .from_page(new ViewLogPackage.Builder(fromPage).build())
                .refer_click(new ViewLogPackage.Builder(referClick).build())
                .from_click(new ViewLogPackage.Builder(fromClick).build());
        eventBuilder.show_event(showBuilder.build());
        reportBuilder.event_package(eventBuilder.build());
        reportBuilder.extra_package(getLogExtraPackageBuilder(view).build());
        reporter.onEvent(reportBuilder.real_time(true));
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Updates fromClick with this click's URL before building the event, then stores the click as
   * referClick. For example, a click A at "p1" followed by a click B at "p2" gives B's event
   * refer_click A and from_click A, and referClick becomes B.
   */
  @Override
  public void logClick(View view) {
    checkUIThread();
    try {
      ViewUtils.checkAttachedToDecorView(view);
      ViewLogPackage.Builder currentBuilder = createLogBuilder(view, false, null);
      LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventBuilder = new EventPackage.Builder();
      ClickEvent.Builder clickBuilder = new ClickEvent.Builder();
      updateFromClickPackage(currentBuilder.url_package.url);
      clickBuilder.click(currentBuilder.build())
              .refer_click(new ViewLogPackage.Builder(referClick).build())
              .from_click(new ViewLogPackage.Builder(fromClick).build());
      referClick = currentBuilder.build();
      eventBuilder.click_event(clickBuilder.build());
      reportBuilder.event_package(eventBuilder.build());
      reportBuilder.extra_package(getLogExtraPackageBuilder(view).build());
      reporter.onEvent(reportBuilder.real_time(true));
    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same flow as logClick(View), but the URL prefix comes from pageRootView's tree. If that tree
   * has no page info, no event is sent and no state changes.
   */
  @Override
  public void logClick(View pageRootView, View view) {
    checkUIThread();
    final PageUriInfo pageInfo = getCurrentPageInfo(pageRootView);
    if (pageInfo != null) {
      try {
        ViewUtils.checkAttachedToDecorView(view);
        ViewLogPackage.Builder currentBuilder = createLogBuilder(view, false, pageInfo);
        LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
        EventPackage.Builder eventBuilder = new EventPackage.Builder();
        ClickEvent.Builder clickBuilder = new ClickEvent.Builder();
        updateFromClickPackage(currentBuilder.url_package.url);
        clickBuilder.click(currentBuilder.build())
                .refer_click(new ViewLogPackage.Builder(referClick).build())
                .from_click(new ViewLogPackage.Builder(fromClick).build());
        referClick = currentBuilder.build();
        eventBuilder.click_event(clickBuilder.build());
        reportBuilder.event_package(eventBuilder.build());
        reportBuilder.extra_package(getLogExtraPackageBuilder(view).build());
        reporter.onEvent(reportBuilder.real_time(true));
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Sets view and from_page on the caller's builder, so the caller's builder is changed. The extra
   * package also comes from the caller.
   */
  @Override
  public void logConsumptionEvent(ConsumptionEvent.Builder param, ExtraPackage.Builder extraParam) {
    param.view(currentPage)
            .from_page(fromPage);
    LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventBuilder = new EventPackage.Builder();
    eventBuilder.consumption_event(param.build());
    reportBuilder.event_package(eventBuilder.build());
    reportBuilder.extra_package(extraParam.build());
    reporter.onEvent(reportBuilder.real_time(true));
  }

  /**
   * Same as the overload above, but the view is supplied by the caller, for example from
   * buildPageViewLogPackage.
   */
  @Override
  public void logConsumptionEvent(ConsumptionEvent.Builder param, ExtraPackage.Builder extraParam, ViewLogPackage viewLogPackage) {
    param.view(viewLogPackage)
            .from_page(fromPage);
    LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventBuilder = new EventPackage.Builder();
    eventBuilder.consumption_event(param.build());
    reportBuilder.event_package(eventBuilder.build());
    reportBuilder.extra_package(extraParam.build());
    reporter.onEvent(reportBuilder.real_time(true));
  }

  /**
   * A NEW start clears every click and page field. Only a RESTART leaves the launch source
   * unchanged. The event carries an empty extra package.
   */
  @Override
  public void logLaunch(LaunchSourcePackage launchSourcePackage, ApplicationStartEvent startEvent) {
    checkUIThread();
    if (startEvent.reason == ApplicationStartEvent.Reason.NEW) {
      referClick = null;
      fromClick = null;
      fromPage = null;
      clearCurrentPage();
    }
    if (startEvent.reason != ApplicationStartEvent.Reason.RESTART) {
      reporter.updateLaunchSource(launchSourcePackage);
    }
    LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventBuilder = new EventPackage.Builder();
    eventBuilder.start_event(startEvent);
    reportBuilder.event_package(eventBuilder.build());
    reportBuilder.extra_package(new ExtraPackage.Builder().build());
    reporter.onEvent(reportBuilder.real_time(true));
  }

  /**
   * Contexts that are not Activities are ignored without a thread check. An Activity's page is
   * found by searching its decor view tree.
   */
  @Override
  public void logPageShow(Context context) {
    if (context instanceof Activity) {
      checkUIThread();
      View decorView = ((Activity) context).getWindow().getDecorView();
      logPageShow(decorView, true);
    }
  }

  /**
   * Uses only the root view's own tags, not a tree search.
   */
  @Override
  public void logPageShow(View rootView) {
    checkUIThread();
    logPageShow(rootView, false);
  }

  /**
   * Sent with real_time false and without page or click context.
   */
  @Override
  public void logTaskEvent(TaskEvent.Builder event, ExtraPackage.Builder extraPackage) {
    LogReportEvent.Builder reportBuilder = new LogReportEvent.Builder();
    EventPackage.Builder eventBuilder = new EventPackage.Builder();
    eventBuilder.task_event(event.build());
    reportBuilder.event_package(eventBuilder.build());
    reportBuilder.extra_package(extraPackage.build());
    reporter.onEvent(reportBuilder.real_time(false));
  }

  /**
   * Does nothing if no popup was pushed. Restores the page and its info without sending an event
   * or touching fromPage.
   */
  @Override
  public void popPopupWindow() {
    checkUIThread();
    if (pushbackPage != null) {
      currentPage = pushbackPage;
      currentPageInfo = pushbackPageInfo;
      pushbackPage = null;
      pushbackPageInfo = null;
    }
  }

  /**
   * Supports a single level: while a popup is pushed, further pushes are ignored. The current page
   * is saved before logPageShow overwrites it. If the popup was not reported, the old page info is
   * restored, and currentPage is still the old one because logPageShow replaces it only when it
   * reports.
   */
  @Override
  public void pushPopupWindow(View popupView) {
    checkUIThread();
    if (pushbackPage == null) {
      final ViewLogPackage page = currentPage;
      final PageUriInfo pageUriInfo = currentPageInfo;
      if (logPageShow(popupView, true)) {
        pushbackPage = page;
        pushbackPageInfo = pageUriInfo;
      } else {
        currentPageInfo = pageUriInfo;
      }
    }
  }

  /**
   * Same tree search and URL comparison as a forced page show, but sends no event. currentPageInfo
   * is replaced even when the result is null.
   */
  @Override
  public void updateCurrentPage(View parentView) {
    checkUIThread();
    setViewPackageTag(parentView, ViewLogPackage.Element.PAGE, null, null);
    currentPageInfo = getCurrentPageInfo(parentView);
    if (currentPageInfo != null) {
      ViewLogPackage.Builder pageBuilder = createLogBuilder(parentView, true, null);
      if (pageBuilder.url_package != null && !TextUtils.isEmpty(pageBuilder.url_package.url)
              && (currentPage == null || currentPage.url_package == null || currentPage.url_package.url == null
              || (currentPage.url_package.url != null && !currentPage.url_package.url.equals(pageBuilder.url_package.url)))) {
        updateFromClickPackage(pageBuilder.url_package.url);
        fromPage = new ViewLogPackage.Builder(currentPage).build();
        currentPage = pageBuilder.build();
      }
    }
  }

  /**
   * Collects URI parts in the order they are added and joins them in build.
   */
  static class LogPageUriBuilder {

    private static final String ENCODING_UTF_8 = "utf-8";
    private final List<UriSegment> uriSegmentList;
    private final List<String> anchorList;
    private final List<Pair<String, String>> paramList;

    LogPageUriBuilder() {
      this.uriSegmentList = new LinkedList<UriSegment>();
      this.anchorList = new LinkedList<String>();
      this.paramList = new LinkedList<Pair<String, String>>();
    }

    final LogPageUriBuilder addAnchor(String anchor) {
      this.anchorList.add(anchor);
      return this;
    }

    final LogPageUriBuilder addParams(List<Pair<String, String>> params) {
      this.paramList.addAll(params);
      return this;
    }

    final LogPageUriBuilder addUriSegment(UriSegment segment) {
      this.uriSegmentList.add(segment);
      return this;
    }

    final LogPageUri build() {
      StringBuilder pageUri = new StringBuilder();
      StringBuilder normalizedPageUri = new StringBuilder();
      // The path is written only when the last segment is a node. Segments are joined with '/' in
      // their string form.
      if (!this.uriSegmentList.isEmpty() && this.uriSegmentList.get(this.uriSegmentList.size() - 1).isNode()) {
        String uri = TextUtils.join("/", this.uriSegmentList);
        pageUri.append(uri);
        normalizedPageUri.append(uri);
      }

      // Params go only into the raw URL, URL-encoded and each followed by '&'. For example,
      // segments S1 and S2 (S2 a node), param q with "a b" and anchor "tab" give
      // "S1/S2?q=a+b&#tab", with "S1/S2#tab" as the normalized URL.
      if (!this.paramList.isEmpty()) {
        pageUri.append('?');
        for (Pair<String, String> param : this.paramList) {
          try {
            pageUri.append(URLEncoder.encode(param.first, ENCODING_UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(param.second, ENCODING_UTF_8))
                    .append('&');
          } catch (UnsupportedEncodingException e) {
          }
        }
      }

      // Several anchors are joined with '#', so anchors "a" and "b" give "#a#b" in both URLs.
      if (!this.anchorList.isEmpty()) {
        String anchorStr = TextUtils.join("#", this.anchorList);
        pageUri.append('#').append(anchorStr);
        normalizedPageUri.append('#').append(anchorStr);
      }
      return new LogPageUri(pageUri.toString(), normalizedPageUri.toString());
    }
  }

  /**
   * Holds the four page tags read from one view, so that page and card URLs can be rebuilt from
   * them.
   */
  static class PageUriInfo {

    String logPageUriAnchor;
    UriSegment logPageUriSegment;
    List<Pair<String, String>> logPageUriParams;
    UrlPackage.Vertical vertical;
    final LogManagerLiteImpl outer;

    PageUriInfo(LogManagerLiteImpl impl) {
      this.outer = impl;
    }
  }
}
