package com.brarofen.p4.gift.view.model;

/**
 * How a gift card tells gifts apart: the provide type the gift API sends.
 */
public class GiftCardViewModelImpl
{
  /**
   * A gift handed out as a key, counted as received and left.
   */
  public enum GiftType
  {
    CDKEY("CDKEY");

    private final String giftType;

    GiftType(String giftType)
    {
      this.giftType = giftType;
    }

    public String getGiftType()
    {
      return giftType;
    }
  }
}
