package com.brarofen.p4.search.model;

import java.io.Serializable;
import java.util.List;

public class SearchResultUniItemModelImpl extends SearchCardModel implements MultiSourceModel,
    Serializable {

  public SearchResultUniItemModelImpl(BaseSearchResultItem item) {
    super(item, item.content == null ? null : item.content.uniContentInfo);
  }

  @Override
  public String getAction() {
    return getItem().action;
  }

  @Override
  public List<? extends SearchItem> getInAppSearchInfos() {
    return getItem().apps;
  }

  @Override
  public String getTitle() {
    // Casts without a check, so it fails unless the card model is a UniContentInfo.
    UniContentInfo cardModel = (UniContentInfo) getCardModel();
    return cardModel == null ? null : cardModel.title;
  }

  @Override
  public UniContentInfo.UniContentTemplate getUniContentTemplate() {
    UniContentInfo cardModel = (UniContentInfo) getCardModel();
    // Maps the card's template id to a template enum; a card without content is SIMPLE.
    return cardModel == null ? UniContentInfo.UniContentTemplate.SIMPLE
        : UniContentInfo.UniContentTemplate.getTemplate(cardModel.template);
  }
}
