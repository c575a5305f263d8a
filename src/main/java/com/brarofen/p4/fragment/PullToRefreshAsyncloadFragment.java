/*
 * Adds an optional pull-to-refresh header to a network list fragment. Refresh stays off unless a
 * subclass overrides isRefreshEnabled to return true. When it is on, onInflated adds the header to
 * the adapter and installs scroll and touch listeners, startRefresh shows the loading state, and
 * each loaded page or failure resets the header.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.view.PullToRefreshHeaderView;

import java.util.concurrent.ExecutionException;

public abstract class PullToRefreshAsyncloadFragment<M extends BaseModel>
    extends
    NetworkListAsyncloadFragment<M> {
  private static final String logTag = PullToRefreshAsyncloadFragment.class
      .getSimpleName();
  /**
   * Read once when the class loads, from a dimension resource of the application context.
   */
  static final int refreshHeaderHeight = (int) PhoenixApplication.getAppContext().getResources()
      .getDimension(R.dimen.community_pull_to_refresh_refresh_height);
  int scrollOffset = 0;
  int touchOffset = 0;
  boolean pullStarted = false;
  boolean refreshEnabledFlag = false;
  PullToRefreshHeaderView refreshHeaderView;
  boolean refreshing = false;

  private void hideRefreshHeader() {
    // Does nothing while refresh is disabled or before the header exists; otherwise it resets the
    // header and clears the refreshing flag.
    if (isRefreshEnabled() && refreshHeaderView != null) {
      refreshHeaderView.reset();
      refreshing = false;
    }
  }

  /**
   * Ends a refresh that a list's own empty or error state finishes.
   */
  protected final void onRefreshComplete() {
    hideRefreshHeader();
  }

  @Override
  protected void loadPage(int code, int type, DataLoader.LoadResult<M> result) {
    super.loadPage(code, type, result);
    hideRefreshHeader();
  }

  @Override
  protected void onLoadFailed(int code, ExecutionException e) {
    super.onLoadFailed(code, e);
    hideRefreshHeader();
  }

  protected void startRefresh() {
    if (isRefreshEnabled() && refreshHeaderView != null) {
      // Without Wi-Fi or mobile data the header is reset instead, and refreshing keeps its value.
      if (NetworkUtil.isWifiConnected(getActivity())
          || NetworkUtil.isMobileNetworkConnected(getActivity())) {
        refreshing = true;
        refreshHeaderView.setState(PullToRefreshHeaderView.PullToRefreshState.LOADING);
      } else {
        refreshHeaderView.reset();
      }
    }
  }

  /**
   * 是否支持下拉刷新功能
   * 
   * @return 是否支持下拉刷新功能
   */
  protected boolean isRefreshEnabled() {
    return false;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    super.onInflated(contentView, savedInstanceState);
    // Without an activity, or with refresh disabled, refreshHeaderView stays null and every header
    // method here does nothing.
    if (getActivity() == null || !isRefreshEnabled()) {
      return;
    }
    // 初始化刷新头部信息
    refreshHeaderView = PullToRefreshHeaderView.create(getActivity());
    refreshHeaderView.reset();
    getViewAdapter().addHeaderView(refreshHeaderView);
    
    // 监听ListView的滚动和触摸事件
    if (refreshHeaderView != null && isRefreshEnabled()) {
      ListView listView = getContentListView();
      if (listView != null) {
        listView.setOnScrollListener(new PullToRefreshScrollListener(this, listView));
        listView.setOnTouchListener(new PullToRefreshTouchListener(this));
      }
    }
      
  }
}
