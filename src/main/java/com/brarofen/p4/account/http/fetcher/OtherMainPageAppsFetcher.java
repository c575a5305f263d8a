package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentType;

/** The apps shown on another user's page. */
public class OtherMainPageAppsFetcher extends BaseUserContentFetcher {

  public OtherMainPageAppsFetcher(String targetUserId, UserContentType contentType) {
    super(targetUserId, contentType, "other_main_page_apps");
  }
}
