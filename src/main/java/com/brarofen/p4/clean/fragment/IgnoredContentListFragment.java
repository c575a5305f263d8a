package com.brarofen.p4.clean.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.clean.DeepCleanItem;
import com.brarofen.p4.clean.adapter.GarbageAdapter;
import com.brarofen.p4.clean.adapter.GarbageAdapterListener;
import com.brarofen.p4.clean.card.model.CleanCard;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.model.CardDataList;
import com.brarofen.p4.view.ExpandableContentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The garbage that the user chose to ignore: each item can be taken back into the clean.
 */
public class IgnoredContentListFragment extends BaseCleanFragment {

  private GarbageAdapter adapter;
  private TextView emptyView;

  @Override
  protected int getLayoutResId() {
    return R.layout.clean_ignored_content_list;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    getSherlockActivity().getSupportActionBar().setTitle(
        DeepCleanItem.IGNORED_CONTENT.getTitleRes());
    emptyView = (TextView) contentView.findViewById(R.id.empty);
    emptyView.setText(DeepCleanItem.IGNORED_CONTENT.getNoContentDescRes());
    List<Garbage> ignored = new ArrayList<Garbage>(
        CleanController.getInstance().listGarbage(true, true, null));
    ignored.addAll(CleanController.getInstance().listGarbage(true, false, null));
    adapter = createAdapter(ignored, null, new GarbageAdapterListener() {
      @Override
      public void onDataRemoved(CardDataList data, boolean refreshIfEmpty) {
        updateEmptyView();
      }
    });
    ((ExpandableContentListView) contentView.findViewById(R.id.listview)).setAdapter(adapter);
    updateEmptyView();
  }

  private void updateEmptyView() {
    emptyView.setVisibility(adapter.getCardList().isEmpty() ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void onStartLoading() {
  }

  @Override
  protected List<Pair<CleanCard, List<CleanCardItem>>> getCardList() {
    return adapter.getCardList();
  }
}
