/*
 * An item copy that fills appLiteInfo from the feed JSON for app and game items.
 */
package com.brarofen.p4.subscribe.http.model;

import com.brarofen.p4.subscribe.core.SubscribeItemType;
import com.brarofen.p4.subscribe.util.SubscribeFeedUtils;

public class SubscribeAppItem extends SubscribeItem
{
  private static final long serialVersionUID = 274927198500500474L;

  public SubscribeAppItem(SubscribeItem item)
  {
    super(item);
    // For other types, or when feedItem is missing, appLiteInfo stays null because the copy
    // constructor does not copy it.
    if (((item.type == SubscribeItemType.APP) || (item.type == SubscribeItemType.GAME)) && (item.feedItem != null))
      this.appLiteInfo = SubscribeFeedUtils.toAppLiteInfo(item.feedItem);
  }
}
