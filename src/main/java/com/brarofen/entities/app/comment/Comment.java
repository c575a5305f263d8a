/*
 * Holds one comment as a serializable value: its text, update time as a number and as a string,
 * approval and reply counts, the author's favorite mark, per-user info and the author. Every field
 * is private and only read through getters; no method here sets them.
 */
package com.brarofen.entities.app.comment;

import java.io.Serializable;

public class Comment implements Serializable {

  /**
   * Three values rather than a boolean, so a third state besides YES and NO can be kept.
   */
  enum Favorite {
    YES, NO, UNKNOWN,
  };

  private long id;
  private String updatedDateStr;
  private long updatedDate;
  private long versionCode;
  private String content;
  private Favorite authorFavorite;
  private int approvalsCount;
  private int repliesCount;
  private UserInfo userInfo;
  private Author author;

  public int getApprovalsCount() {
    return approvalsCount;
  }

  public Author getAuthor() {
    return author;
  }

  public Favorite getAuthorFavorite() {
    return authorFavorite;
  }
  
  public String getContent() {
    return content;
  }

  public long getId() {
    return id;
  }

  public int getRepliesCount() {
    return repliesCount;
  }

  public long getUpdatedDate() {
    return updatedDate;
  }

  public String getUpdatedDateStr() {
    return updatedDateStr;
  }

  public UserInfo getUserInfo() {
    return userInfo;
  }

  public long getVersionCode() {
    return versionCode;
  }

}
