package com.brarofen.entities.app;

import java.io.Serializable;

/**
 * A remark the store's operators put on an app's detail page.
 */
public class AppOperatorRemark implements Serializable {

  private boolean useComment;
  private String commentContent;
  private String commentatorName;
  private String commentatorImage;

  public boolean isUseComment() {
    return useComment;
  }

  public String getCommentContent() {
    return commentContent;
  }

  public String getCommentatorName() {
    return commentatorName;
  }

  public String getCommentatorImage() {
    return commentatorImage;
  }
}
