package com.brarofen.p4.card.models;

/**
 * A card model whose item may come with a gift, shown beside its tag.
 */
public interface CardViewModelTagSource
{
  String getGiftTitle();
}
