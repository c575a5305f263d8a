package com.brarofen.p4.social.share.model;

import com.brarofen.entities.app.AppDetailInfo;

/**
 * What is shared of an app: its title and the address of its page in the store.
 */
public class ShareItem
{
  private final String title;
  private final String shareUrl;

  public ShareItem(AppDetailInfo info)
  {
    this.title = info.getTitle();
    this.shareUrl = "http://apps.market.example/apps/" + info.getPackageName();
  }

  public String getTitle()
  {
    return title;
  }

  public String getShareUrl()
  {
    return shareUrl;
  }
}
