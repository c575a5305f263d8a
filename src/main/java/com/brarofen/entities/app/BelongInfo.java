/*
 * Holds an alias, a numeric level and a name, exposed only through getters with no setters.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class BelongInfo implements Serializable {

  private String alias;
  private int level;
  private String name;

  public String getAlias() {
    return alias;
  }

  public int getLevel() {
    return level;
  }

  public String getName() {
    return name;
  }

}
