package com.brarofen.p4.community.http.model;

import java.io.Serializable;

/**
 * A community group as the community API returns it, with the current user's role in it and the
 * state of its ballot.
 */
public class CommunityGroupModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private String id;
  private String title;
  private String subjectType;
  private String curUserRole;
  private boolean balloting;
  private boolean curUserBalloted;
  private int ballotCount;
  private CommunityUserModel author;
  private CommunityImageInfo icon;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getSubjectType() {
    return subjectType;
  }

  public String getCurUserRole() {
    return curUserRole;
  }

  public void setCurUserRole(String curUserRole) {
    this.curUserRole = curUserRole;
  }

  public boolean currentGroupBalloting() {
    return balloting;
  }

  public void setCurUserBalloted(boolean curUserBalloted) {
    this.curUserBalloted = curUserBalloted;
  }

  public boolean isCurUserBalloted() {
    return curUserBalloted;
  }

  public int getBallotCount() {
    return ballotCount;
  }

  public CommunityUserModel getAuthor() {
    return author;
  }

  public CommunityImageInfo getIcon() {
    return icon;
  }
}
