/*
 * Serializable snapshot of the device's position and network context, held in public fields with
 * no behavior.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;

public class UserLocationInfo implements Serializable
{
  private static final long serialVersionUID = -8923995127146729484L;

  public long timestamp;
  public String udid;
  public String net;
  public double longitude;
  public double latitude;
  public String ssid;
  public boolean bluetooth;

}
