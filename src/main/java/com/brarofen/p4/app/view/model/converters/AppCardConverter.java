package com.brarofen.p4.app.view.model.converters;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.AppHistoryCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.model.ListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the apps a request returns into app card models of one card type and tag type; convert
 * with a position makes the model of the app's apk at that position.
 */
public class AppCardConverter implements ListModel<IAppLiteInfo, AppCardModel>
{
  private final CardViewModelAppImpl.AppType appType;
  private final CardViewModel.TagType tagType;

  public AppCardConverter()
  {
    this(CardViewModelAppImpl.AppType.NORMAL, CardViewModel.TagType.NONE);
  }

  public AppCardConverter(CardViewModelAppImpl.AppType appType, CardViewModel.TagType tagType)
  {
    this.appType = appType;
    this.tagType = tagType;
  }

  public AppCardModel convert(AppLiteInfo app, int position)
  {
    return new AppHistoryCardModelImpl(app, appType, tagType, position);
  }

  /**
   * The app card models of the apps, in their order.
   */
  public List<AppCardModel> convert(List<AppLiteInfo> apps)
  {
    List<AppCardModel> models = new ArrayList<AppCardModel>();
    for (AppLiteInfo app : apps)
    {
      models.add(map(app));
    }
    return models;
  }

  @Override
  public AppCardModel map(IAppLiteInfo app)
  {
    return new AppCardModelImpl(app, appType, tagType);
  }

  @Override
  public String getKey()
  {
    return "app_card_" + appType.name() + "_" + tagType.name();
  }
}
