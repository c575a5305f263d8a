package com.brarofen.p4.startpage.feed;

import com.brarofen.mvc.BaseModel;

/**
 * Turns the content of a start page card (its JSON text) into the card's content model.
 */
public interface CardModelGenerator {

  BaseModel createModel(String data);
}
