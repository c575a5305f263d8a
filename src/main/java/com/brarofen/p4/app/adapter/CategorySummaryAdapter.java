package com.brarofen.p4.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.TagAppsInfo;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.app.view.AppCategoryCardView;
import com.brarofen.p4.app.view.AppCategoryRelatedView;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary of a category: one card per sub-category with its top apps, then the related
 * categories, when there are any.
 */
public class CategorySummaryAdapter extends RecyclerView.Adapter<CategorySummaryAdapter.Holder>
{
  private static final int TYPE_SUMMARY = 0;
  private static final int TYPE_RELATED = 1;

  private List<TagAppsInfo> summary = new ArrayList<TagAppsInfo>();
  private List<TagInfo> related;
  private AppCategoryCardView.OnCategoryClickListener listener;

  static final class Holder extends RecyclerView.ViewHolder
  {
    Holder(android.view.View itemView)
    {
      super(itemView);
    }
  }

  public void setData(List<TagAppsInfo> summary, List<TagInfo> related)
  {
    this.summary = summary == null ? new ArrayList<TagAppsInfo>() : summary;
    this.related = related;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(AppCategoryCardView.OnCategoryClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position)
  {
    return position < summary.size() ? TYPE_SUMMARY : TYPE_RELATED;
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new Holder(viewType == TYPE_SUMMARY ? AppCategoryCardView.inflate(parent)
        : AppCategoryRelatedView.inflate(parent));
  }

  @Override
  public void onBindViewHolder(Holder holder, int position)
  {
    if (getItemViewType(position) == TYPE_SUMMARY)
    {
      AppCategoryCardView view = (AppCategoryCardView) holder.itemView;
      view.bind(summary.get(position));
      view.setListener(listener);
    }
    else
    {
      ((AppCategoryRelatedView) holder.itemView).bind(related);
    }
  }

  @Override
  public int getItemCount()
  {
    return summary.size() + (CollectionUtils.isEmpty(related) ? 0 : 1);
  }
}
