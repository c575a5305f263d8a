package com.brarofen.entities.app.comment;

import java.io.Serializable;

/**
 * UserInfo is related user's information with the comment.
 **/
public class UserInfo implements Serializable {

  enum Approval {
    YES,
    UNKNOWN,
  }

  private long id;
  /**
   * May be null as well as UNKNOWN, so callers must check both.
   */
  private Approval approval;

  public Approval getApproval() {
    return approval;
  }

  public long getId() {
    return id;
  }

}
