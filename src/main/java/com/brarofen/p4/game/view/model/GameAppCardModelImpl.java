package com.brarofen.p4.game.view.model;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;

/**
 * The card model of a game in a section: a game is shown as an app.
 */
public class GameAppCardModelImpl extends AppCardModelImpl {

  public GameAppCardModelImpl(IAppLiteInfo appLiteInfo, CardViewModelAppImpl.AppType appType,
      CardViewModel.TagType tagType) {
    super(appLiteInfo, appType, tagType);
  }
}
