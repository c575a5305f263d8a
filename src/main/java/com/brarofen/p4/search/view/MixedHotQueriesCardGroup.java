/*
 * Builds a compact hot-queries panel for four categories (apps, games, videos and music), with one
 * card of daily queries per category. A view-all button is added at the end. Unlike the detailed
 * variant, it adds no headings or dividers itself; the category name is passed to each card
 * instead. Null entries and other parsed types are skipped, and the list order is kept.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;

public class MixedHotQueriesCardGroup extends BaseHotQueriesCardGroup {

  private MixedHotQueriesCardGroup(Context context) {
    super(context);
  }

  public static MixedHotQueriesCardGroup create(final ViewGroup container) {
    return new MixedHotQueriesCardGroup(container.getContext());
  }

  @Override
  public final void bindHotQueries(SearchHotQueries hotQueries) {
    // Clearing first means a null input or list leaves the group empty instead of keeping queries
    // from an earlier bind.
    removeAllViews();
    if (hotQueries == null || hotQueries.hotQueries == null) {
      return;
    }

    for (int i = 0; i < hotQueries.hotQueries.size(); i++) {
      SearchHotQueries.VerticalHotQuery verticalHotQuery = hotQueries.hotQueries.get(i);
      if (verticalHotQuery == null) {
        continue;
      }

      SearchConst.SearchType searchType =
          SearchConst.SearchType.parseFrom(verticalHotQuery.type, verticalHotQuery.subType);
      // Ebook, wallpaper and any other parsed type are dropped here; the switch below covers
      // exactly the four kept types.
      boolean isSupportType = (SearchConst.SearchType.APP == searchType
                               || SearchConst.SearchType.GAME == searchType
                               || SearchConst.SearchType.VIDEO == searchType
                               || SearchConst.SearchType.MUSIC == searchType);
      if (!isSupportType) {
        continue;
      }

      String title = "";
      switch (searchType) {
        case APP:
          title = getContext().getString(R.string.app_search_vane);
          break;
        case GAME:
          title = getContext().getString(R.string.game_search_vane);
          break;
        case VIDEO:
          title = getContext().getString(R.string.video_search_vane);
          break;
        case MUSIC:
          title = getContext().getString(R.string.music_search_vane);
          break;
      }
      // Only dailyHotQueries reach the card; any weekly queries in the entry are not shown.
      addQueriesCard(searchType, title, verticalHotQuery.dailyHotQueries);
    }
    // The button is added only when the loop left at least one child, so input with no supported
    // entries produces an empty group.
    if (getChildCount() > 0) {
      addViewAllButton();
    }
  }
}
