package com.brarofen.p4.startpage.view.feed.model;

import android.content.Context;

import com.brarofen.mvc.Action;
import com.brarofen.p4.startpage.action.OpenUrlAction;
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

  /**
   * The action of a feed button: it opens the feed action's URL.
   */
  public static Action create(Context context, StartFeedActionInfo action)
  {
    return new OpenUrlAction(context, action.getUrl());
  }
}
