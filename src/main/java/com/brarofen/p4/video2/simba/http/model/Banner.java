/*
 * Serializable banner whose image URL comes from its private cover ImageSet.
 */
package com.brarofen.p4.video2.simba.http.model;

import com.brarofen.entities.startpage.BaseBannerModel;

import java.io.Serializable;

public class Banner implements BaseBannerModel, Serializable {

  private static final long serialVersionUID = -4476058042144709189L;

  public long id;
  public String title;
  public String name;
  public Action action;
  private ImageSet cover;

  @Override
  public String getBannerImageUrl() {
    // Returns null when the cover is missing or when the cover has no Android image.
    return cover == null ? null : cover.getImageUrl();
  }
}
