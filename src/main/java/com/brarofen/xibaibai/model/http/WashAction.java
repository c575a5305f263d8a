package com.brarofen.xibaibai.model.http;

import java.io.Serializable;

/**
 * What the wash service suggests doing with an app ("suggestion" of a WashResult): its name, and
 * its action, such as "REPLACE" or "UNINSTALL".
 */
public class WashAction implements Serializable {

  private String name;
  private String action;

  public String getName() {
    return name;
  }

  public String getAction() {
    return action;
  }
}
