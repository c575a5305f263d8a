package com.brarofen.p4.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brarofen.p4.app.view.AppCategoryGroupView;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Shows the loaded categories, one group view each; a failure shows the fetch-failed tip.
 */
final class CategoryLoadCallback implements DataLoader.BannerCallback<Category>
{
  private final AppCategoryFragment fragment;

  CategoryLoadCallback(AppCategoryFragment fragment)
  {
    this.fragment = fragment;
  }

  static final class GroupHolder extends RecyclerView.ViewHolder
  {
    GroupHolder(AppCategoryGroupView view)
    {
      super(view);
    }
  }

  static final class GroupAdapter extends RecyclerView.Adapter<GroupHolder>
  {
    private final List<Category> categories;

    GroupAdapter(List<Category> categories)
    {
      this.categories = categories;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      return new GroupHolder(AppCategoryGroupView.inflate(parent));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position)
    {
      ((AppCategoryGroupView) holder.itemView).bind(categories.get(position));
    }

    @Override
    public int getItemCount()
    {
      return categories.size();
    }
  }

  @Override
  public void onSuccess(int offset, int limit, DataLoader.LoadResult<Category> result)
  {
    TipsHelper.hideTips(fragment.getView(), TipsType.LOADING);
    fragment.listView.setAdapter(new GroupAdapter(result.items));
  }

  @Override
  public void onError(int offset, ExecutionException exception)
  {
    TipsHelper.hideTips(fragment.getView(), TipsType.LOADING);
    TipsHelper.showTips(fragment.getView(), TipsType.FETCH_FAILED_FLOATING);
  }
}
