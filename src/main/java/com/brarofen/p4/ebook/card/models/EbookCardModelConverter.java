package com.brarofen.p4.ebook.card.models;

import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.model.ListModel;

/**
 * Turns fetched ebooks into cards of one kind.
 */
public final class EbookCardModelConverter implements ListModel<EbookBaseInfo, EbookCardModel> {

  private final CardViewModel.TagType tagType;
  private final CardViewModelEbookImpl.EbookType ebookType;
  private final CardViewModelEbookImpl.EbookRankType rankType;

  public EbookCardModelConverter(CardViewModel.TagType tagType,
      CardViewModelEbookImpl.EbookType ebookType, CardViewModelEbookImpl.EbookRankType rankType) {
    this.tagType = tagType;
    this.ebookType = ebookType;
    this.rankType = rankType;
  }

  @Override
  public EbookCardModel map(EbookBaseInfo item) {
    return new CardViewModelEbookImpl(item, tagType, ebookType, rankType);
  }

  @Override
  public String getKey() {
    return "ebook_" + tagType + "_" + ebookType + "_" + rankType;
  }
}
