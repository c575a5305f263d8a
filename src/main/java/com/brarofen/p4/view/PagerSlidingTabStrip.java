package com.brarofen.p4.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brarofen.p4.fragment.TabPagerAdapter;

/**
 * The row of tabs over a view pager: one view per page, from the page's {@link TabInfo2} when the
 * pager's adapter is a TabPagerAdapter, else a tab titled by the page title. The tab of the
 * current page is selected; the pager's page changes are handed on to delegatePageListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView
{
  public ViewPager.OnPageChangeListener delegatePageListener;

  private final LinearLayout tabsContainer;
  private ViewPager pager;
  private boolean tabSwitchEnabled = true;

  public PagerSlidingTabStrip(Context context)
  {
    this(context, null);
  }

  public PagerSlidingTabStrip(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setFillViewport(true);
    setHorizontalScrollBarEnabled(false);
    tabsContainer = new LinearLayout(context);
    tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
    addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setViewPager(ViewPager pager)
  {
    this.pager = pager;
    pager.setOnPageChangeListener(new PageListener(this));
    notifyDataSetChanged();
  }

  public void setShowTabs(boolean show)
  {
    setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void setTabSwitchEnabled(boolean enabled)
  {
    tabSwitchEnabled = enabled;
    for (int i = 0; i < tabsContainer.getChildCount(); i++)
    {
      tabsContainer.getChildAt(i).setEnabled(enabled);
    }
  }

  /**
   * Builds the tabs again from the pager's adapter.
   */
  public void notifyDataSetChanged()
  {
    if (pager == null || pager.getAdapter() == null)
    {
      return;
    }
    tabsContainer.removeAllViews();
    PagerAdapter adapter = pager.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++)
    {
      TabInfo2 tab = adapter instanceof TabPagerAdapter
          ? ((TabPagerAdapter) adapter).getTabInfo(i)
          : new TabInfo2(String.valueOf(i), adapter.getPageTitle(i));
      View tabView = tab.createView(getContext(), i, pager);
      if (tabView.getParent() != null)
      {
        ((LinearLayout) tabView.getParent()).removeView(tabView);
      }
      tabView.setEnabled(tabSwitchEnabled);
      tabsContainer.addView(tabView,
          new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }
    selectTab(pager.getCurrentItem());
  }

  void selectTab(int position)
  {
    for (int i = 0; i < tabsContainer.getChildCount(); i++)
    {
      tabsContainer.getChildAt(i).setSelected(i == position);
    }
  }

  /**
   * The tab view of a page, or null.
   */
  public View getTabView(int position)
  {
    return tabsContainer.getChildAt(position);
  }

  static final class PageListener implements ViewPager.OnPageChangeListener
  {
    private final PagerSlidingTabStrip strip;

    PageListener(PagerSlidingTabStrip strip)
    {
      this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
      if (strip.delegatePageListener != null)
      {
        strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageSelected(int position)
    {
      strip.selectTab(position);
      if (strip.delegatePageListener != null)
      {
        strip.delegatePageListener.onPageSelected(position);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
      if (strip.delegatePageListener != null)
      {
        strip.delegatePageListener.onPageScrollStateChanged(state);
      }
    }
  }
}
