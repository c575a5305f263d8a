/*
 * Pairs an error code with a message; both are set by the constructor and exposed as public
 * fields.
 */
package com.brarofen.p4.webdownload.download.video;

import java.io.Serializable;

public class PlayExpJsCallbackDate implements Serializable {
  private static final long serialVersionUID = -8266638472622327401L;
  public int error;
  public String msg;

  public PlayExpJsCallbackDate(int error, String msg) {
    this.error = error;
    this.msg = msg;
  }
}
