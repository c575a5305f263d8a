package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The apps a user has in common with others. */
public class CommonAppFetcher extends BaseUserContentFetcher {

  public CommonAppFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "common_apps");
  }
}
