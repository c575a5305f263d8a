package com.brarofen.p4.app.card.controller;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.app.card.view.AppSpecialSubCategoryLabelCardView;
import com.brarofen.p4.app.model.AppSpecialSubCategoryInfo;
import com.ixvilin.R;

/**
 * Names the sub-category's tag and how many apps it holds above its app rows.
 */
public class LabelCardController
    implements BaseController<AppSpecialSubCategoryLabelCardView, AppSpecialSubCategoryInfo>
{
  @Override
  public void bind(AppSpecialSubCategoryLabelCardView view, AppSpecialSubCategoryInfo model)
  {
    view.labelView.setText(view.getContext().getString(R.string.sub_category_label,
        model.getTag().getName(), model.getAppCount()));
  }
}
