/*
 * Builds a detailed hot-queries panel grouped by search category, covering six categories from
 * apps to wallpapers. bindHotQueries clears the group. Then, for each usable entry, it adds a
 * styled heading, a base-class divider, and two query cards: one for daily and one for weekly
 * queries. Entries that are null or whose parsed type is outside the six are skipped, so the
 * headings follow the order of the input list.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;

public class MixedDetailHotQueriesCardGroup extends BaseHotQueriesCardGroup {

  /**
   * Private; instances come only from create, which borrows the container's context without adding
   * the group to that container.
   */
  private MixedDetailHotQueriesCardGroup(Context context) {
    super(context);
  }

  public static MixedDetailHotQueriesCardGroup create(final ViewGroup container){
    return new MixedDetailHotQueriesCardGroup(container.getContext());
  }

  @Override
  public final void bindHotQueries(SearchHotQueries hotQueries) {
    // Clearing first means a rebind replaces the previous content, and a null input or list leaves
    // the group empty rather than showing stale queries.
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
      // Only these six types get a heading, and the switch below covers exactly the same set, so
      // title always receives a string resource for any type that passes this check.
      boolean isSupportType = (SearchConst.SearchType.APP == searchType
                               || SearchConst.SearchType.GAME == searchType
                               || SearchConst.SearchType.VIDEO == searchType
                               || SearchConst.SearchType.MUSIC == searchType
                               || SearchConst.SearchType.EBOOK == searchType
                               || SearchConst.SearchType.WALLPAPER == searchType);

      if (!isSupportType) {
        continue;
      }

      // Title
      String title = "";
      switch (searchType) {
        case APP:
          title = getContext().getString(R.string.vertical_title_app);
          break;
        case GAME:
          title = getContext().getString(R.string.vertical_title_game);
          break;
        case VIDEO:
          title = getContext().getString(R.string.vertical_title_video);
          break;
        case MUSIC:
          title = getContext().getString(R.string.vertical_title_music);
          break;
        case EBOOK:
          title = getContext().getString(R.string.vertical_title_ebook);
          break;
        case WALLPAPER:
          title = getContext().getString(R.string.vertical_title_wallpaper);
          break;
      }
      TextView titleTextView = new TextView(getContext());
      titleTextView.setTextAppearance(getContext(), R.style.typed_hot_queries_title_text_style);
      titleTextView.setText(title);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.leftMargin = getResources()
          .getDimensionPixelSize(R.dimen.search_vane_query_margin_hori);
      // The first heading of a bind sits at the top of the freshly cleared group and gets the
      // smaller margin_medium gap; later headings get margin_xlarge. For example, with APP then
      // VIDEO entries, the APP heading is added when there are zero children, while the VIDEO
      // heading sees at least the APP heading already present.
      if (getChildCount() == 0) {
        layoutParams.topMargin = getResources()
            .getDimensionPixelSize(R.dimen.margin_medium);
      } else {
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.margin_xlarge);
      }
      layoutParams.bottomMargin = getResources()
          .getDimensionPixelSize(R.dimen.margin_medium);
      addView(titleTextView, layoutParams);
      addDivider();

      // Add hot queries
      addQueriesCard(searchType, title,
          getContext().getString(R.string.daily_hot_queries), verticalHotQuery.dailyHotQueries);
      addQueriesCard(searchType, title,
          getContext().getString(R.string.weekly_hot_queries), verticalHotQuery.weeklyHotQueries);
    }
  }
}
