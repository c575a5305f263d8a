package com.brarofen.p4.app.card.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

/**
 * An app a sub-category puts forward with a banner: the banner image and the app.
 */
public class AppSpecialBannerAppModel implements BaseModel, Serializable
{
  private String banner;
  private AppLiteInfo app;

  public String getBanner()
  {
    return banner;
  }

  public AppLiteInfo getApp()
  {
    return app;
  }
}
