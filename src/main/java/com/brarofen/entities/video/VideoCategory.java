/*
 * Category label made of an alias and a name, held in NetVideoInfo.categories.
 */
package com.brarofen.entities.video;

import java.io.Serializable;

public class VideoCategory implements Serializable {

  String alias;
  String name;

  public String getAlias() {
    return alias;
  }

  public String getName() {
    return name;
  }

}
