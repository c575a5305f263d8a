package com.brarofen.p4.search.manage;

import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the hot queries last fetched for each hot-queries page (by its cache key). A page shows
 * what is kept at once and fetches again once it is older than {@link #CACHE_TIMEOUT_MS}. A page
 * with nothing kept yet starts from its vertical's queries found in another page's answer.
 */
public final class HotQueriesManager {

  public static final long CACHE_TIMEOUT_MS = 60 * 60 * 1000L;

  private static HotQueriesManager instance;

  private static final class Entry {
    final SearchHotQueries queries;
    final long time;

    Entry(SearchHotQueries queries, long time) {
      this.queries = queries;
      this.time = time;
    }
  }

  private final Map<String, Entry> cache = new HashMap<String, Entry>();
  private Entry latest;

  private HotQueriesManager() {
  }

  public static synchronized HotQueriesManager getInstance() {
    if (instance == null) {
      instance = new HotQueriesManager();
    }
    return instance;
  }

  public synchronized void putQueries(String cacheKey, SearchHotQueries queries) {
    if (cacheKey == null || queries == null) {
      return;
    }
    latest = new Entry(queries, System.currentTimeMillis());
    cache.put(cacheKey, latest);
  }

  /**
   * The queries kept for the key, however old; null if none.
   */
  public synchronized SearchHotQueries getCachedQueries(String cacheKey) {
    Entry entry = cache.get(cacheKey);
    return entry == null ? null : entry.queries;
  }

  /**
   * True when nothing is kept for the key or what is kept is older than the timeout.
   */
  public synchronized boolean isCacheExpired(String cacheKey) {
    Entry entry = cache.get(cacheKey);
    return entry == null || System.currentTimeMillis() - entry.time > CACHE_TIMEOUT_MS;
  }

  /**
   * The given vertical's queries of the period, at most count, taken from the answer fetched
   * last; null when it holds none.
   */
  public synchronized SearchHotQueries getDefaultQueries(SearchConst.SearchType type,
      SearchConst.SearchHotMode mode, int count) {
    if (latest == null || latest.queries.hotQueries == null || type == null) {
      return null;
    }
    List<SearchHotQueries.VerticalHotQuery> verticals = new ArrayList<SearchHotQueries.VerticalHotQuery>();
    for (SearchHotQueries.VerticalHotQuery vertical : latest.queries.hotQueries) {
      if (vertical == null || SearchConst.SearchType.parseFrom(vertical.type, vertical.subType) != type) {
        continue;
      }
      List<SearchHotQueries.HotQuery> queries = mode == SearchConst.SearchHotMode.WEEKLY
          ? vertical.weeklyHotQueries : vertical.dailyHotQueries;
      if (queries == null || queries.isEmpty()) {
        continue;
      }
      SearchHotQueries.VerticalHotQuery copy = new SearchHotQueries.VerticalHotQuery();
      copy.type = vertical.type;
      copy.subType = vertical.subType;
      List<SearchHotQueries.HotQuery> kept = new ArrayList<SearchHotQueries.HotQuery>(
          queries.subList(0, Math.min(count, queries.size())));
      if (mode == SearchConst.SearchHotMode.WEEKLY) {
        copy.weeklyHotQueries = kept;
      } else {
        copy.dailyHotQueries = kept;
      }
      verticals.add(copy);
    }
    if (verticals.isEmpty()) {
      return null;
    }
    SearchHotQueries result = new SearchHotQueries();
    result.hotQueries = verticals;
    return result;
  }
}
