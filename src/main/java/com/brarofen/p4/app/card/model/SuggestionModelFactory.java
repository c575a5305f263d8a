package com.brarofen.p4.app.card.model;

import com.brarofen.entities.app.IAppLiteInfo;

/**
 * Builds an app's suggestion from its recommendation reason.
 */
public final class SuggestionModelFactory
{
  private SuggestionModelFactory()
  {
  }

  public static SuggestionModel create(IAppLiteInfo app)
  {
    return new SuggestionModel(app.getAppLiteRecReasonContent(), app.getAppLiteRecReasonLabel());
  }
}
