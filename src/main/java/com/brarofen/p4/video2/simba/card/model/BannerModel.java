package com.brarofen.p4.video2.simba.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.video2.simba.http.model.Banner;

import java.util.List;

/** The banners of one page entry, shown together in one scrolling card. */
public final class BannerModel implements BaseModel {
  private final List<Banner> banners;

  BannerModel(List<Banner> banners) {
    this.banners = banners;
  }

  public List<Banner> getBanners() {
    return banners;
  }
}
