package com.brarofen.p4.music.fragment;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The playlists to subscribe to came: the grid shows them; a failure shows the error tip, whose
 * retry loads again.
 */
final class SeekBarListener implements DiskCache.Callback<List<AlbumCardModel>> {
  private final SubscribePlaylistFragment fragment;

  SeekBarListener(SubscribePlaylistFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(List<AlbumCardModel> playlists) {
    if (fragment.listView == null) {
      return;
    }
    TipsHelper.hide(fragment.listView, TipsType.LOADING);
    fragment.filterData.setData(playlists);
  }

  @Override
  public void onFailure(ExecutionException error) {
    if (fragment.listView == null) {
      return;
    }
    TipsHelper.hide(fragment.listView, TipsType.LOADING);
    ErrorTipsHelper.showErrorTips(fragment.listView, new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        fragment.reload();
      }
    }, error);
  }
}
