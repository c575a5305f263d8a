package com.brarofen.entities.startpage;

import java.io.Serializable;

/**
 * An intent that a feed item asks the app to send: action, data uri and package.
 */
public class FeedIntent implements Serializable {

  private String action;
  private String uri;
  private String packageName;

  public String getAction() {
    return action;
  }

  public String getUri() {
    return uri;
  }

  public String getPackageName() {
    return packageName;
  }
}
