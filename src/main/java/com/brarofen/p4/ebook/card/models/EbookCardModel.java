package com.brarofen.p4.ebook.card.models;

import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.card.models.CardViewModel;

/**
 * An ebook as a card: the book and how its card shows it.
 */
public interface EbookCardModel extends BaseModel {

  CardViewModel getCardViewModel();

  EbookBaseInfo getEbook();
}
