package com.brarofen.xibaibai.model.card;

/**
 * A card of type TRAFFIC_ENABLED: traffic statistics have just been turned on, no report yet.
 */
public class TrafficEnabledCardModel extends BaseCardModel {

  public TrafficEnabledCardModel() {
    setCardType(CardType.TRAFFIC_ENABLED);
  }
}
