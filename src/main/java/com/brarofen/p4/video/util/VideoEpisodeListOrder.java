/*
 * Maps the two episode list sort directions to string codes: DESC carries "1" and ASC carries "0".
 */
package com.brarofen.p4.video.util;

public enum VideoEpisodeListOrder
{
  DESC("1"),
  ASC("0");

  private String orderNum;

  private VideoEpisodeListOrder(String orderNum)
  {
    this.orderNum = orderNum;
  }

  public final String getOrderNum()
  {
    return this.orderNum;
  }
}
