/*
 * Holds two tabs, this month and today, each a TrafficReportFragment told its date range through
 * the "traffic_date_type" argument. Each report calls updateTabSubtitle once loaded, which appends
 * its formatted total to its own tab's title. The sort menu is inflated here and its clicks are
 * forwarded to the report in the current tab.
 */
package com.brarofen.xibaibai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public class TrafficTabHostFragment extends TabHostFragment
{

  /**
   * Keeps the base title apart from the shown one, so each new subtitle replaces the last instead
   * of stacking.
   */
  private static final class TrafficTabItem extends TabInfo2
  {

    public TrafficTabItem(String title)
    {
      super(title);
      this.title = title;
    }

    private String title;
    private String dateText;

    /**
     * An empty or null subtitle puts back the bare title; otherwise it shows "title subtitle".
     */
    public final void setSubtitle(String subtitle)
    {
      this.dateText = subtitle;
      String formatTitle;
      if (!TextUtils.isEmpty(this.dateText))
      {
        formatTitle = title + " " + this.dateText;
      }
      else
      {
        formatTitle = title;
      }
      setTitle(formatTitle);
    }

    /**
     * The tag stays the base title, so it does not change as the subtitle changes.
     */
    @Override
    public final String getTag()
    {
      return title;
    }
  }

  /**
   * Both are null until getTabs runs, which is why updateTabSubtitle checks them before use.
   */
  private TrafficTabItem monthTab;
  private TrafficTabItem todayTab;

  public final void updateTabSubtitle(TrafficReportFragment.TrafficDateType dateType, String subtitle)
  {
    switch (dateType)
    {
    case THIS_MONTH:
      if (monthTab != null)
      {
        monthTab.setSubtitle(subtitle);
      }
      break;
    case TODAY:
      if (todayTab != null)
      {
        todayTab.setSubtitle(subtitle);
      }
      break;
    }
  }

  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    // The date-type values stored here are the ones TrafficReportFragment.onCreate reads to pick
    // its range.
    monthTab = new TrafficTabItem(getString(R.string.this_month));
    Bundle bundle = new Bundle();
    bundle.putSerializable("traffic_date_type", TrafficReportFragment.TrafficDateType.THIS_MONTH);
    tabs.add(new TabFragmentDelegate(monthTab, TrafficReportFragment.class, bundle));

    todayTab = new TrafficTabItem(getString(R.string.today));
    bundle = new Bundle();
    bundle.putSerializable("traffic_date_type", TrafficReportFragment.TrafficDateType.TODAY);
    tabs.add(new TabFragmentDelegate(todayTab, TrafficReportFragment.class, bundle));

    return tabs;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_xibaibai_traffic, menu);
  }

  /**
   * ActionBarSherlock hands menu items to the activity's own fragments only: the sort items go on
   * from here to the report of the current tab.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // The item is handled here only when the current report changes its sort; otherwise it goes to
    // the default handling.
    Fragment current = getCurrentFragment();
    if (current instanceof TrafficReportFragment
        && ((TrafficReportFragment) current).onOptionsItemSelected(item))
    {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

}
