/*
 * Carries one privacy flag that starts as true and has no setter in this class.
 */
package com.brarofen.p4.account.http.model;

import java.io.Serializable;

public class UserPrivacyStatusModel implements Serializable
{
  private boolean privacyStatus;

  public UserPrivacyStatusModel()
  {
    privacyStatus = true;
  }

  public boolean isPrivacyStatus()
  {
    return privacyStatus;
  }
}
