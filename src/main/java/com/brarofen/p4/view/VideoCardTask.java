package com.brarofen.p4.view;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.search.model.SearchHotQueries;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The hot queries came: the cover's search box shows the first one as its hint. Without them the
 * hint stays.
 */
final class VideoCardTask implements DiskCache.Callback<SearchHotQueries> {

  private final HomePageCoverView coverView;

  VideoCardTask(HomePageCoverView coverView) {
    this.coverView = coverView;
  }

  @Override
  public void onSuccess(SearchHotQueries result) {
    if (result == null || result.hotQueries == null) {
      return;
    }
    for (SearchHotQueries.VerticalHotQuery vertical : result.hotQueries) {
      List<SearchHotQueries.HotQuery> queries = vertical.dailyHotQueries;
      if (queries != null && !queries.isEmpty() && coverView.searchText != null) {
        coverView.searchText.setHint(queries.get(0).query);
        return;
      }
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
  }
}
