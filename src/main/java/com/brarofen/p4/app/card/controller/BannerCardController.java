package com.brarofen.p4.app.card.controller;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.app.card.model.AppSpecialBannerAppModel;
import com.brarofen.p4.app.card.view.AppSpecialSubCategoryBannerCardView;
import com.ixvilin.R;

/**
 * Shows a banner and the name of the app it puts forward.
 */
public class BannerCardController
    implements BaseController<AppSpecialSubCategoryBannerCardView, AppSpecialBannerAppModel>
{
  @Override
  public void bind(AppSpecialSubCategoryBannerCardView view, AppSpecialBannerAppModel model)
  {
    view.bannerImage.loadImage(model.getBanner(), R.color.bg_list_content);
    view.titleView.setText(model.getApp() == null ? "" : model.getApp().getTitle());
  }
}
