package com.brarofen.p4.community.http.model;

import java.io.Serializable;

/**
 * A community user as the community API returns it.
 */
public class CommunityUserModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private String nick;
  private String avatar;
  private boolean admin;
  private boolean owner;

  public String getNick() {
    return nick;
  }

  public String getAvatar() {
    return avatar;
  }

  public boolean isAdmin() {
    return admin;
  }

  public boolean isOwner() {
    return owner;
  }
}
