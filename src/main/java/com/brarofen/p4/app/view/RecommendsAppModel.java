/*
 * App card model for a recommended app, which also keeps the RecommendsLoadTask it came from.
 */
package com.brarofen.p4.app.view;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;

class RecommendsAppModel extends AppCardModelImpl
{
  final RecommendsLoadTask loadTask;

  RecommendsAppModel(RecommendsLoadTask loadTask, IAppLiteInfo info, CardViewModelAppImpl.AppType appType, CardViewModel.TagType tagType)
  {
    super(info, appType, tagType);
    this.loadTask = loadTask;
  }

  @Override
  public CardViewModel getCardModel()
  {
    return new RecommendCardModel(this, this.appLiteInfo, this.appType, this.tagType);
  }
}
