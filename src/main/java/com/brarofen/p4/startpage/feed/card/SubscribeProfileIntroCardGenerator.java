package com.brarofen.p4.startpage.feed.card;

import com.brarofen.p4.subscribe.http.model.SubscribeProfileModel;

public class SubscribeProfileIntroCardGenerator extends JsonCardGenerator<SubscribeProfileModel> {

  public SubscribeProfileIntroCardGenerator() {
    super(SubscribeProfileModel.class);
  }
}
