package com.brarofen.account.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * One social platform bound to an account.
 */
public class SocialBean implements Serializable {

  private Platform platform;
  private String nick;
  private Date bindTime;

  public Platform getPlatform() {
    return platform;
  }

  public String getNick() {
    return nick;
  }

  public Date getBindTime() {
    return bindTime;
  }
}
