/*
 * Pull-to-refresh container whose refreshable view is a HomePageListView inflated from a layout,
 * with a horizontal orientation. Both readiness checks return false, so neither end ever reports
 * that it is ready to pull. Pull events still reach the listener passed to setStateListener.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvilin.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class HomePageListContainer extends PullToRefreshBase
{
  public HomePageListContainer(Context context)
  {
    super(context);
  }

  public HomePageListContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public HomePageListContainer(Context context, Mode mode)
  {
    super(context, mode);
  }

  public HomePageListContainer(Context context, Mode mode,
      AnimationStyle animStyle)
  {
    super(context, mode, animStyle);
  }

  /**
   * Hears the pull's states (pulling, refreshing, reset).
   */
  public final void setStateListener(OnPullEventListener listener)
  {
    setOnPullEventListener(listener);
  }

  public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection()
  {
    return PullToRefreshBase.Orientation.HORIZONTAL;
  }

  protected final View createRefreshableView(Context context, AttributeSet attrs)
  {
    // Inflated with attachToRoot false. The cast throws if the layout's root is not a
    // HomePageListView.
    return (HomePageListView) LayoutInflater.from(context).inflate(R.layout.p4_homepage_list_view, this, false);
  }

  protected final boolean isReadyForPullEnd()
  {
    return false;
  }

  protected final boolean isReadyForPullStart()
  {
    return false;
  }

  protected void onDetachedFromWindow()
  {
    // A refresh still running ends before the base detach.
    onRefreshComplete();
    super.onDetachedFromWindow();
  }
}
