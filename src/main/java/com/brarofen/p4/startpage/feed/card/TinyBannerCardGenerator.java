package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.TinyBannerInfo;

public class TinyBannerCardGenerator extends JsonCardGenerator<TinyBannerInfo> {

  public TinyBannerCardGenerator() {
    super(TinyBannerInfo.class);
  }
}
