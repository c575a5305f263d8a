/*
 * Holds a feedback submission as a type string, a function string and a list of content strings,
 * with plain accessors and no checks.
 */
package com.brarofen.xibaibai.model.http;

import java.io.Serializable;
import java.util.List;

public class FeedbackContent implements Serializable {
  private List<String> content;
  private String function;
  private String type;

  public List<String> getContent() {
    return content;
  }

  public String getFunction() {
    return function;
  }

  public String getType() {
    return type;
  }

  /**
   * The list is stored by reference, not copied.
   */
  public void setContent(List<String> content) {
    this.content = content;
  }

  public void setFunction(String function) {
    this.function = function;
  }

  public void setType(String type) {
    this.type = type;
  }
}
