package com.brarofen.p4.game.view.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.app.detail.model.AppDetailModel;

/**
 * What the header of a game's detail page shows.
 */
public class GameDetailHeaderModel implements BaseModel
{
  public AppDetailModel appDetailModel;
}
