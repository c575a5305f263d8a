/*
 * Builds a video item from an existing subscribe item, deriving its video info from the feed item
 * when the item is a video.
 */
package com.brarofen.p4.subscribe.http.model;

import com.brarofen.p4.subscribe.core.SubscribeItemType;
import com.brarofen.p4.subscribe.util.SubscribeFeedUtils;

public class SubscribeVideoItem extends SubscribeItem {
  private static final long serialVersionUID = 625859434911486768L;

  protected SubscribeVideoItem(SubscribeItem item) {
    super(item);
    // Without a feed item, or for any other type, the item keeps whatever videoInfo super(item)
    // left.
    if (item.feedItem != null && item.type == SubscribeItemType.VIDEO) {
      videoInfo = SubscribeFeedUtils.toVideoInfo(item.feedItem);
    }
  }
}
