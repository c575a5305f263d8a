/*
 * Base for search items: a position that is -1 when unset, and a session id.
 */
package com.brarofen.p4.music.http.model;

import java.io.Serializable;

public class BaseSearchItem implements Serializable {

  private static final long serialVersionUID = 3322463266230171000L;

  public int current = -1;
  public String sessionId;
}
