package com.brarofen.p4.feedback;

import com.brarofen.p4.feedback.zendesk.ZendeskManager;

/**
 * Puts the count of unread answers on the feedback page's list icon.
 */
final class FeedbackZendeskListener implements ZendeskManager.ZendeskListener
{
  private final FeedbackActivity activity;

  FeedbackZendeskListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onUnreadCountChanged(int unreadCount)
  {
    activity.refreshFeedbackIcon(unreadCount);
  }
}
