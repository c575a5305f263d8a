package com.brarofen.p4.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.actionbarsherlock.app.ActionBar;
import com.nineoldandroids.view.ViewHelper;
import com.brarofen.p4.view.HomePageCoverView;
import com.brarofen.p4.view.HomePageListView;

/**
 * The home page's header: the cover scrolls up with the list, and tells its panel how much of it
 * still shows (1 all, 0 none); once the cover is gone the action bar takes its place, while it
 * shows, and the page is attached, the action bar is hidden.
 */
final class SummaryLoadTask implements AbsListView.OnScrollListener {

  private final HomePageCoverView coverView;
  private final View actionBarStub;
  private final HomePageListView listView;
  private ActionBar actionBar;
  private boolean attached = true;
  private float shown = 1.0F;

  SummaryLoadTask(HomePageCoverView coverView, View actionBarStub, HomePageListView listView) {
    this.coverView = coverView;
    this.actionBarStub = actionBarStub;
    this.listView = listView;
  }

  void setActionBar(ActionBar actionBar) {
    this.actionBar = actionBar;
  }

  void init() {
    shown = 1.0F;
    refresh();
  }

  void resume() {
    attached = true;
    refresh();
  }

  /**
   * A detached page gives the action bar back to the screen that follows.
   */
  void setAttached(boolean attached) {
    this.attached = attached;
    refresh();
  }

  /**
   * Shows the cover and the action bar as the last scroll left them.
   */
  void refresh() {
    boolean coverGone = shown <= 0.0F;
    if (actionBarStub != null) {
      actionBarStub.setVisibility(coverGone ? View.VISIBLE : View.GONE);
    }
    if (actionBar != null) {
      if (coverGone || !attached) {
        actionBar.show();
      } else {
        actionBar.hide();
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    int coverHeight = coverView.getFixedHeight();
    if (coverHeight <= 0 || listView.getChildCount() == 0) {
      return;
    }
    // Rows 0 and 1 are the switcher and the spacer over the cover; past them the cover is gone.
    int scrolled;
    if (firstVisibleItem == 0) {
      scrolled = -listView.getChildAt(0).getTop();
    } else if (firstVisibleItem == 1) {
      scrolled = listView.getResources().getDimensionPixelOffset(
          com.ixvilin.R.dimen.home_switcher_view_height) - listView.getChildAt(0).getTop();
    } else {
      scrolled = coverHeight;
    }
    scrolled = Math.max(0, Math.min(coverHeight, scrolled));
    ViewHelper.setTranslationY(coverView, -scrolled);
    float nowShown = 1.0F - scrolled * 1.0F / coverHeight;
    boolean changed = (nowShown <= 0.0F) != (shown <= 0.0F);
    shown = nowShown;
    coverView.setScrollOffset(shown);
    if (changed) {
      refresh();
    }
  }
}
