/*
 * Serializable data for one banner, holding an id, name, alias, position, image URL and two
 * actions.
 */
package com.brarofen.p4.multimedia.http.model;

import com.brarofen.entities.startpage.BaseBannerModel;
import com.brarofen.entities.startpage.StartFeedActionInfo;

import java.io.Serializable;

public class BannerInfo implements BaseBannerModel, Serializable
{
  /**
   * A fixed serialVersionUID lets serialized instances stay readable as long as the fields remain
   * compatible.
   */
  private static final long serialVersionUID = -404400625887075986L;
  public long id;
  public String name;
  public String alias;
  public int pos;
  public String imageUrl;
  public StartFeedActionInfo defaultAction;
  public StartFeedActionInfo action;

  @Override
  public String getBannerImageUrl()
  {
    // getBannerImageUrl hands imageUrl to callers that only know BaseBannerModel.
    return imageUrl;
  }
}
