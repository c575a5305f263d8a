package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.app.AppLiteInfo;

public class AppCardGenerator extends JsonCardGenerator<AppLiteInfo> {

  public AppCardGenerator() {
    super(AppLiteInfo.class);
  }
}
