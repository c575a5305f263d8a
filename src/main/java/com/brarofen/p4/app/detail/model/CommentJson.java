package com.brarofen.p4.app.detail.model;

import java.io.Serializable;

/**
 * One comment on an app as the comment API sends it: its text, whether the author enjoys the app
 * (null for no vote), the author and the day it was written.
 */
public class CommentJson implements Serializable
{
  private String content;
  private Boolean enjoy;
  private String authorId;
  private String authorName;
  private String avatar;
  private String date;

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setEnjoy(Boolean enjoy)
  {
    this.enjoy = enjoy;
  }

  public void setAuthorId(String authorId)
  {
    this.authorId = authorId;
  }

  public void setAuthorName(String authorName)
  {
    this.authorName = authorName;
  }

  public void setAvatar(String avatar)
  {
    this.avatar = avatar;
  }

  public void setDate(String date)
  {
    this.date = date;
  }

  public String getContent() { return content; }

  public Boolean getEnjoy() { return enjoy; }

  public String getAuthorId() { return authorId; }

  public String getAuthorName() { return authorName; }

  public String getAvatar() { return avatar; }

  public String getDate() { return date; }
}
