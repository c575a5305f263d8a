package com.brarofen.p4.game.view.model;

import com.brarofen.entities.app.TagInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.game.http.model.GameCategoryListModel;

import java.io.Serializable;

/**
 * One game category with its profile.
 */
public class CategoryProfileModel implements BaseModel, Serializable
{
  private TagInfo category;
  private GameCategoryListModel.Profile profile;

  public TagInfo getCategory()
  {
    return category;
  }

  public GameCategoryListModel.Profile getProfile()
  {
    return profile;
  }
}
