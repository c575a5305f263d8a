package com.brarofen.p4.game.fragment;

import android.view.View;

import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.game.view.model.CategoryProfileModel;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.ErrorTipsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The game categories came: the profiles fill the list, and the categories the grid, which then
 * shows; a failure shows the error state with a retry.
 */
final class GameCategoryLoadCallback implements DataLoader.BannerCallback<CategoryProfileModel>
{
  private final GameCategoryFragment fragment;

  GameCategoryLoadCallback(GameCategoryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<CategoryProfileModel> result)
  {
    if (fragment.getContentView() == null)
    {
      return;
    }
    fragment.contentAdapter.setData(result.items);
    List<TagInfo> categories = new ArrayList<TagInfo>();
    for (CategoryProfileModel model : result.items)
    {
      if (model.getCategory() != null)
      {
        categories.add(model.getCategory());
      }
    }
    GameCategoryFragment.showCategories(fragment, categories);
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    GameCategoryFragment.hideLoadingTips(fragment);
    if (fragment.getContentView() != null)
    {
      ErrorTipsHelper.showErrorTips(fragment.getContentView(), new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          fragment.reload();
        }
      }, exception);
    }
  }
}
