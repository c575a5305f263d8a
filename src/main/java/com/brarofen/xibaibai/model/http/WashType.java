package com.brarofen.xibaibai.model.http;

import java.io.Serializable;

/**
 * What the wash service found wrong with an app ("function" of a WashResult): its type, such as
 * "AD", "PIRATE" or "OFFLINE".
 */
public class WashType implements Serializable {

  private String type;

  public String getType() {
    return type;
  }
}
