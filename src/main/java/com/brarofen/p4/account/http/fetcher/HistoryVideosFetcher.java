package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The videos a user has watched. */
public class HistoryVideosFetcher extends BaseUserContentFetcher {

  public HistoryVideosFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "history_videos");
  }
}
