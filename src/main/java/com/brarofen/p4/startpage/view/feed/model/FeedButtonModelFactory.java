package com.brarofen.p4.startpage.view.feed.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.startpage.StartFeedActionInfo;

/**
 * Builds the button models of feed cards.
 */
public final class FeedButtonModelFactory
{
  private FeedButtonModelFactory()
  {
  }

  public static FeedButtonModel create(StartFeedActionInfo action)
  {
    return new FeedButtonModel(action, action == null ? null : action.getApp());
  }

  public static FeedButtonModel createForApp(StartFeedActionInfo action, AppLiteInfo app)
  {
    return new FeedButtonModel(action, app);
  }
}
