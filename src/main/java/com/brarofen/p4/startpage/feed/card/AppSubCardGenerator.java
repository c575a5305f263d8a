package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.app.AppLiteInfo;

public class AppSubCardGenerator extends JsonCardGenerator<AppLiteInfo> {

  public AppSubCardGenerator() {
    super(AppLiteInfo.class);
  }
}
