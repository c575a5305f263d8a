/*
 * Carries a banner entry's linked app, alias, image, title, numeric type and URL, satisfying
 * IBannerInfo with plain field getters.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class BannerInfo implements IBannerInfo, Serializable {

  private AppLiteInfo app;
  private String alias;
  private String banner;
  private String title;
  private int type;
  private String url;

  public AppLiteInfo getApp() {
    return app;
  }
  public String getAppSpecialAlias() {
    return alias;
  }
  public String getBanner() {
    return banner;
  }
  /**
   * Returns the same banner field as getBanner, supplying the image-URL accessor required through
   * IBannerInfo.
   */
  @Override
  public String getBannerImageUrl() {
    return banner;
  }
  public String getTitle() {
    return title;
  }
  public int getType() {
    return type;
  }
  public String getUrl() {
    return url;
  }
  
}
