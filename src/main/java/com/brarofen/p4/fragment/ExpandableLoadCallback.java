package com.brarofen.p4.fragment;

import android.util.Pair;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.ErrorTipsHelper;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Hands the pages of an expandable list fragment's loader to its adapter: the first page replaces
 * the groups, a later one is appended; the saved scroll state is applied once rows are there.
 */
final class ExpandableLoadCallback<M extends com.brarofen.mvc.BaseModel,
    T extends com.brarofen.mvc.BaseModel> implements DataLoader.BannerCallback<Pair<M, List<T>>> {
  private final NetworkExpandableListAsyncloadFragment<M, T> fragment;

  ExpandableLoadCallback(NetworkExpandableListAsyncloadFragment<M, T> fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<Pair<M, List<T>>> result) {
    if (fragment.getView() == null) {
      return;
    }
    NetworkExpandableListAsyncloadFragment.hideLoadingTips(fragment);
    if (offset == 0) {
      fragment.adapter.setData(result.items);
    } else {
      fragment.adapter.addData(result.items);
    }
    fragment.retainedCount = fragment.adapter.getGroupCount();
    if (result.hasMore()) {
      fragment.footerView.hideAll();
    } else if (fragment.retainedCount > 0) {
      fragment.footerView.showNoMore();
    } else {
      fragment.footerView.hideAll();
      NetworkExpandableListAsyncloadFragment.showEmptyTips(fragment);
    }
    if (fragment.listState != null) {
      fragment.listView.onRestoreInstanceState(fragment.listState);
      NetworkExpandableListAsyncloadFragment.clearListState(fragment, fragment.listState);
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
    if (fragment.getView() == null) {
      return;
    }
    NetworkExpandableListAsyncloadFragment.hideLoadingTips(fragment);
    fragment.footerView.hideAll();
    if (fragment.adapter.getGroupCount() == 0) {
      ErrorTipsHelper.showErrorTips(fragment.getView(), new RetryListener(fragment), exception);
    }
  }
}
