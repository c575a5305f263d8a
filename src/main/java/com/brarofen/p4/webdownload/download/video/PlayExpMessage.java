/*
 * Serializable wrapper around a single public message string.
 */
package com.brarofen.p4.webdownload.download.video;

import java.io.Serializable;

public class PlayExpMessage implements Serializable {
  private static final long serialVersionUID = -3184761168484454498L;
  public String msg;
}
