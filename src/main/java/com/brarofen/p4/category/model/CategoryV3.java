/*
 * Serializable model for a category whose items each carry a name, description, icon and an intent
 * made of a component, a URI and typed key/value extras.
 */
package com.brarofen.p4.category.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CategoryV3
  implements BaseModel, Serializable
{
  public String id;
  public List<Item> items;
  public String name;

  public static class Item
    implements Serializable
  {
    public String description;
    public String icon;
    public CategoryV3.Intent intent;
    public String name;
  }

  public static class Intent
    implements Serializable
  {
    public String component;
    public List<CategoryV3.Extras> extras;
    public String uri;
  }

  public static class Extras
    implements Serializable
  {
    /**
     * Extra values are stored as strings alongside a separate type string.
     */
    public String key;
    public String type;
    public String value;
  }
}
