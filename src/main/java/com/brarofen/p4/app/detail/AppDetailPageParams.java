/*
 * Serializable set of options for opening an app detail page; only packageName is fixed when it is
 * built, and callers set the other public fields directly.
 */
package com.brarofen.p4.app.detail;

import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.gift.http.model.GiftModel;

import java.io.Serializable;

public class AppDetailPageParams implements Serializable {
  public final String packageName;
  public AppDetailInfo appDetailInfo;
  public String detailParam;
  public GiftModel giftModel;
  public String appType;
  public boolean autoDownload;
  public boolean showOperationBarInGameRec;
  public boolean isFreeTraffic;
  public boolean scrollToRecommend;
  public boolean autoUpgrade;
  public boolean skipAward;

  public AppDetailPageParams(String packageName) {
    this.packageName = packageName;
    this.skipAward = false;
  }
}
