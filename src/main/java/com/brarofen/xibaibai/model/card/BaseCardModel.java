/*
 * Common base for card models: each card carries a CardType and a creation time. The type setter
 * is protected so that subclasses fix the type, as their constructors do.
 */
package com.brarofen.xibaibai.model.card;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

public abstract class BaseCardModel implements BaseModel, Serializable {
  public enum CardType {
    APP_WASH, TRAFFIC, TRAFFIC_ENABLED, USELESS_APP
  }

  private CardType cardType;
  private long createTime;

  public CardType getCardType() {
    return cardType;
  }

  public long getCreateTime() {
    return createTime;
  }

  protected void setCardType(CardType cardType) {
    this.cardType = cardType;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

}
