package com.brarofen.p4.home.model;

/**
 * The action the online config ("homepage_action") puts on the home cover: an image that, tapped,
 * searches a query, opens a URL or views an intent.
 */
public class HomeCoverActionModel {

  public enum Type {
    QUERY, OPEN_URL, VIEW
  }

  private Type type;
  private String query;
  private String url;
  private String intent;
  private String image;

  public Type getType() {
    return type;
  }

  public String getQuery() {
    return query;
  }

  public String getUrl() {
    return url;
  }

  public String getIntent() {
    return intent;
  }

  public String getImage() {
    return image;
  }
}
