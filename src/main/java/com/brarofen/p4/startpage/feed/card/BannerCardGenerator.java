package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.app.BannerInfo;

public class BannerCardGenerator extends JsonCardGenerator<BannerInfo> {

  public BannerCardGenerator() {
    super(BannerInfo.class);
  }
}
