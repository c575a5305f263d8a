/*
 * Builds the same set of card models as the plain app card, but for a list where each entry's
 * position matters. The position given at construction is passed to the app button and
 * downloadable factories so those models know the row they belong to. The info is held as the
 * concrete AppLiteInfo class, so no cast is needed. As in the plain card, no getter caches its
 * result.
 */
package com.brarofen.p4.app.view.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.app.button.model.AppLogModel;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.card.model.AppCardModelBase;
import com.brarofen.p4.app.card.model.SuggestionModel;
import com.brarofen.p4.app.card.model.SuggestionModelFactory;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.download.data.model.DownloadableModel;
import com.brarofen.p4.download.data.model.DownloadableModelFactory;
import com.brarofen.p4.startpage.view.feed.model.FeedButtonModel;
import com.brarofen.p4.startpage.view.feed.model.FeedButtonModelFactory;

import java.io.Serializable;

/**
 * App Card Model封装的相关的Model
 */
public class AppHistoryCardModelImpl implements AppCardModelBase, AppCardModel, Serializable {

  protected final AppLiteInfo appLiteInfo;
  protected final CardViewModelAppImpl.AppType appType;
  protected final CardViewModel.TagType tagType;
  /**
   * Row index within the list; only the app button and downloadable models receive it.
   */
  protected final int position;

  public AppHistoryCardModelImpl(AppLiteInfo appLiteInfo, CardViewModelAppImpl.AppType appType,
      CardViewModel.TagType tagType, int position) {
    this.appLiteInfo = appLiteInfo;
    this.appType = appType;
    this.tagType = tagType;
    this.position = position;
  }

  @Override
  public AppButtonModel getAppModel() {
    return AppButtonModelFactory.createWithPosition(appLiteInfo, position);
  }

  @Override
  public FeedButtonModel getButtonModel() {
    // Unlike the plain card model, the feed button is built from the app action alone, without the
    // info record.
    return FeedButtonModelFactory.create(appLiteInfo.getAppLiteAction());
  }

  @Override
  public CardViewModel getCardModel() {
    return new CardViewModelAppImpl(appLiteInfo, appType, tagType);
  }

  @Override
  public DownloadableModel getDownloadableModel() {
    return DownloadableModelFactory.createWithPosition(appLiteInfo, position);
  }

  @Override
  public AppLogModel getLogModel() {
    // CHOICE_MUST_HAVE maps to the "essential_apps_feed" session id; all other types, including a
    // null appType, log with a null session id.
    String sessionId =
        appType == CardViewModelAppImpl.AppType.CHOICE_MUST_HAVE ? "essential_apps_feed"
            : null;
    return AppLogModelFactory.create(appLiteInfo, sessionId);
  }

  @Override
  public SuggestionModel getSuggestionModel() {
    return SuggestionModelFactory.create(appLiteInfo);
  }
}
