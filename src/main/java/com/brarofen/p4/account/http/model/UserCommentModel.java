/*
 * Read-only view of one user comment: ids, package, update time as both a number and a string,
 * author, text, reply and approval counts, a positive marker, user info and version code.
 */
package com.brarofen.p4.account.http.model;

import com.brarofen.entities.app.comment.Author;
import com.brarofen.entities.app.comment.UserInfo;

import java.io.Serializable;

public class UserCommentModel implements Serializable
{

  private long id;

  /**
   * Names the app package the comment belongs to; the class has no setters, so all fields arrive
   * filled from outside.
   */
  private String packageName;

  private long updatedDate;

  private String updatedDateStr;

  private Author author;

  private String content;

  private String authorFavorite;

  private int repliesCount;

  private int approvalsCount;

  /**
   * Kept as a string, not a boolean, so values other than yes or no can be carried.
   */
  private String positive;

  private UserInfo userInfo;

  private String versionCode;

  public int getApprovalsCount()
  {
    return approvalsCount;
  }

  public Author getAuthor()
  {
    return author;
  }

  public String getAuthorFavorite()
  {
    return authorFavorite;
  }

  public String getContent()
  {
    return content;
  }

  public long getId()
  {
    return id;
  }

  public String getPackageName()
  {
    return packageName;
  }

  public String getPositive()
  {
    return positive;
  }

  public int getRepliesCount()
  {
    return repliesCount;
  }

  public long getUpdatedDate()
  {
    return updatedDate;
  }

  public String getUpdatedDateStr()
  {
    return updatedDateStr;
  }

  public UserInfo getUserInfo()
  {
    return userInfo;
  }

  public String getVersionCode()
  {
    return versionCode;
  }

}
