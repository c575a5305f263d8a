/*
 * Horizontally scrolling strip of sub-tabs, each an icon with a title built by SubTabItem.create.
 * setTabs replaces the tab views in the container, gives each one a TabClickListener and posts a
 * SubTabLayoutTask; attaching to a window posts a SubTabStripAttachTask. updateTabPadding sets
 * equal left and right padding on each tab in one of two modes.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;

import java.util.Iterator;
import java.util.List;

public class VerticalSubTabStrip extends HorizontalScrollView
{
  TabSelectListener listener;
  private LinearLayout tabContainer;
  List<SubTabItem> tabs;

  public VerticalSubTabStrip(Context context)
  {
    this(context, null);
  }

  public VerticalSubTabStrip(Context context, AttributeSet attr)
  {
    this(context, attr, 0);
  }

  public VerticalSubTabStrip(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
    // Fill-viewport stretches the tab container to at least the visible width when the tabs are
    // narrower than the strip.
    setFillViewport(true);
  }

  /**
   * Does nothing when there are no tabs or the mode is neither 1 nor 2. Mode 1 uses the fixed
   * padding_sub_tab dimension. Mode 2 uses the measured width: a 720 px strip with three 160 px
   * tabs gives (720 - 480) / (4 * 2) = 30 px per side, truncated by integer division. Before
   * measurement the width is 0, so the result is negative.
   */
  static void updateTabPadding(VerticalSubTabStrip strip, int mode)
  {
    if (strip.tabs != null && strip.tabs.size() != 0)
    {
      if (mode == 1)
      {
        int padding = strip.getResources().getDimensionPixelSize(R.dimen.padding_sub_tab);
        for (SubTabItem item : strip.tabs)
          item.tabView.setPadding(padding, item.tabView.getPaddingTop(), padding, item.tabView.getPaddingBottom());
      }
      else if (mode == 2)
      {
        // Spread the fixed-width tabs evenly over the strip width.
        int padding = (strip.getMeasuredWidth() - strip.tabs.size() * strip.getResources().getDimensionPixelOffset(R.dimen.sub_tab_width)) / ((strip.tabs.size() + 1) * 2);
        for (SubTabItem item : strip.tabs)
          item.tabView.setPadding(padding, item.tabView.getPaddingTop(), padding, item.tabView.getPaddingBottom());
      }
    }
  }

  public final void setListener(TabSelectListener listener)
  {
    this.listener = listener;
  }

  public final void setTabs(List<SubTabItem> tabs)
  {
    // A null list is ignored and the current tabs stay.
    if (tabs == null)
      return;
    this.tabs = tabs;
    this.tabContainer.removeAllViews();
    Iterator iterator = tabs.iterator();
    while (iterator.hasNext())
    {
      SubTabItem item = (SubTabItem)iterator.next();
      this.tabContainer.addView(item.tabView);
      item.tabView.setOnClickListener(new TabClickListener(this, item));
    }
    // Posted so that it runs on a later pass of the message queue, after this call has returned.
    post(new SubTabLayoutTask(this));
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    post(new SubTabStripAttachTask(this));
  }

  @Override
  public void onFinishInflate()
  {
    super.onFinishInflate();
    this.tabContainer = ((LinearLayout)findViewById(R.id.sub_tab_container));
  }

  public static final class SubTabItem
  {
    private ViewGroup tabView;
    private int iconRes;
    private String title;
    private String key;
    private String iconUrl;
    private AsyncImageView iconView;
    private TextView titleView;

    /**
     * The constructor is private, so items are made only through create, which builds their views.
     */
    private SubTabItem(int iconRes, String key, String title, String iconUrl)
    {
      this.iconRes = iconRes;
      this.title = title;
      this.key = key;
      this.iconUrl = iconUrl;
    }

    public static SubTabItem create(int iconRes, String key, String title)
    {
      return create(iconRes, key, title, null);
    }

    public static SubTabItem create(int iconRes, String key, String title, String iconUrl)
    {
      SubTabItem item = new SubTabItem(iconRes, key, title, iconUrl);
      Context context = PhoenixApplication.getAppContext();
      // Inflated with the application context and no parent, so the root gets no layout params
      // from a parent.
      LinearLayout tabLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.p4_5_sub_tab_item, null);
      item.tabView = tabLayout;
      item.iconView = (AsyncImageView)item.tabView.findViewById(R.id.sub_tab_icon);
      // Without a URL the local resource is shown directly; with one, loadImage gets the URL along
      // with iconRes.
      if (TextUtils.isEmpty(item.iconUrl))
        item.iconView.setImageResource(item.iconRes);
      else
        item.iconView.loadImage(item.iconUrl, item.iconRes);
      item.titleView = (TextView)item.tabView.findViewById(R.id.sub_tab_title);
      item.titleView.setText(item.title);
      return item;
    }

    public final String getKey()
    {
      return this.key;
    }

    public final String getTitle()
    {
      return this.title;
    }
  }

  public static abstract interface TabSelectListener
  {
    public abstract void onTabSelected(View view, String key);
  }
}
