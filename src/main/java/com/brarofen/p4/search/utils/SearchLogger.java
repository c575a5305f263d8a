package com.brarofen.p4.search.utils;

import com.brarofen.log.LogReporterFactory;
import com.brarofen.p4.log.model.packages.SearchPackage;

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
}
