/*
 * Serializable model for a named group of categories, identified by an id and holding CategoryV3
 * entries.
 */
package com.brarofen.p4.category.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CategoryGroupV3
  implements BaseModel, Serializable
{
  public String id;
  public List<CategoryV3> items;
  public String name;
}
