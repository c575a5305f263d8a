/*
 * Minimal banner holding one image URL and a default action, both read-only and possibly null.
 */
package com.brarofen.entities.startpage;

import java.io.Serializable;

public class TinyBannerInfo implements Serializable {

  private StartFeedActionInfo defaultAction;
  private String imageUrl;

  public StartFeedActionInfo getDefaultAction() {
    return defaultAction;
  }

  public String getImageUrl() {
    return imageUrl;
  }

}
