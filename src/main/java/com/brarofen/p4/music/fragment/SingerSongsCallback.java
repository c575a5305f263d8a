package com.brarofen.p4.music.fragment;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/** Lists the singer's songs once they came, or shows a floating failure tip. */
final class SingerSongsCallback implements DataLoader.BannerCallback<ChoiceSongModel> {
  private final SingerSongListFragment fragment;

  SingerSongsCallback(SingerSongListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<ChoiceSongModel> result) {
    if (fragment.listView == null || !fragment.isAdded()) {
      return;
    }
    TipsHelper.hideTips(fragment.listView, TipsType.LOADING_TOP);
    ((CardAdapter) fragment.adapter).setData(result.items);
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
    if (fragment.listView == null || !fragment.isAdded()) {
      return;
    }
    TipsHelper.hideTips(fragment.listView, TipsType.LOADING_TOP);
    TipsHelper.showTips(fragment.listView, TipsType.FETCH_FAILED_FLOATING);
  }
}
