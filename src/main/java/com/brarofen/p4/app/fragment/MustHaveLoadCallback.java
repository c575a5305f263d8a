package com.brarofen.p4.app.fragment;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.CategoryAppsInfo;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Shows the loaded must-have apps, category after category, as must-have cards, and puts the list
 * back where it was saved; a failure shows the fetch-failed tip.
 */
final class MustHaveLoadCallback implements DataLoader.BannerCallback<CategoryAppsInfo>
{
  private final AppMustHaveFragment fragment;

  MustHaveLoadCallback(AppMustHaveFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<CategoryAppsInfo> result)
  {
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    AppCardConverter converter = new AppCardConverter(
        CardViewModelAppImpl.AppType.CHOICE_MUST_HAVE, CardViewModel.TagType.NONE);
    List<AppCardModel> models = new ArrayList<AppCardModel>();
    for (CategoryAppsInfo category : result.items)
    {
      if (category.getApps() != null)
      {
        for (AppLiteInfo app : category.getApps())
        {
          models.add(converter.map(app));
        }
      }
    }
    fragment.adapter.setData(models);
    if (fragment.listState != null)
    {
      fragment.listView.onRestoreInstanceState(fragment.listState);
      fragment.listState = null;
    }
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    TipsHelper.hideTips(fragment.getContentView(), TipsType.LOADING);
    TipsHelper.showTips(fragment.getContentView(), TipsType.FETCH_FAILED_FLOATING);
  }
}
