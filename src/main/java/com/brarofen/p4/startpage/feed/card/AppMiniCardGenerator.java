package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.app.AppLiteInfo;

public class AppMiniCardGenerator extends JsonCardGenerator<AppLiteInfo> {

  public AppMiniCardGenerator() {
    super(AppLiteInfo.class);
  }
}
