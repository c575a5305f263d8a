package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The games a user has commented on, with the comments. */
public class CommentGamesFetcher extends BaseUserContentFetcher {

  public CommentGamesFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "comment_games");
  }
}
