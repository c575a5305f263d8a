/*
 * Vertical card showing a label followed by one row item per hot query, built from a parent's
 * context by create. bind reuses the existing children: index 0 is the label and the items start
 * at index 1. Extra items from an earlier bind are hidden rather than removed, so a card can be
 * rebound with a shorter list. Each item gets a click handler carrying its query and type. The
 * card is then tagged with category and optional section log packages.
 */
package com.brarofen.p4.search.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.model.packages.CategoryPackage;
import com.brarofen.p4.log.model.packages.SectionCardPackage;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ViewInflater;

import java.util.List;

public class HotQueriesCard extends LinearLayout {

  public interface QueryClickListener {
    void onQueryClick(String query, SearchConst.SearchType type);
  }

  QueryClickListener clickListener;

  /**
   * Private so that code creates cards through create, which takes the parent's context.
   */
  private HotQueriesCard(Context context) {
    super(context);
    init();
  }

  public HotQueriesCard(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public HotQueriesCard(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Only borrows the parent's context. Adding the card to the parent is left to the caller.
   */
  public static HotQueriesCard create(final ViewGroup parent) {
    return new HotQueriesCard(parent.getContext());
  }

  private void init() {
    setOrientation(VERTICAL);
    setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.padding_medium));
  }

  public final void bind(SearchConst.SearchType type, String sectionTitle, String title,
      List<SearchHotQueries.HotQuery> queries) {
    // Child 0 is assumed to be the label. It is inflated and inserted at index 0 only on the first
    // bind.
    TextView label = (TextView) getChildAt(0);
    if (label == null) {
      label = (TextView) ViewInflater.inflate(this, R.layout.view_search_hot_label);
      addView(label, 0);
    }
    label.setText(title);

    // childIndex counts only the item slots used, so a null query is skipped without leaving a
    // blank item.
    int childIndex = 1;
    for (int i = 0; i < queries.size(); i++) {
      SearchHotQueries.HotQuery query = queries.get(i);
      if (query == null) {
        continue;
      }
      SearchHotQueryItem item = (SearchHotQueryItem) getChildAt(childIndex);
      if (item == null) {
        item = SearchHotQueryItem.inflate(this);
        addView(item);
      }
      childIndex++;
      // An item hidden by an earlier, shorter bind is shown again before it is reused.
      if (item.getVisibility() != VISIBLE) {
        item.setVisibility(VISIBLE);
      }
      item.bindQuery(type, query);
      item.setOnClickListener(new HotQueryClickListener(this, query, type));
    }

    // Leftover items are hidden. For example, a card bound to 5 queries and then to 3 ends with
    // childIndex 4, so children 4 and 5 become GONE.
    for (int i = childIndex; i < getChildCount(); i++) {
      View view = getChildAt(i);
      view.setVisibility(GONE);
    }
    PhoenixApplication.getLogger();
    LogModule module = LogModule.SEARCH_VANE;
    LogHelper3.bindPackage(this, new CategoryPackage.Builder().category_name(title).build());
    // The section package is bound only when a section title is given. The category package uses
    // the title every time.
    if (!TextUtils.isEmpty(sectionTitle)) {
      LogHelper3.bindPackage(this,
          new SectionCardPackage.Builder().section_title(sectionTitle).build());
    }
  }

  public final void setClickListener(QueryClickListener clickListener) {
    this.clickListener = clickListener;
  }

}
