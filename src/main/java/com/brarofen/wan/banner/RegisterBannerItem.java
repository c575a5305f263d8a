package com.brarofen.wan.banner;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.entities.startpage.BaseBannerModel;

/**
 * One page of the register dialog's banner: a title, a line of detail and a picture of the app's
 * own drawables.
 */
public class RegisterBannerItem implements BaseBannerModel {

  private final String title;
  private final String description;
  private final int iconId;

  public RegisterBannerItem(String title, String description, int iconId) {
    this.title = title;
    this.description = description;
    this.iconId = iconId;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  /**
   * The picture as an android.resource URI of the app's package.
   */
  public String getImageUrl() {
    return "android.resource://" + GlobalConfig.getAppContext().getPackageName() + "/" + iconId;
  }

  @Override
  public String getBannerImageUrl() {
    return getImageUrl();
  }
}
