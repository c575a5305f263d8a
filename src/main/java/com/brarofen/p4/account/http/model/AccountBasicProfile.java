/*
 * Read-only holder for an account profile reply: an error code, a message and a member (which
 * callers check for null) carrying id, nickname, avatar and a register-days string.
 */
package com.brarofen.p4.account.http.model;

import java.io.Serializable;

public class AccountBasicProfile implements Serializable
{

  private int              error;

  private String           msg;

  private AccountBasic     member;

  /**
   * As a non-static inner class, each AccountBasic holds a reference to its enclosing
   * AccountBasicProfile, and no setters exist in either class.
   */
  public class AccountBasic
      implements Serializable
  {

    private Long             uid;

    private String           nick;

    private String           avatar;

    private String           registerDays;

    public String getAvatar()
    {
      return avatar;
    }

    public String getNick()
    {
      return nick;
    }

    public String getRegisterDays()
    {
      return registerDays;
    }

    public Long getUid()
    {
      return uid;
    }

  }

  public int getError()
  {
    return error;
  }

  public AccountBasic getMember()
  {
    return member;
  }

  public String getMsg()
  {
    return msg;
  }

}
