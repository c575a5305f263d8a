package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The games a user has installed through the store. */
public class HistoryGamesFetcher extends BaseUserContentFetcher {

  public HistoryGamesFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "history_games");
  }
}
