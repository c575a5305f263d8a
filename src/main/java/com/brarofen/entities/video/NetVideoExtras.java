/*
 * Wrapper that carries optional anime details for a NetVideoInfo through its extras field.
 */
package com.brarofen.entities.video;

import java.io.Serializable;

public class NetVideoExtras implements Serializable {

  private static final long serialVersionUID = 2709938420876862770L;

  public AnimeExtras anime;

}
