package com.brarofen.p4.video2.fragment.dynamic;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.multimedia.http.model.TabInfo;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Hands the video vertical's tabs to its tab host once they come; without them the host keeps no
 * tabs.
 */
final class VideoTabPrepareCallback implements DiskCache.Callback<List<TabInfo>> {
  private final VideoDynamicTabHostFragment fragment;

  VideoTabPrepareCallback(VideoDynamicTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(List<TabInfo> tabs) {
    fragment.onTabsPrepared(tabs);
  }

  @Override
  public void onFailure(ExecutionException error) {
    fragment.onTabsPrepared(null);
  }
}
