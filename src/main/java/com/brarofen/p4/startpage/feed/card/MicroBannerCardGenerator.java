package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.TinyBannerInfo;

public class MicroBannerCardGenerator extends JsonCardGenerator<TinyBannerInfo> {

  public MicroBannerCardGenerator() {
    super(TinyBannerInfo.class);
  }
}
