/*
 * Holds a blog title and an issue number, exposed only through getters with no setters.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class AwardLiteInfo implements Serializable {

  private String blogTitle;
  private int issue;
  
  public String getBlogTitle() {
    return blogTitle;
  }
  public int getIssue() {
    return issue;
  }

}
