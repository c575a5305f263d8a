/*
 * Public-field container for a user's center data: id, share text and link, a sound setting, four
 * item counts and a privacy flag.
 */
package com.brarofen.p4.account.http.model;

import java.io.Serializable;

public class UserCenterModel implements Serializable
{
  /**
   * A fixed id keeps serialized forms readable after compatible class changes.
   */
  private static final long serialVersionUID = 7839243095024514124L;

  public String uid;

  public String shareContent;

  public String shareUrl;

  public String appSound;

  public long appNum;

  public long gameNum;

  public long videoNum;

  public long subscribedNum;

  public boolean privacyStatus;
}
