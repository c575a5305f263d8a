package com.brarofen.xibaibai.model.card;

import com.brarofen.xibaibai.model.http.WashResult;

/**
 * A card of type APP_WASH: what the wash service found for one installed app.
 */
public class AppWashCardModel extends BaseCardModel {

  private WashResult washResult;

  public AppWashCardModel() {
    setCardType(CardType.APP_WASH);
  }

  public WashResult getWashResult() {
    return washResult;
  }

  public void setWashResult(WashResult washResult) {
    this.washResult = washResult;
  }
}
