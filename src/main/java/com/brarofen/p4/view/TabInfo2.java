package com.brarofen.p4.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;

/**
 * One tab of a {@link PagerSlidingTabStrip}: its tag, which names it, and its title. createView
 * makes the view the strip shows for it; a press on it switches the pager to its page.
 */
public class TabInfo2
{
  private final String tag;
  private CharSequence title;
  private TextView titleView;
  private boolean showTitle = true;

  public TabInfo2(String tag)
  {
    this(tag, tag);
  }

  public TabInfo2(String tag, CharSequence title)
  {
    this.tag = tag;
    this.title = title;
  }

  public String getTag()
  {
    return tag;
  }

  public CharSequence getTitle()
  {
    return title;
  }

  public void setTitle(CharSequence title)
  {
    this.title = title;
    if (titleView != null)
    {
      titleView.setText(title);
    }
  }

  /** Whether the tab's view shows the title; a tab without it shows an empty label. */
  public void setShowTitle(boolean showTitle)
  {
    this.showTitle = showTitle;
  }

  /** The view made by createView, or null before it. */
  public View getTabView()
  {
    return titleView;
  }

  public View createView(Context context, int position, ViewPager viewPager)
  {
    if (titleView == null)
    {
      titleView = new TextView(context);
      titleView.setGravity(Gravity.CENTER);
      titleView.setTextColor(context.getResources().getColorStateList(R.color.p4_tab_text));
      int padding = context.getResources().getDimensionPixelSize(R.dimen.p4_tab_padding);
      titleView.setPadding(padding, padding, padding, padding);
    }
    titleView.setText(showTitle ? title : null);
    titleView.setOnClickListener(new TabClickListener(viewPager, position));
    return titleView;
  }

  static final class TabClickListener implements View.OnClickListener
  {
    private final ViewPager viewPager;
    private final int position;

    TabClickListener(ViewPager viewPager, int position)
    {
      this.viewPager = viewPager;
      this.position = position;
    }

    @Override
    public void onClick(View v)
    {
      viewPager.setCurrentItem(position);
    }
  }
}
