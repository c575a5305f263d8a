package com.brarofen.p4.app.detail.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

/**
 * One comment as a row of the comment list shows it.
 */
public class CommentModel implements BaseModel, Serializable
{
  String uid;
  String authorName;
  String avatar;
  String content;
  String date;
  Boolean enjoy;

  public String getUid()
  {
    return uid;
  }

  public String getAuthorName()
  {
    return authorName;
  }

  public String getAvatar()
  {
    return avatar;
  }

  public String getContent()
  {
    return content;
  }

  public String getDate()
  {
    return date;
  }

  /**
   * Whether the author enjoys the app; null when the author gave no vote.
   */
  public Boolean getEnjoy()
  {
    return enjoy;
  }
}
