/*
 * Serializable model that holds an album's name and type and exposes both through read-only
 * getters.
 */
package com.brarofen.p4.card.models;

import java.io.Serializable;

public class Album implements Serializable {

  String name;

  String type;

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

}
