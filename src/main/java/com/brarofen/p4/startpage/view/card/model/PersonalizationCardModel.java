/*
 * Serializable card data with a name, a category and a list of personalization items; nothing in
 * this class assigns the fields, and getItems returns the stored list itself.
 */
package com.brarofen.p4.startpage.view.card.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

public class PersonalizationCardModel implements BaseModel, Serializable {

  private String name;
  private String category;
  private List<PersonalizationItemModel> items;

  public String getCategory() {
    return category;
  }

  public List<PersonalizationItemModel> getItems() {
    return items;
  }

  public String getName() {
    return name;
  }

}
