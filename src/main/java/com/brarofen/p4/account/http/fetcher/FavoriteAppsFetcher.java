package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The apps a user has marked as favourite. */
public class FavoriteAppsFetcher extends BaseUserContentFetcher {

  public FavoriteAppsFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "favorite_apps");
  }
}
