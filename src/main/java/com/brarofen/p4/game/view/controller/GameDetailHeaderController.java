package com.brarofen.p4.game.view.controller;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.app.detail.controller.AppDetailController;
import com.brarofen.p4.game.view.GameDetailHeaderView;
import com.brarofen.p4.game.view.model.GameDetailHeaderModel;

/**
 * Fills the header of a game's detail page as an app's.
 */
public class GameDetailHeaderController implements BaseController<GameDetailHeaderView, GameDetailHeaderModel>
{
  @Override
  public void bind(GameDetailHeaderView view, GameDetailHeaderModel model)
  {
    new AppDetailController().bind(view, model.appDetailModel);
  }
}
