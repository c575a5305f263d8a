/*
 * List view that surrounds its content with extra views through a HeaderFooterAdapter. When an
 * adapter is set, it may add a switcher view at header position 0 above a spacer whose height
 * setHeaderHeight controls. It also adds a footer that fills the screen below the action bar when
 * the content is empty, and registers a DataSetChangeObserver on the wrapped adapter. A
 * ScrollListener is attached at construction, and onMeasure keeps the footer's height in step with
 * the available height.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.ixvilin.R;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.fragment.ContentFragment;

public class HomePageListView extends ContentListView
{
  private final View headerSpacer;
  /**
   * Holds footerView; its height is set again on every measure.
   */
  final FrameLayout footerContainer;
  private final View footerView;
  private final int actionBarHeight;
  HeaderFooterAdapter headerAdapter;
  private View switcherView;
  ListAdapter wrappedAdapter;
  private ContentFragment fragmentCallback;
  private boolean headerEnabled = true;

  public HomePageListView(Context context)
  {
    this(context, null);
  }

  public HomePageListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    actionBarHeight = context.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    headerSpacer = new View(context);
    headerSpacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

    footerContainer = new FrameLayout(context);
    footerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
    footerView = new View(context);
    footerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    footerContainer.addView(footerView);

    setOnScrollListener(new ScrollListener(this));
  }

  public final View getFooterView()
  {
    return footerView;
  }

  /**
   * Whether the next adapter set gets the switcher and spacer headers (on by default).
   */
  public final void setHeaderEnabled(boolean enabled)
  {
    headerEnabled = enabled;
  }

  public final void setHeaderHeight(int height)
  {
    // Replaces the spacer's params, so the new height applies from the next layout.
    headerSpacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
  }

  public final void setFragmentCallback(ContentFragment fragment)
  {
    fragmentCallback = null;
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    // Footer height is the available height less the action bar: 1000 px and a 96 px bar give 904.
    // It is set before super.onMeasure so the footer is measured at that height.
    footerContainer.getLayoutParams().height = (height - actionBarHeight);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Only a HeaderFooterAdapter is accepted; any other adapter type, or null, throws.
   */
  public void setAdapter(ListAdapter adapter)
  {
    if ((adapter instanceof HeaderFooterAdapter))
    {
      headerAdapter = ((HeaderFooterAdapter) adapter);
      if (headerEnabled) {
        headerAdapter.addHeaderView(headerSpacer);
      }
      wrappedAdapter = headerAdapter.getWrappedAdapter();
      // The footer is added only if the wrapped adapter is empty at the moment of this call.
      if (wrappedAdapter.getCount() == 0) {
        headerAdapter.addFooterView(footerContainer);
      }
      // The switcher view is created once and reused on later adapter sets.
      if (switcherView == null) {
        switcherView = new View(getContext());
      }
      if (headerEnabled) {
        // Index 0 places it above the spacer added earlier.
        headerAdapter.addHeaderView(0, switcherView);
      }
      switcherView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelOffset(R.dimen.home_switcher_view_height)));
      // A new observer is registered on every call.
      wrappedAdapter.registerDataSetObserver(new DataSetChangeObserver(this));
      super.setAdapter(adapter);
      return;
    }
    throw new RuntimeException("HomePageListView must set a HeaderFooterAdapter");
  }
}
