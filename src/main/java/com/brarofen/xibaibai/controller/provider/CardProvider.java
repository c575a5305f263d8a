package com.brarofen.xibaibai.controller.provider;

import com.brarofen.mvc.BaseModel;

import java.util.List;

/**
 * A source of the cards that the wash home shows.
 */
public interface CardProvider {

  List<? extends BaseModel> getCards();
}
