/*
 * Snapshot of played position, buffered amount and total duration, set by the constructor and
 * readable only within this package.
 */
package com.brarofen.p4.webdownload.download.video;

import java.io.Serializable;

public class PlayExpPlayState implements Serializable {
  private static final long serialVersionUID = 3136769801598046037L;
  int played;
  int buffered;
  int duration;

  public PlayExpPlayState(int played, int buffered, int duration){
    this.played = played;
    this.buffered = buffered;
    this.duration = duration;
  }

}
