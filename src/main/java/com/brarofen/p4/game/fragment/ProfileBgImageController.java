package com.brarofen.p4.game.fragment;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.game.view.GameCategoryGridItemView;
import com.brarofen.p4.game.view.model.CategoryProfileModel;

/**
 * A game category shown over its background picture: its name, and its tags in a grid.
 */
final class ProfileBgImageController
    implements BaseController<GameCategoryGridItemView, CategoryProfileModel>
{

  ProfileBgImageController(GameCategoryFragment.ProfileAdapter adapter)
  {
  }

  @Override
  public void bind(GameCategoryGridItemView view, CategoryProfileModel model)
  {
    view.getBackgroundImage().loadImage(model.getProfile().getBgImageUrl(), R.color.list_header_label_text_color);
    view.getTitle().setText(model.getCategory() == null ? "" : model.getCategory().getName());
    GameCategoryFragment.CategoryTagAdapter tags = new GameCategoryFragment.CategoryTagAdapter();
    tags.setData(model.getProfile().getTags());
    view.getTagGrid().setAdapter(tags);
  }
}
