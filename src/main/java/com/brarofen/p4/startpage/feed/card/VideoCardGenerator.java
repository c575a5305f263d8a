package com.brarofen.p4.startpage.feed.card;

import com.brarofen.entities.video.NetVideoInfo;

public class VideoCardGenerator extends JsonCardGenerator<NetVideoInfo> {

  public VideoCardGenerator() {
    super(NetVideoInfo.class);
  }
}
