/*
 * Drives a topic page's header effects from a list view's scroll position. getScrollState sorts
 * the first item's scrolled distance into a band measured against the cover view's height. For
 * that band, onScroll fades or moves the cover's meta parts, the extra view, the bar title and a
 * background view. When scrolling stops in a band past the cover band, onScrollStateChanged posts
 * a ListScrollAdjuster to snap the list; stopping in the cover band restores the starting look
 * through resetViews. metaScrolled records that a later band was reached, so returning to the
 * cover band resets only once.
 */
package com.brarofen.nirvana.topic;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.nirvana.topic.view.TopicCoverView;
import com.brarofen.p4.PhoenixApplication;

public final class TopicListViewScrollListener implements AbsListView.OnScrollListener {

  private int actionBarHeight;

  /**
   * When true, an idle stop past the cover band posts a ListScrollAdjuster; disableAutoScroll sets
   * it to false.
   */
  private boolean adjustOnStop = true;

  /**
   * Set when any band past the cover band is entered and cleared by resetViews, which the cover
   * band calls only while this is set.
   */
  private boolean metaScrolled = false;
  /**
   * Holds the last value given to setExtraVisible; every change that onScroll and resetViews make
   * to extraView is gated on it.
   */
  private boolean extraVisible = false;

  private int coverPadding = 0;
  private int bottomPadding = 0;

  final TopicCoverView coverView;

  private final View bgExtendView;
  private final TextView titleView;
  private final View extraView;

  private OnBottomListener listener;

  /**
   * The cover's child fields are assigned in its onFinishInflate, so coverView must be fully
   * inflated before this runs; resetViews at the end reads those fields and applies the starting
   * alphas.
   */
  public TopicListViewScrollListener(TopicCoverView coverView, View bgExtendView, TextView titleView,
      View extraView) {
    this.coverView = coverView;
    this.bgExtendView = bgExtendView;
    this.titleView = titleView;
    this.extraView = extraView;
    actionBarHeight =
        PhoenixApplication.getAppContext().getResources()
            .getDimensionPixelOffset(R.dimen.actionbar_height);
    coverPadding =
        PhoenixApplication.getAppContext().getResources()
            .getDimensionPixelOffset(R.dimen.topic_cover_portrait_large_padding);
    // bottomPadding reads the same dimension as coverPadding, so realHeight in onScroll equals the
    // meta height minus twice that padding.
    bottomPadding =
        PhoenixApplication.getAppContext().getResources()
            .getDimensionPixelOffset(R.dimen.topic_cover_portrait_large_padding);
    resetViews();
  }

  enum ScrollState {
    /**
     * cover view在实际的list view所覆盖的范围内移动
     */
    THROUGH_COVER_VIEW,
    THROUGH_ACTION_BAR, THROUGH_META_CONTAINER, THROUGH_EXTRA_AREA,
    THROUGH_ALL_VIEW;
  }

  /**
   * Limits are tested in order, so each branch applies only when every earlier test failed.
   * Example with cover 600, meta 200, padding 20, action bar 100 and extra 50: the limits are 320,
   * 420, 450 and 500. Then y=300 gives THROUGH_COVER_VIEW, 400 gives THROUGH_ACTION_BAR, 430 gives
   * THROUGH_EXTRA_AREA, 470 gives THROUGH_META_CONTAINER and 500 gives THROUGH_ALL_VIEW.
   */
  private ScrollState getScrollState(int y) {
    // 返回各个状态的临界判断
    int coverVisibleEnd = coverView.getHeight() - (coverView.metaContainer.getHeight() - coverPadding) - actionBarHeight;
    int actionbarVisibleEnd = coverView.getHeight() - actionBarHeight;
    int metaVisibleEnd = coverView.getHeight() - coverView.metaContainer.getHeight() + coverPadding;
    int extraVisibleEnd = coverView.getHeight() - actionBarHeight - coverView.extraContainer.getHeight();
    // 根据y所属区间判断状态
    if (y <= coverVisibleEnd) {
      return ScrollState.THROUGH_COVER_VIEW;
    } else if (y < metaVisibleEnd) {
      return ScrollState.THROUGH_ACTION_BAR;
    } else if (y < extraVisibleEnd) {
      return ScrollState.THROUGH_EXTRA_AREA;
    } else if (y < actionbarVisibleEnd) {
      return ScrollState.THROUGH_META_CONTAINER;
    } else {
      return ScrollState.THROUGH_ALL_VIEW;
    }
  }

  /**
   * Puts back the alphas of the starting look, shows extraView again if a later band had set it to
   * GONE, and clears metaScrolled.
   */
  private void resetViews() {
    ViewHelper.setAlpha(coverView.metaContainer, 0.9f);
    ViewHelper.setAlpha(coverView.bgExtendView, 0.9f);
    ViewHelper.setAlpha(titleView, 0f);
    ViewHelper.setAlpha(bgExtendView, 0f);
    ViewHelper.setAlpha(coverView.titleView, 1f);
    ViewHelper.setAlpha(coverView.subTitleView, 1f);
    ViewHelper.setAlpha(coverView.extraContainer, 1f);
    if (extraVisible) {
      extraView.setVisibility(View.VISIBLE);
    }
    metaScrolled = false;
  }

  public final void setOnBottomListener(OnBottomListener listener) {
    this.listener = listener;
  }

  public interface OnBottomListener {
    public void onBottomReached();
  }

  public final void setTitle(String text) {
    titleView.setText(text);
  }

  public final void setExtraVisible(boolean visible) {
    extraVisible = visible;
    extraView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void disableAutoScroll(boolean disable) {
    adjustOnStop = false;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

    // Fires on every scroll callback while the last adapter item is laid out and its bottom
    // matches the list's bottom, so the listener can be called many times for one arrival.
    if (firstVisibleItem + visibleItemCount == totalItemCount && listener != null) {
      if (view.getChildAt(visibleItemCount - 1).getBottom() == view.getBottom()) {
        listener.onBottomReached();
      }
    }

    // Once item 0 has scrolled out, the bar title and its background are fully shown; the band
    // math runs only while item 0 is the top child.
    if (firstVisibleItem != 0) {
      ViewHelper.setAlpha(bgExtendView, 1f);
      ViewHelper.setAlpha(titleView, 1f);
    } else {
      // y is how far the first child has moved above the list's top edge.
      int y = -view.getChildAt(0).getTop();
      ScrollState state = getScrollState(y);
      switch (state) {
        case THROUGH_COVER_VIEW:
          TopicLogger.log("list view scroll to state THROUGH_COVER_VIEW");
        // resetViews runs only on the first cover-band event after a later band, because it clears
        // metaScrolled.
        if (metaScrolled) {
            resetViews();
          }
          // 取已滑过的距离占 (cover view高度 - meta高度) 的比例
          float alpha = (float) y / (coverView.getHeight() - coverView.metaContainer.getHeight());

          if (extraVisible) {
            ViewHelper.setAlpha(extraView, 1 - alpha);
          }

          // 根据暗色面板同actionbar的临界值的差，计算当前移动的百分比，然后计算应当对应移动的位置
          int bgExtendOffset = (int) (alpha * actionBarHeight);
          final RelativeLayout.LayoutParams coverParam =
              (RelativeLayout.LayoutParams) coverView.bgExtendView.getLayoutParams();
          if (coverParam != null) {
            // The new offset goes to BgExtendOffsetUpdater through the cover's message queue
            // instead of being applied inside the scroll callback.
            coverView.post(new BgExtendOffsetUpdater(this, coverParam, bgExtendOffset));
          }
          break;
        case THROUGH_META_CONTAINER:
        case THROUGH_ACTION_BAR:
        case THROUGH_EXTRA_AREA:
          TopicLogger.log("list view scroll to state THROUGH_META_CONTAINER or THROUGH_ACTION_BAR");
          // Any of these bands sets extraView to GONE; resetViews shows it again.
          metaScrolled = true;
          if (extraVisible) {
            extraView.setVisibility(View.GONE);
          }
          ViewHelper.setAlpha(bgExtendView, 0f);

          // 大图在该区间内滑动的垂直距离是 metaContainer.getHeight() - coverPadding - bottomPadding，
          // 按此距离计算标题的透明度
          int startRealY =
              coverView.getHeight() - actionBarHeight - coverView.metaContainer.getHeight() + coverPadding;
          int realHeight = coverView.metaContainer.getHeight() - coverPadding - bottomPadding;
          // With the sample sizes, startRealY is 320 and realHeight is 160; y=400 maps to 45
          // degrees, so the bar title gets about 0.71 and the cover texts about 0.29.
          float titleAlpha = (float) Math.sin(Math.toRadians((float) (y - startRealY) / realHeight * 90f));
          ViewHelper.setAlpha(titleView, titleAlpha);
          ViewHelper.setAlpha(coverView.titleView, 1 - titleAlpha);
          ViewHelper.setAlpha(coverView.subTitleView, 1 - titleAlpha);
          ViewHelper.setAlpha(coverView.extraContainer, 1 - titleAlpha);
          break;
        case THROUGH_ALL_VIEW:
          TopicLogger.log("list view scroll to state THROUGH_ALL_VIEW");
        metaScrolled = true;
          ViewHelper.setAlpha(bgExtendView, 1f);
          ViewHelper.setAlpha(titleView, 1f);
          break;
        default:
          // do nothing
      }
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {

    // Stops are handled only while item 0 is the first visible item, since the bands are measured
    // on it.
    if (view.getFirstVisiblePosition() == 0) {
      switch (scrollState) {
        case SCROLL_STATE_IDLE:
          int topChildTop = view.getChildAt(0).getTop();
          int y = -topChildTop;
          final ScrollState stopState = getScrollState(y);
          if (stopState == ScrollState.THROUGH_META_CONTAINER
              || stopState == ScrollState.THROUGH_ACTION_BAR
              || stopState == ScrollState.THROUGH_EXTRA_AREA
              || stopState == ScrollState.THROUGH_ALL_VIEW) {
            if (adjustOnStop) {
              // finalPosition equals (cover height minus action bar height) minus y, the distance
              // left to the THROUGH_ALL_VIEW limit; with cover 600, bar 100 and y=430 it is 70.
              int finalPosition = topChildTop + (coverView.getHeight() - actionBarHeight);
              view.post(new ListScrollAdjuster(this, finalPosition, view));
            }
          } else {
            // Stopped within the cover area: restore the initial look.
            resetViews();
          }
          break;
        case SCROLL_STATE_TOUCH_SCROLL:
          break;
        case SCROLL_STATE_FLING:
          break;
      }
    }
  }
}
