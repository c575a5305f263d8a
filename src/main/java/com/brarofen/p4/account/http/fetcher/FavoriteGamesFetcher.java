package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The games a user has marked as favourite. */
public class FavoriteGamesFetcher extends BaseUserContentFetcher {

  public FavoriteGamesFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "favorite_games");
  }
}
