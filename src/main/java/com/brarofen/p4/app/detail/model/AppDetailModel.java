package com.brarofen.p4.app.detail.model;

import com.brarofen.mvc.BaseModel;

/**
 * What the header of an app detail page shows.
 */
public class AppDetailModel implements BaseModel
{
  public String title;
  public String iconUrl;
  public String versionName;
  public String sizeText;
  public String downloadCountText;
  public String tagline;
}
