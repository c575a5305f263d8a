/*
 * Pairs a label text with an Action. The no-arg constructor leaves both fields null.
 */
package com.brarofen.nirvana.core.model;

import java.io.Serializable;

public class Button implements Serializable {

  private static final long serialVersionUID = 1107988271642702760L;
  public String text;
  public Action action;

  public Button() {
  }

  public Button(String text, Action action) {
    this.text = text;
    this.action = action;
  }
}
