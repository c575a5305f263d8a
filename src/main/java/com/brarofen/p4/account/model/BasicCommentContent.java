/*
 * Pairs comment text with a status of YES, NO or UNKNOWN, each status carrying a drawable id for
 * its icon. The second constructor turns a status string into one of these, falling back to
 * UNKNOWN.
 */
package com.brarofen.p4.account.model;

import com.ixvilin.R;

public final class BasicCommentContent
{
  public enum UserCommentStatus
  {

    /**
     * UNKNOWN uses the quote icon so unmatched statuses still get a drawable.
     */
    UNKNOWN(R.drawable.p4_wan_user_homepage_icon_quote), YES(R.drawable.p4_wan_user_homepage_icon_like), NO(R.drawable.p4_wan_user_homepage_icon_dislike);

    private int iconId;

    UserCommentStatus(int iconId)
    {
      this.iconId = iconId;
    }

    public final int getIconId()
    {
      return iconId;
    }
  }

  private BasicCommentContent.UserCommentStatus status;

  private String text;

  public BasicCommentContent(String text, BasicCommentContent.UserCommentStatus status)
  {
    this.status = status;
    this.text = text;
  }

  public BasicCommentContent(String text, String statusName)
  {
    // Matching is exact and case-sensitive on the constant name: "YES" gives YES, while "yes",
    // null or "MAYBE" all give UNKNOWN.
    if (BasicCommentContent.UserCommentStatus.YES.name().equals(statusName))
      this.status = BasicCommentContent.UserCommentStatus.YES;
    else if (BasicCommentContent.UserCommentStatus.NO.name().equals(statusName))
      this.status = BasicCommentContent.UserCommentStatus.NO;
    else
      this.status = BasicCommentContent.UserCommentStatus.UNKNOWN;
    this.text = text;
  }

  public final BasicCommentContent.UserCommentStatus getStatus()
  {
    return this.status;
  }

  public final String getText()
  {
    return this.text;
  }
}
