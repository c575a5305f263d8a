package com.brarofen.p4.subscribe.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.home.HomeCardAdapter;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.utils.StartFeedConst;
import com.brarofen.p4.startpage.view.notifycard.view.BaseLocalCardView;

import java.util.List;
import java.util.Map;

/**
 * The adapter of a feed list, which also gives the cards it shows.
 */
public class FeedCardStore extends HomeCardAdapter {

  private Map<StartFeedConst.FeedItemType, BaseLocalCardView> cardViews;

  /**
   * The local cards (free traffic, updates…): a row of a type that has one shows that view in
   * place of a plain card.
   */
  public void setCardViews(Map<StartFeedConst.FeedItemType, BaseLocalCardView> cardViews) {
    this.cardViews = cardViews;
    notifyDataSetChanged();
  }

  private BaseLocalCardView getCardView(int position) {
    return cardViews == null ? null : cardViews.get(getItem(position).getFeedItemType());
  }

  @Override
  public int getItemViewType(int position) {
    // a local card view is one of a kind: the list must not hand it to another row
    return getCardView(position) != null ? IGNORE_ITEM_VIEW_TYPE : super.getItemViewType(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BaseLocalCardView cardView = getCardView(position);
    return cardView != null ? cardView : super.getView(position, convertView, parent);
  }

  public List<HomeCardModel> getCards() {
    return getData();
  }
}
