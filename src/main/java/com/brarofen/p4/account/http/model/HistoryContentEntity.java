/*
 * Packs one history record of an entity kind, an item id, a timestamp and a device id, turning the
 * numbers into decimal strings and the kind into its label.
 */
package com.brarofen.p4.account.http.model;

import java.io.Serializable;

public class HistoryContentEntity implements Serializable
{
  // Entity type, item id and timestamp as strings.
  private String t;

  private String k;

  private String ts;

  private String udid;

  public HistoryContentEntity(EntityType type, long itemId, long timestamp, String udid)
  {
    // Each constant's label equals its declared name, so VIDEO gives "VIDEO".
    t = type.name;
    // An itemId of 42 becomes "42"; ts is converted the same way.
    k = Long.toString(itemId);
    ts = Long.toString(timestamp);
    this.udid = udid;
  }

  public enum EntityType
  {
    APP("APP"),
    GAME("GAME"),
    VIDEO("VIDEO");

    private final String name;

    EntityType(String name)
    {
      this.name = name;
    }
  }
}
