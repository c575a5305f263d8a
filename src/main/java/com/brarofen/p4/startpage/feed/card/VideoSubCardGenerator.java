package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.video.NetVideoInfo;

public class VideoSubCardGenerator extends JsonCardGenerator<NetVideoInfo> {

  public VideoSubCardGenerator() {
    super(NetVideoInfo.class);
  }
}
