package com.brarofen.p4.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.brarofen.p4.view.PullToRefreshHeaderView;

/**
 * Pulls the refresh header down with the finger while the list is at its top; a release past the
 * header's height refreshes the list, a shorter one lets the header go.
 */
final class PullToRefreshTouchListener implements View.OnTouchListener {
  private final PullToRefreshAsyncloadFragment<?> fragment;

  PullToRefreshTouchListener(PullToRefreshAsyncloadFragment<?> fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    PullToRefreshHeaderView header = fragment.refreshHeaderView;
    if (header == null || fragment.refreshing) {
      return false;
    }
    int y = (int) event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        fragment.touchOffset = y;
        fragment.pullStarted = fragment.refreshEnabledFlag;
        break;
      case MotionEvent.ACTION_MOVE:
        if (!fragment.pullStarted) {
          if (!fragment.refreshEnabledFlag) {
            break;
          }
          fragment.pullStarted = true;
          fragment.touchOffset = y;
        }
        int pulled = Math.max(0, (y - fragment.touchOffset) / 2);
        header.setPullHeight(pulled);
        header.setState(pulled >= PullToRefreshAsyncloadFragment.refreshHeaderHeight
            ? PullToRefreshHeaderView.PullToRefreshState.RELEASE
            : PullToRefreshHeaderView.PullToRefreshState.PULL);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (fragment.pullStarted) {
          fragment.pullStarted = false;
          if (header.getState() == PullToRefreshHeaderView.PullToRefreshState.RELEASE) {
            fragment.startRefresh();
            if (fragment.refreshing) {
              fragment.resetLoader().load();
            }
          } else {
            header.reset();
          }
        }
        break;
      default:
        break;
    }
    return false;
  }
}
