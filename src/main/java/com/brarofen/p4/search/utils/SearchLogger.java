package com.brarofen.p4.search.utils;

import com.brarofen.log.LogReporterFactory;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.p4.log.model.packages.SearchPackage;

import java.util.HashMap;
import java.util.Map;

/**
 * The search's log: the search type a search is logged under, and the outcome of each search and
 * each page load (event category "search", the query as label).
 */
public final class SearchLogger {

  private static final String CATEGORY = "search";

  private SearchLogger() {}

  /**
   * The log's search type of a search type; the types the log has no name for are logged as MIXED.
   */
  public static SearchPackage.SearchType toLogType(SearchConst.SearchType searchType) {
    if (searchType == null) {
      return SearchPackage.SearchType.MIXED;
    }
    switch (searchType) {
      case APP:
        return SearchPackage.SearchType.APP;
      case GAME:
        return SearchPackage.SearchType.GAME;
      case VIDEO:
        return SearchPackage.SearchType.VIDEO;
      case MUSIC:
        return SearchPackage.SearchType.MUSIC;
      case EBOOK:
        return SearchPackage.SearchType.EBOOK;
      case WALLPAPER:
        return SearchPackage.SearchType.WALLPAPER;
      default:
        return SearchPackage.SearchType.MIXED;
    }
  }

  public static SearchPackage.SearchType getLogSearchType(SearchConst.SearchType searchType) {
    return toLogType(searchType);
  }

  public static void logSearch(String query, SearchConst.SearchType type) {
    LogReporterFactory.getLogReporter().onEvent(CATEGORY, "search",
        type == null ? query : type.getTypeKey() + ":" + query);
  }

  public static void logSearchSuccess(String query) {
    LogReporterFactory.getLogReporter().onEvent(CATEGORY, "search_success", query);
  }

  public static void logSearchFailure(String query) {
    LogReporterFactory.getLogReporter().onEvent(CATEGORY, "search_failure", query);
  }

  public static void logLoadSuccess(String query) {
    LogReporterFactory.getLogReporter().onEvent(CATEGORY, "load_success", query);
  }

  public static void logLoadFailure(String query) {
    LogReporterFactory.getLogReporter().onEvent(CATEGORY, "load_failure", query);
  }

  /**
   * An app opened (or about to be) for an in-app search result: the app, the query or page it was
   * opened for, the intent, how and why it was opened.
   */
  public static void logConsumption(String packageName, String appTitle, String title,
      String intent, OpenTypePackage.OpenType openType, String trigger,
      ConsumptionEvent.Type eventType) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("package", packageName);
    params.put("app_title", appTitle);
    params.put("title", title);
    params.put("intent", intent);
    params.put("open_type", String.valueOf(openType));
    params.put("trigger", trigger);
    LogReporterFactory.getLogReporter().onEvent(CATEGORY, "consumption_" + eventType, packageName,
        params);
  }

  /** An install or upgrade prompt of an in-app search app: shown, accepted or put off. */
  public static void logPromptEvent(String action, String trigger, String packageName,
      String intent, String from) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("trigger", trigger);
    params.put("intent", intent);
    params.put("from", from);
    LogReporterFactory.getLogReporter().onEvent(CATEGORY, "prompt_" + action, packageName, params);
  }
}
