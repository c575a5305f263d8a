package com.brarofen.xibaibai.model;

import java.io.Serializable;

/**
 * The campaign shown under the wash results: a title, and a link's text and address.
 */
public class CampaignModel implements Serializable {

  private String title;
  private String linkText;
  private String linkUrl;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getLinkText() {
    return linkText;
  }

  public void setLinkText(String linkText) {
    this.linkText = linkText;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }
}
