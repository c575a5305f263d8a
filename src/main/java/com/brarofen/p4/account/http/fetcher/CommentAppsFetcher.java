package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The apps a user has commented on, with the comments. */
public class CommentAppsFetcher extends BaseUserContentFetcher {

  public CommentAppsFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "comment_apps");
  }
}
