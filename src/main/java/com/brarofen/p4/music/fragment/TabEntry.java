package com.brarofen.p4.music.fragment;

import android.view.View;
import android.widget.TextView;

import com.brarofen.mvc.Action;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.view.adapter.SingerRegionAdapter;
import com.brarofen.p4.music.view.card.model.SingerCardModel;
import com.brarofen.p4.view.FlowLayout;

import java.util.concurrent.ExecutionException;

/**
 * The hot singers came: they show as tags in a flow above the regions, under the "Hot singers"
 * header; a tap opens the singer. Without them the list shows the regions alone.
 */
final class TabEntry implements DataLoader.BannerCallback<SingerCardModel> {
  private final SingerRegionsFragment fragment;

  TabEntry(SingerRegionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<SingerCardModel> result) {
    if (!fragment.isAdded() || fragment.categoryAdapter == null) {
      return;
    }
    if (fragment.flowLayout == null) {
      fragment.flowLayout = new FlowLayout(fragment.getActivity());
      fragment.categoryAdapter.addHeaderView(fragment.flowLayout);
    }
    fragment.flowLayout.removeAllViews();
    for (SingerCardModel model : result.items) {
      TextView singerView = SingerRegionAdapter.newTagView(fragment.getActivity(),
          model.getCardViewModel().getTitle());
      final Action action = model.getCardViewModel().getCardAction(singerView);
      singerView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          action.execute();
        }
      });
      fragment.flowLayout.addView(singerView);
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception) {
  }
}
