package com.brarofen.p4.gift.util;

import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.gift.http.model.GiftModel;

/**
 * Questions about an app's gifts.
 */
public final class GiftUtils
{
  private GiftUtils()
  {
  }

  /**
   * Whether the store lists a gift with the app.
   */
  public static boolean hasGift(AppDetailInfo info)
  {
    return info.getAppGiftId() > 0;
  }

  /**
   * An app that comes with a gift is shown as one: its detail page, not its award page.
   */
  public static boolean isGiftApp(AppDetailInfo info)
  {
    return hasGift(info);
  }

  public static boolean isReceived(GiftModel gift)
  {
    return gift.isReceived();
  }
}
