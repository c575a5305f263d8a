package com.brarofen.p4.video2.simba.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video2.card.controller.VideoCardController;
import com.brarofen.p4.video2.simba.card.model.PageItemCardModel;
import com.brarofen.p4.video2.simba.card.view.BannerCardView;

import java.util.ArrayList;
import java.util.List;

/** The cards of a video page: banner cards, section heads and video cards. */
public final class PageItemAdapter extends BaseAdapter {

  private List<PageItemCardModel> items = new ArrayList<PageItemCardModel>();

  public void setItems(List<PageItemCardModel> items) {
    this.items = new ArrayList<PageItemCardModel>(items);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public PageItemCardModel getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getViewTypeCount() {
    return PageItemCardModel.CardType.values().length;
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).getCardType().ordinal();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PageItemCardModel item = getItem(position);
    switch (item.getCardType()) {
      case BANNER:
        BannerCardView bannerView = convertView instanceof BannerCardView
            ? (BannerCardView) convertView : BannerCardView.inflate(parent);
        bannerView.bindBanners(item.getBannerModel().getBanners());
        return bannerView;
      case SECTION:
        TextView titleView = convertView instanceof TextView
            ? (TextView) convertView : new TextView(parent.getContext());
        titleView.setText(item.getSectionModel().getTitle());
        return titleView;
      default:
        ContentCardView cardView = convertView instanceof ContentCardView
            ? (ContentCardView) convertView : ContentCardView.inflateListItem(parent);
        new VideoCardController().bind(cardView, item.getVideoCard());
        return cardView.getView();
    }
  }
}
