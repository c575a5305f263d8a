package com.brarofen.p4.app.view;

import android.view.View;

/**
 * A press on a category card's header tells the card's listener which category it was.
 */
final class HeaderClickListener implements View.OnClickListener
{
  private final AppCategoryCardView card;
  private final String categoryName;

  HeaderClickListener(AppCategoryCardView card, String categoryName)
  {
    this.card = card;
    this.categoryName = categoryName;
  }

  @Override
  public void onClick(View view)
  {
    if (card.listener != null)
    {
      card.listener.onCategoryClick(categoryName);
    }
  }
}
