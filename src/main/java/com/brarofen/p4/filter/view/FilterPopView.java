/*
 * Popup with one swipeable grid page per filter and a tab strip above it. create inflates the
 * layout, whose onFinishInflate makes the pager adapter and an empty page list. It then builds a
 * page holder with a grid and grid adapter for each non-null filter, gives the pages to the pager
 * adapter and attaches the pager to the tab strip. selectFilter then jumps to a page by filter
 * name.
 */
package com.brarofen.p4.filter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.filter.adapter.FilterGridAdapter;
import com.brarofen.p4.filter.adapter.FilterPagerAdapter;
import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.log.LogModule;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FilterPopView extends RelativeLayout {

  private PagerSlidingTabStrip tabStrip;
  private ViewPager viewPager;
  private FilterPagerAdapter adapter;
  List<FilterPageHolder> pages;
  private List<FilterInfo> filters;

  OnFilterItemSelectedListener listener;

  public FilterPopView(Context context) {
    super(context);
  }

  public FilterPopView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FilterPopView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static FilterPopView create(ViewGroup parent, List<FilterInfo> filters,
                                     OnFilterItemSelectedListener listener) {
    FilterPopView filterPopView = (FilterPopView) ViewInflater.inflate(parent, R.layout.aa_filter_pop_view_layout);
    filterPopView.filters = filters;
    filterPopView.listener = listener;

    /* init pages */
    for (FilterInfo filterInfo : filterPopView.filters) {
      // Null filters are skipped, so a page index can differ from the filter's position in
      // filters, unlike FilterView, which keeps a placeholder for each null filter.
      if (filterInfo != null)
        filterPopView.pages.add(new FilterPageHolder(filterInfo, new GridView(filterPopView.getContext()),
            new FilterGridAdapter(filterPopView.getContext(), filterInfo, new FilterPopViewListener(filterPopView))));
    }
    /* set view pager's adapter */
    filterPopView.adapter.setPages(filterPopView.pages);
    filterPopView.viewPager.setAdapter(filterPopView.adapter);
    /* set pager strip */
    filterPopView.tabStrip.setViewPager(filterPopView.viewPager);

    return  filterPopView;
  }

  /**
   * Matches key against filter names, not against the key field. With no match pos stays 0, so an
   * unknown name shows the first page; for example, with pages named A, B and C, the key "B" gives
   * pos 1.
   */
  public final void selectFilter(String key) {
    int pos = 0;
    for (int i = 0; i < pages.size(); i++) {
      if (pages.get(i).filterInfo.name.equals(key)) {
        pos = i;
        break;
      }
    }

    if (tabStrip != null && pos < pages.size()) {
      viewPager.setCurrentItem(pos);
    }
    viewPager.setCurrentItem(pos);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    // Created during inflation so that create can fill them; create relies on inflation having run
    // first.
    adapter = new FilterPagerAdapter();
    pages = new ArrayList<FilterPageHolder>();
    PhoenixApplication.getLogger();
    LogModule logModule = LogModule.FILTER;
  }

  public static interface OnFilterItemSelectedListener {
    void onFilterItemSelected(FilterItemInfo info);
  }
}
