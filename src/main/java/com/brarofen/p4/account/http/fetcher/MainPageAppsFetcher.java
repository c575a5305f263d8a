package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The apps shown on the signed-in user's own page. */
public class MainPageAppsFetcher extends BaseUserContentFetcher {

  public MainPageAppsFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "main_page_apps");
  }
}
