/*
 * Holds one reply as a serializable value, tied to its parent comment through commentId, with
 * text, author and the update time both as a number and as a string; it offers getters only.
 */
package com.brarofen.entities.app.comment;

import java.io.Serializable;

/**
 * Reply to the comment.
 **/
public class Reply implements Serializable {
  private long id;
  private String content;
  private long commentId;
  private long updatedDate;
  private String updatedDateStr;
  private Author author;

  public Author getAuthor() {
    return author;
  }

  public long getCommentId() {
    return commentId;
  }

  public String getContent() {
    return content;
  }

  public long getId() {
    return id;
  }

  public long getUpdatedDate() {
    return updatedDate;
  }

  public String getUpdatedDateStr() {
    return updatedDateStr;
  }

}
