package com.brarofen.p4.search.model;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.app.card.model.AppCardModel;

/**
 * An app offered by a search result, with what opening it in-app needs: its page (html5), its
 * intent, its coupon and the install or upgrade prompt.
 */
public interface SearchItem extends BaseModel {

  String getHtml5();

  String getSubTitle();

  IAppLiteInfo getAppLiteInfo();

  IntentInfo getIntentInfo();

  BaseSearchResultItem.CouponType getCouponType();

  BaseSearchResultItem.Prompt getPrompt();

  AppCardModel getAppCardModel();

  String getPackage();
}
