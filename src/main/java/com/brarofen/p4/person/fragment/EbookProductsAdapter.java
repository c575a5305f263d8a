package com.brarofen.p4.person.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.controller.CardController;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.ebook.card.models.EbookCardModel;

/**
 * A person's ebooks, one list card each.
 */
final class EbookProductsAdapter extends CardAdapter<EbookCardModel>
{
  private final PersonEbookProductsFragment fragment;

  EbookProductsAdapter(PersonEbookProductsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  protected BaseView newView(int position, EbookCardModel data, ViewGroup parent)
  {
    return ContentCardView.inflateListItem(parent);
  }

  @Override
  protected BaseController newController(int position, EbookCardModel data)
  {
    return new BaseController<AppCardView, EbookCardModel>()
    {
      private final CardController cardController = new CardController();

      @Override
      public void bind(AppCardView view, EbookCardModel model)
      {
        cardController.bindCard(view, model.getCardViewModel());
      }
    };
  }
}
