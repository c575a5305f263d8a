/*
 * Shows related search queries as tappable text links inside a FlowLayout. onFinishInflate caches
 * that layout and registers the whole card with the logger as a related-search card. bind reuses
 * link views by position and creates new ones only when the layout has too few. It tags each link
 * with a search log package and hides any links left over from an earlier, longer bind.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.log.model.packages.SearchPackage;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchLogger;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.FlowLayout;

import java.util.List;

public class RelatedCardView extends LinearLayout {
  /**
   * Set only in onFinishInflate, so bind works only on instances built through layout inflation.
   */
  private FlowLayout queriesLayout;

  public RelatedCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RelatedCardView(Context context) {
    super(context);
  }

  public static RelatedCardView inflate(ViewGroup par) {
    return (RelatedCardView) ViewInflater.inflate(par, R.layout.card_related_search);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    queriesLayout = (FlowLayout) findViewById(R.id.related_queries);
    LoggerV3 logger = PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
    ViewLogPackage.Action action = ViewLogPackage.Action.SEARCH;
    LogModule module = LogModule.CARD;
    logger.withCard(this, LoggerV3.CardType.SEARCH_RELATED_SEARCH);
  }

  /**
   * items must be non-null; an empty list hides every existing link. For example, with three items
   * and five existing children, children 0 to 2 are reused and shown and children 3 and 4 are set
   * to GONE. Nothing is removed, so a later, longer list can reuse them.
   */
  public final void bind(List<BaseSearchResult.RelatedSearchItem> items, String sessionId) {
    int i = 0;
    while (i < items.size()) {
      final BaseSearchResult.RelatedSearchItem item = items.get(i);
      // getChildAt returns null past the last child, which is the cue to create a new view.
      TextView queryView = (TextView) queriesLayout.getChildAt(i);
      if (queryView == null) {
        queryView = new TextView(getContext());
        queryView.setSingleLine(true);
        // Matches the pixel size read from the
        // dimension.
        queryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_large));
        queryView.setTextColor(getResources().getColorStateList(R.color.section_button_text_color));
        queriesLayout.addView(queryView);
      }
      // A reused view may have been hidden by an earlier, shorter bind.
      if (queryView.getVisibility() != View.VISIBLE) {
        queryView.setVisibility(View.VISIBLE);
      }

      // Parsed once and shared by the log tag and the click listener, so both describe the same
      // search type.
      final SearchConst.SearchType searchType =
          SearchConst.SearchType.parseExplicitFromTypeKey(item.type);
      // Ties this link to the current session id, its keyword and the logged form of its type.
      LogHelper3.setSearchPackage((View) queryView, new SearchPackage.Builder()
          .search_session(sessionId)
          .keyword(item.query)
          .search_type(SearchLogger.toLogType(searchType))
          .build());
      PhoenixApplication.getLogger();
      ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
      ViewLogPackage.Action action = ViewLogPackage.Action.SEARCH;
      queryView.setText(item.query);
      queryView.setOnClickListener(new RelatedQueryClickListener(this, item, searchType));
      i++;
    }
    while (i < queriesLayout.getChildCount()) {
      queriesLayout.getChildAt(i).setVisibility(View.GONE);
      i++;
    }
  }
}
