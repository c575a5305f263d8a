package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The games of a user's history that this device does not have installed. */
public class NotInstalledGamesFetcher extends NotInstalledAppsFetcher {

  public NotInstalledGamesFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "history_games");
  }
}
