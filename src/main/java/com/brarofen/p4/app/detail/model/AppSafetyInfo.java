package com.brarofen.p4.app.detail.model;

import com.brarofen.mvc.BaseModel;

/**
 * What the safety panel shows: the scan's verdict (a SafeStatus name), the ads found (an AdsType
 * name) and how many testers played the app.
 */
public interface AppSafetyInfo extends BaseModel
{
  String getSafeStatus();

  String getAdsType();

  int getPlayCount();
}
