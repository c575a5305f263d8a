/*
 * Abstract vertical container that lays out hot-query cards two per row, optionally followed by a
 * view-all button and dividers. Subclasses implement bindHotQueries and call addQueriesCard,
 * addViewAllButton and addDivider in order. Card packing depends on the last child added, so the
 * order of these calls decides the row layout. The query click listener is handed to each card as
 * it is created.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ViewInflater;

import java.util.List;

public abstract class BaseHotQueriesCardGroup extends LinearLayout {

  public interface MoreClickListener {
    public void onMoreClick();
  }

  /**
   * Stored for the view-all click handler, which is built with this group.
   */
  MoreClickListener moreListener;

  /**
   * Copied into each card when it is added. Setting it later does not reach cards that already
   * exist.
   */
  private HotQueriesCard.QueryClickListener cardClickListener;

  public BaseHotQueriesCardGroup(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setBackgroundResource(R.color.pure_white);
  }

  /**
   * A divider is always appended after the button. Any card added next therefore starts a new row.
   */
  protected final void addViewAllButton() {
    TextView viewAll = (TextView) ViewInflater.inflate(this, R.layout.view_search_vane_view_all);
    addView(viewAll);
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    viewAll.setOnClickListener(new ViewAllClickListener(this));
    addDivider();
  }

  public abstract void bindHotQueries(final SearchHotQueries hotQueries);

  protected final void addQueriesCard(SearchConst.SearchType type, String sectionTitle, String title,
      List<SearchHotQueries.HotQuery> queries) {
    // An empty or null query list adds neither a card nor a row.
    if (CollectionUtils.isEmpty(queries)) {
      return;
    }
    LinearLayout hotQueryRow = null;
    // getChildAt returns null on an empty group (index -1), which forces a new row. The last child
    // is reused only if it is a hot-query row holding fewer than two cards. For example, three
    // calls in a row give row A with two cards, then row B with one card.
    View rowTemp = getChildAt(getChildCount() - 1);
    if (rowTemp != null && rowTemp.getId() == R.id.search_hot_vane_row
        && ((LinearLayout) rowTemp).getChildCount() < 2) {
      hotQueryRow = (LinearLayout) rowTemp;
    } else {
      hotQueryRow = new LinearLayout(getContext());
      hotQueryRow.setId(R.id.search_hot_vane_row);
      addView(hotQueryRow, new LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT));
    }
    HotQueriesCard card = HotQueriesCard.create(hotQueryRow);
    // Zero width with weight 1 splits the row evenly, so one card fills it and two cards share it
    // half and half.
    LayoutParams cardParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    cardParams.weight = 1.0f;
    hotQueryRow.addView(card, cardParams);
    card.bind(type, sectionTitle, title, queries);
    // The listener is set after bind, so the card holds whatever listener the group has at this
    // moment, possibly null.
    card.setClickListener(cardClickListener);
  }

  protected final void addQueriesCard(SearchConst.SearchType type, String title,
      List<SearchHotQueries.HotQuery> queries) {
    addQueriesCard(type, null, title, queries);
  }

  public final void setCardClickListener(MoreClickListener cardClickListener) {
    this.moreListener = cardClickListener;
  }

  public final void setQueryClickListener(HotQueriesCard.QueryClickListener cardClickListener) {
    this.cardClickListener = cardClickListener;
  }

  protected final void addDivider() {
    View divider = new View(getContext());
    divider.setBackgroundResource(R.color.dropdown_menu_list_divider_color);
    addView(divider,
        new LayoutParams(LayoutParams.MATCH_PARENT, getResources()
            .getDimensionPixelSize(R.dimen.search_vane_divider_height)));
  }
}
