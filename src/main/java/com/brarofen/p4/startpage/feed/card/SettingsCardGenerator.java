package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.startpage.SettingsCardInfo;

public class SettingsCardGenerator extends JsonCardGenerator<SettingsCardInfo> {

  public SettingsCardGenerator() {
    super(SettingsCardInfo.class);
  }
}
