package com.brarofen.p4.video.button.state;

import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.video2.model.VideoMetaModel;

/** Whether the user follows a video's new episodes, with the address the following goes by. */
public final class SubscribeButtonState {

  public final String subscribeUrl;
  public final boolean subscribed;

  public SubscribeButtonState(String subscribeUrl, boolean subscribed) {
    this.subscribeUrl = subscribeUrl;
    this.subscribed = subscribed;
  }

  public static SubscribeButtonState from(VideoMetaModel metaModel) {
    return new SubscribeButtonState(metaModel.subscribeUrl,
        SubscribeManager.getInstance().isSubscribed(metaModel.subscribeUrl));
  }
}
