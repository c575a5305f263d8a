package com.brarofen.p4.search.model;

import java.io.Serializable;
import java.util.List;

public class SearchResultUniItemModelImpl extends ShareBitmapCapture implements VideoCardTask,
    Serializable {

  public SearchResultUniItemModelImpl(BaseSearchResultItem item) {
    super(item);
  }

  @Override
  public String getAction() {
    return item.action;
  }

  @Override
  public List<? extends SearchItem> getInAppSearchInfos() {
    return item.apps;
  }

  @Override
  public String getTitle() {
    // Casts without a check, so it fails unless the card model is a UniCardModel. A null title
    // throws NullPointerException.
    UniCardModel cardModel = (UniCardModel) getCardModel();
    return cardModel.getContent().getTitle().toString();
  }

  @Override
  public UniContentInfo.UniContentTemplate getUniContentTemplate() {
    UniCardModel cardModel = (UniCardModel) getCardModel();
    // Maps the card's template id to a template enum.
    return UniContentInfo.UniContentTemplate.getTemplate(cardModel.getTemplateId());
  }
}
