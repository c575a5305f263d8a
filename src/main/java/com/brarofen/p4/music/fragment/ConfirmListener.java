package com.brarofen.p4.music.fragment;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.FilterItem;
import com.brarofen.p4.music.view.SimpleGridLayout;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The playlist filters came: they show as a grid over the playlists. Without them the list has no
 * header, and the next load asks again.
 */
final class ConfirmListener implements DiskCache.Callback<List<FilterItem>> {
  private final SubscribePlaylistFragment fragment;

  ConfirmListener(SubscribePlaylistFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(List<FilterItem> filters) {
    if (fragment.listView == null || fragment.gridLayout != null) {
      return;
    }
    SubscribePlaylistFragment.FilterAdapter adapter = new SubscribePlaylistFragment.FilterAdapter();
    adapter.setData(filters);
    SimpleGridLayout gridLayout = new SimpleGridLayout(fragment.listView.getContext());
    gridLayout.setColumnCount(4);
    gridLayout.setAdapter(adapter);
    fragment.gridLayout = gridLayout;
    fragment.wrapperAdapter.setHeader(gridLayout);
  }

  @Override
  public void onFailure(ExecutionException error) {
  }
}
