/*
 * Turns one app info record into the separate models an app card needs: button, feed button, card
 * view, download, log and suggestion. Every getter reads the same stored info and hands it to a
 * factory, or to a constructor for the card view model. Nothing is cached, so callers may call
 * these getters in any order. The stored app type and tag type shape the card view model, and the
 * app type also picks the log session id.
 */
package com.brarofen.p4.app.view.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;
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
public class AppCardModelImpl implements AppCardModelBase, AppCardModel, Serializable {

  /**
   * Set once in the constructor and shared by every getter; all three fields are final.
   */
  protected final IAppLiteInfo appLiteInfo;
  protected final CardViewModelAppImpl.AppType appType;
  protected final CardViewModel.TagType tagType;

  public AppCardModelImpl(IAppLiteInfo appLiteInfo, CardViewModelAppImpl.AppType appType,
      CardViewModel.TagType tagType) {
    this.appLiteInfo = appLiteInfo;
    this.appType = appType;
    this.tagType = tagType;
  }

  @Override
  public AppButtonModel getAppModel() {
    return AppButtonModelFactory.create(appLiteInfo);
  }

  @Override
  public FeedButtonModel getButtonModel() {
    // The cast requires the stored info to be an AppLiteInfo instance; any other IAppLiteInfo
    // implementation throws ClassCastException here.
    return FeedButtonModelFactory.createForApp(appLiteInfo.getAppLiteAction(), (AppLiteInfo) appLiteInfo);
  }

  @Override
  public CardViewModel getCardModel() {
    return new CardViewModelAppImpl(appLiteInfo, appType, tagType);
  }

  @Override
  public DownloadableModel getDownloadableModel() {
    return DownloadableModelFactory.create(appLiteInfo);
  }

  @Override
  public AppLogModel getLogModel() {
    // Only CHOICE_MUST_HAVE cards are logged under the "essential_apps_feed" session; every other
    // type, for example SEARCH, passes null.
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
