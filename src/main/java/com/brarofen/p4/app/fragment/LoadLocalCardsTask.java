package com.brarofen.p4.app.fragment;

import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.startpage.utils.StartFeedConst;
import com.brarofen.p4.startpage.view.notifycard.view.BaseLocalCardView;
import com.brarofen.p4.startpage.view.notifycard.view.FreeTrafficLocalCardView;
import com.brarofen.p4.startpage.view.notifycard.view.SelfUpgradeLocalCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Makes the app feed's local card views (free traffic, self update) that the user has not closed,
 * then puts the feed items that waited for them back in the list, with their feed keys.
 */
final class LoadLocalCardsTask extends AsyncTask<Object, Void, Set<String>> {

  private final AppFeedListFragment fragment;
  private final View container;

  LoadLocalCardsTask(AppFeedListFragment fragment, View container) {
    this.fragment = fragment;
    this.container = container;
  }

  @Override
  protected Set<String> doInBackground(Object... params) {
    return LocalFeedManager.getInstance().getClosedFeeds();
  }

  @Override
  protected void onPostExecute(Set<String> closedFeeds) {
    if (!fragment.isAdded()) {
      return;
    }
    ViewGroup parent = (ViewGroup) container;
    if (!closedFeeds.contains(StartFeedConst.FeedItemType.FREE_FLOW.getTypeName())) {
      fragment.cardViews.put(StartFeedConst.FeedItemType.FREE_FLOW, FreeTrafficLocalCardView.inflate(parent));
    }
    if (!closedFeeds.contains(StartFeedConst.FeedItemType.SELF_UPDATE.getTypeName())) {
      fragment.cardViews.put(StartFeedConst.FeedItemType.SELF_UPDATE, SelfUpgradeLocalCardView.inflate(parent));
    }
    if (fragment.adapter == null) {
      return;
    }
    // the items that waited go back in at their places in the server's list, lowest index first
    List<HomeCardModel> rows = new ArrayList<HomeCardModel>(fragment.adapter.getCards());
    SparseArray<HomeCardModel> waiting = new SparseArray<HomeCardModel>();
    for (int i = 0; i < fragment.pendingItems.size(); i++) {
      HomeCardModel item = fragment.pendingItems.valueAt(i);
      BaseLocalCardView view = fragment.cardViews.get(item.getFeedItemType());
      if (view == null) {
        waiting.put(fragment.pendingItems.keyAt(i), item);
        continue;
      }
      view.setFeedKey(item.getFeedKey());
      rows.add(Math.min(fragment.pendingItems.keyAt(i), rows.size()), item);
    }
    fragment.pendingItems = waiting;
    fragment.adapter.setCardViews(fragment.cardViews);
    fragment.adapter.setData(rows);
  }
}
