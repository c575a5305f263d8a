/*
 * A serializable category record holding a name, a description, a numeric id and a rank.
 */
package com.brarofen.p4.subscribe.http.model;

import java.io.Serializable;

public class PublisherCategory
  implements Serializable
{
  private static final long serialVersionUID = 2662269798109408375L;
  public String description;
  public int id;
  public String name;
  public int rank;
}
