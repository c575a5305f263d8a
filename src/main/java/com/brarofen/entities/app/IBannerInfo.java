/*
 * Extends BaseBannerModel with accessors for a banner's linked app, special alias, title, numeric
 * type and target URL.
 */
package com.brarofen.entities.app;

import com.brarofen.entities.startpage.BaseBannerModel;

public interface IBannerInfo extends BaseBannerModel {
  
  public AppLiteInfo getApp();
  public String getAppSpecialAlias();
  public String getTitle();
  public int getType();
  public String getUrl();
  
}
