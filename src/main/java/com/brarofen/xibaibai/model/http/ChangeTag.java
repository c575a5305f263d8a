/*
 * Holds three strings, source, candidate and level, with plain getters and setters and no
 * validation, so any of them may be null.
 */
package com.brarofen.xibaibai.model.http;

import java.io.Serializable;

public class ChangeTag implements Serializable {
  private String candidate;
  /**
   * level is a free-form string rather than an enum, so its values are not checked here.
   */
  private String level;

  private String source;

  public String getCandidate() {
    return candidate;
  }

  public String getLevel() {
    return level;
  }

  public String getSource() {
    return source;
  }

  public void setCandidate(String candidate) {
    this.candidate = candidate;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setSource(String source) {
    this.source = source;
  }
}
