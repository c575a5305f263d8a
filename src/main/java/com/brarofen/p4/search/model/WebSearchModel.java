/*
 * Serializable model for one web search result, holding its title, description and url.
 */
package com.brarofen.p4.search.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

public class WebSearchModel implements BaseModel, Serializable {
  public String title;
  public String description;
  public String url;
}
