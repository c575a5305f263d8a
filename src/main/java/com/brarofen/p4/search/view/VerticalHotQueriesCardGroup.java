/*
 * Shows daily and weekly hot-query cards for a single search type. setSearchType must be called
 * before bindHotQueries, because binding compares each entry's parsed type with the stored field.
 * Each bind clears the old children and adds two cards for every matching entry. It then appends a
 * view-all button only when cards were added.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * 按搜索类型展示每日和每周热搜词的卡片组。
 *
 */
public class VerticalHotQueriesCardGroup extends BaseHotQueriesCardGroup {

  private SearchConst.SearchType searchType;

  private VerticalHotQueriesCardGroup(Context context) {
    super(context);
  }

  public static VerticalHotQueriesCardGroup create(ViewGroup parent) {
    return new VerticalHotQueriesCardGroup(parent.getContext());
  }

  @Override
  public final void bindHotQueries(SearchHotQueries hotQuries) {
    // Clearing first makes a rebind replace the earlier cards rather than add to them.
    removeAllViews();

    if (hotQuries != null && hotQuries.hotQueries != null) {
      for (int i = 0; i < hotQuries.hotQueries.size(); i++) {
        SearchHotQueries.VerticalHotQuery hotQuery = hotQuries.hotQueries.get(i);

        if (hotQuery != null) {
          SearchConst.SearchType searchType =
              SearchConst.SearchType.parseFrom(hotQuery.type, hotQuery.subType);
          // Enum identity comparison, so entries parsed to any other type add no cards at all.
          if (searchType == this.searchType) {
            addQueriesCard(searchType, getContext().getString(R.string.daily_hot_queries),
                hotQuery.dailyHotQueries);
            addQueriesCard(searchType, getContext().getString(R.string.weekly_hot_queries),
                hotQuery.weeklyHotQueries);
          }
        }
      }
    }

    // Only children added in this call are counted. A null, empty or fully filtered list therefore
    // leaves the group with no cards and no button.
    if (getChildCount() > 0) {
      addViewAllButton();
    }
  }

  public final void setSearchType(SearchConst.SearchType searchType) {
    this.searchType = searchType;
  }

}
