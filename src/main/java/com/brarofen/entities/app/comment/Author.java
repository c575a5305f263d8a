package com.brarofen.entities.app.comment;

import java.io.Serializable;

/**
 * The user who wrote a comment or a reply.
 */
public class Author implements Serializable {

  private String uid;
  private String nick;
  private String avatar;

  public String getUid() {
    return uid;
  }

  public String getNick() {
    return nick;
  }

  public String getAvatar() {
    return avatar;
  }
}
