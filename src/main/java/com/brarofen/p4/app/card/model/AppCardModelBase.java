package com.brarofen.p4.app.card.model;

import com.brarofen.p4.startpage.view.feed.model.FeedButtonModel;

/**
 * An app card that also shows as a feed card, with the feed's action button.
 */
public interface AppCardModelBase
{
  FeedButtonModel getButtonModel();
}
