package com.brarofen.p4.subscribe.card.controller;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.startpage.feed.CardModelGenerator;
import com.brarofen.p4.subscribe.card.content.SubscribeCard;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;
import com.google.gson.Gson;

/**
 * Makes the content model of a recommendation card of the start page: the card's flat subscribe
 * model as a {@link SubscribeCard}.
 */
public class OnBoardListener implements CardModelGenerator {

  @Override
  public BaseModel createModel(String data) {
    SubscribeFlatModel model = new Gson().fromJson(data, SubscribeFlatModel.class);
    return model == null ? null : new SubscribeCard(model);
  }
}
