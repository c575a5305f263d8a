/*
 * Holds one download link with its referring URL, market name and an int aggrWeight; only the url
 * has a setter.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class DownloadUrl implements Serializable {
  private String url;
  private String referUrl;
  private String market;
  private int aggrWeight;

  public String getUrl() {
    return url;
  }
  
  public void setUrl(String url) {
    this.url = url;
  }
  
  public String getReferUrl() {
    return referUrl;
  }
  
  public String getMarket() {
    return market;
  }
  
  public int getAggrWeight() {
    return aggrWeight;
  }
}
