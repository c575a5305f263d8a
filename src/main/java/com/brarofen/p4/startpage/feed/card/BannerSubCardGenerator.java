package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.app.BannerInfo;

public class BannerSubCardGenerator extends JsonCardGenerator<BannerInfo> {

  public BannerSubCardGenerator() {
    super(BannerInfo.class);
  }
}
