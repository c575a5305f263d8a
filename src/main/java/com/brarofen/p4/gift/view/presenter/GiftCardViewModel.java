package com.brarofen.p4.gift.view.presenter;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.gift.view.model.GiftCardModel;

/**
 * Fills a card with a gift: what it holds, and how many are left or that it is taken.
 */
public class GiftCardViewModel
{
  private final GiftModel.GiftViewType viewType;

  public GiftCardViewModel(GiftModel.GiftViewType viewType)
  {
    this.viewType = viewType;
  }

  public void bind(ContentCardView view, GiftCardModel model)
  {
    GiftModel gift = model.gift;
    if (view.titleView != null)
    {
      view.titleView.setText(gift.getDescription());
    }
    if (view.subTitleView != null)
    {
      view.subTitleView.setText(gift.isReceived()
          ? view.getContext().getString(R.string.gift_received)
          : view.getContext().getString(R.string.gift_remnant_count, gift.getRemnantCount()));
    }
    if (view.iconView != null)
    {
      view.iconView.setVisibility(View.GONE);
    }
  }
}
