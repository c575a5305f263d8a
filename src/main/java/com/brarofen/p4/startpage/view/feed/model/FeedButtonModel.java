package com.brarofen.p4.startpage.view.feed.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.startpage.StartFeedActionInfo;
import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

/**
 * The action button of a feed card: the feed's action, and the app it is about (null for none).
 */
public class FeedButtonModel implements BaseModel, Serializable
{
  private final StartFeedActionInfo action;
  private final AppLiteInfo app;

  public FeedButtonModel(StartFeedActionInfo action, AppLiteInfo app)
  {
    this.action = action;
    this.app = app;
  }

  public StartFeedActionInfo getAction()
  {
    return action;
  }

  public AppLiteInfo getApp()
  {
    return app;
  }
}
