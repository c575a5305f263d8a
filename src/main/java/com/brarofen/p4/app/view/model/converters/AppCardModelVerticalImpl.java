/*
 * Provides a card's app button, card view, download, log and suggestion models from one info
 * record, like the plain app card model. It has no feed button getter and does not implement
 * AppCardModelBase. Its card view model is an AppCardViewModel rather than CardViewModelAppImpl.
 * Each getter passes the stored info to a factory or constructor and caches nothing.
 */
package com.brarofen.p4.app.view.model.converters;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.app.button.model.AppLogModel;
import com.brarofen.p4.app.button.model.AppLogModelFactory;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.card.model.SuggestionModel;
import com.brarofen.p4.app.card.model.SuggestionModelFactory;
import com.brarofen.p4.app.view.model.AppCardViewModel;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.download.data.model.DownloadableModel;
import com.brarofen.p4.download.data.model.DownloadableModelFactory;

import java.io.Serializable;

/**
 * App Card Model封装的相关的Model
 */
public class AppCardModelVerticalImpl implements AppCardModel, Serializable {
  /**
   * A fixed serial version keeps serialized instances readable after compatible changes to the
   * class.
   */
  private static final long serialVersionUID = 2881437007943738567L;

  protected final IAppLiteInfo appLiteInfo;
  protected final CardViewModelAppImpl.AppType appType;
  protected final CardViewModel.TagType tagType;

  public AppCardModelVerticalImpl(IAppLiteInfo appLiteInfo, CardViewModelAppImpl.AppType appType,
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
  public CardViewModel getCardModel() {
    // The stored app type and tag type are passed on unchanged to AppCardViewModel.
    return new AppCardViewModel(appLiteInfo, appType, tagType);
  }

  @Override
  public DownloadableModel getDownloadableModel() {
    return DownloadableModelFactory.create(appLiteInfo);
  }

  @Override
  public AppLogModel getLogModel() {
    // Only CHOICE_MUST_HAVE cards get the "essential_apps_feed" session id; all others pass null.
    String sessionId =
        appType == CardViewModelAppImpl.AppType.CHOICE_MUST_HAVE ? "essential_apps_feed" : null;
    return AppLogModelFactory.create(appLiteInfo, sessionId);
  }

  @Override
  public SuggestionModel getSuggestionModel() {
    return SuggestionModelFactory.create(appLiteInfo);
  }

}
