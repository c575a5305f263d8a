package com.brarofen.p4.app.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppLogModel;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.download.data.model.DownloadableModel;

/**
 * One app in a card list: the models its card, its button, its download and its log are bound
 * from.
 */
public interface AppCardModel extends BaseModel
{
  AppButtonModel getAppModel();

  CardViewModel getCardModel();

  DownloadableModel getDownloadableModel();

  AppLogModel getLogModel();

  SuggestionModel getSuggestionModel();
}
