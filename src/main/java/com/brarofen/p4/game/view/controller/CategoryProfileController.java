package com.brarofen.p4.game.view.controller;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.game.http.model.GameCategoryListModel;
import com.brarofen.p4.game.view.model.CategoryProfileModel;
import com.brarofen.p4.section.view.SectionNormalTitleView;
import com.brarofen.p4.section.view.SectionNormalView;

/**
 * A game category as a ranking section: the category's name over the names of its tags.
 */
public class CategoryProfileController implements BaseController<SectionNormalView, CategoryProfileModel>
{
  @Override
  public void bind(SectionNormalView view, CategoryProfileModel model)
  {
    ((SectionNormalTitleView) view.getHeaderView()).getTitle().setText(
        model.getCategory() == null ? "" : model.getCategory().getName());
    ViewGroup container = view.getContentContainer();
    container.removeAllViews();
    if (model.getProfile() != null && model.getProfile().getTags() != null)
    {
      for (GameCategoryListModel.CategoryTag tag : model.getProfile().getTags())
      {
        TextView tagView = new TextView(container.getContext());
        tagView.setText(tag.getTagName());
        container.addView(tagView);
      }
    }
  }
}
