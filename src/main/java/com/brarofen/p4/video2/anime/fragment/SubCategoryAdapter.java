package com.brarofen.p4.video2.anime.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.video2.anime.activity.AnimeCategoryActivity;
import com.brarofen.p4.video2.anime.card.model.VideoCategoriesModel;
import com.brarofen.p4.video2.anime.card.view.AnimeCategoryCardView;

/**
 * The anime subcategories of the categories tab, one cell each (cover, name, count); a press
 * opens the rankings of that subcategory.
 */
final class SubCategoryAdapter extends ItemAdapter<VideoCategoriesModel.SubCategory> {
  private final AnimeCategoriesFragment fragment;

  SubCategoryAdapter(AnimeCategoriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return AnimeCategoryCardView.inflate(parent);
  }

  @Override
  protected BaseController createController(int position, BaseModel model) {
    return new SubCategoryController();
  }

  private static final class SubCategoryController
      implements BaseController<AnimeCategoryCardView, VideoCategoriesModel.SubCategory> {

    @Override
    public void bind(AnimeCategoryCardView view, final VideoCategoriesModel.SubCategory model) {
      view.getName().setText(model.name);
      view.getNum().setText(String.valueOf(model.count));
      view.getCover().loadImage(model.cover, R.color.bg_list_content);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          AnimeCategoryActivity.start(clicked.getContext(), model.name);
        }
      });
    }
  }
}
