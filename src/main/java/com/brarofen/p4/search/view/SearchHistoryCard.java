/*
 * Shows up to ten recent search queries as tappable rows, placed before a trailing view in its
 * content layout, with a button that clears them. onFinishInflate caches the child views and wires
 * the clear button. bindHistory rebuilds the rows from a list and keeps that list, so
 * clearHistoryItems knows how many rows to remove. The two listener fields set by the setters are
 * package-private, so they can be reached from the click wrappers in this package that receive
 * this card.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.model.packages.SearchPackage;
import com.brarofen.p4.search.manage.SearchHistoryManager.SearchHistory.SearchHistoryItem;
import com.brarofen.utils.ViewInflater;

import java.util.List;

public class SearchHistoryCard extends LinearLayout {

  private TextView cleanButton;
  private LinearLayout contentLayout;
  /**
   * The list from the last non-null bindHistory call, or null after clearHistoryItems; its size
   * decides how many rows are removed.
   */
  private List<SearchHistoryItem> items;
  private View divider;
  SearchHistoryCard.OnClearListener clearListener;
  SearchHistoryCard.OnItemClickListener itemClickListener;

  public SearchHistoryCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SearchHistoryCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchHistoryCard(Context context) {
    super(context);
  }

  public static SearchHistoryCard inflate(ViewGroup par) {
    return (SearchHistoryCard) ViewInflater.inflate(par,
        R.layout.aa_phoenix4_search_history_card_layout);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    cleanButton = (TextView) findViewById(R.id.search_clean_history_btn);
    PhoenixApplication.getLogger();
    LogModule module = LogModule.SEARCH_HISTORY;
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.CLEAR_SEARCH_HISTORY;
    cleanButton.setOnClickListener(new HistoryCleanClickListener(this));
    contentLayout = (LinearLayout) findViewById(R.id.search_history_content_layout);
    divider = findViewById(R.id.divider);
  }

  public final void bindHistory(List<SearchHistoryItem> list) {
    // A null list leaves the current rows and the stored items untouched.
    if (list != null) {
      // Every child except the last is removed, so the trailing view survives a rebind. For
      // example, four rows plus the trailing view gives removeViews(0, 4), which leaves one child.
      if (contentLayout.getChildCount() > 1) {
        contentLayout.removeViews(0, contentLayout.getChildCount() - 1);
      }
      items = list;
      int i = 0;
      // At most ten rows are shown, and clearHistoryItems relies on the same cap.
      while (i < items.size() && i < 10) {
        SearchHistoryItem item = items.get(i);
        View view = ViewInflater.inflate((ViewGroup) this,
            R.layout.aa_phoenix4_search_history_item_layout);
        TextView queryView = (TextView) view.findViewById(R.id.search_history_query_text);
        queryView.setText(item.query);
        PhoenixApplication.getLogger();
        ViewLogPackage.Element element = ViewLogPackage.Element.TEXT_LINK;
        ViewLogPackage.Action action = ViewLogPackage.Action.SEARCH;
        LogHelper3.setSearchPackage(view, new SearchPackage.Builder()
            .keyword(item.query).build());
        view.setOnClickListener(new HistoryItemClickListener(this, item));
        // Inserting at index i places each row before the trailing child and keeps the list order.
        contentLayout.addView(view, i);
        i++;
      }
    }
  }

  public final void hideDivider(boolean hide) {
    divider.setVisibility(View.GONE);
  }

  public final void clearHistoryItems() {
    // The number of rows to remove is the stored list size capped at ten, matching what
    // bindHistory added. For example, 25 items gives removeViews(0, 10) and leaves only the
    // trailing view.
    int count = items == null ? 0 : items.size();
    contentLayout.removeViews(0, count > 10 ? 10 : count);

    items = null;
  }

  // ==================== Callback Listeners ==========================

  public final void setOnClearListener(OnClearListener clearListener) {
    this.clearListener = clearListener;
  }


  public final void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }


  /**
   * Implemented by callers; it receives the SearchHistoryItem behind a tapped row.
   */
  public interface OnItemClickListener {
    public void onItemClick(SearchHistoryItem item);
  }

  /**
   * Implemented by callers to react to the clear button; the instance is kept in clearListener.
   */
  public interface OnClearListener {
    public void onClear();
  }

}
