package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The apps a user has installed through the store. */
public class HistoryAppsFetcher extends BaseUserContentFetcher {

  public HistoryAppsFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "history_apps");
  }
}
