package com.brarofen.p4.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.brarofen.entities.app.RecommendAppCategoryInfo;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.game.activity.TagGameListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Game categories as a grid: each group's name heads its categories, which show their icon, when
 * they have one, and name; a category opens its game list.
 */
public class CategoryGridAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter
{
  private final Context context;
  private final int numColumns;
  private List<Category> categories = new ArrayList<Category>();
  private final List<TagInfo> tags = new ArrayList<TagInfo>();

  public CategoryGridAdapter(Context context, int numColumns)
  {
    this.context = context;
    this.numColumns = numColumns;
  }

  public void setData(List<Category> categories)
  {
    this.categories = categories;
    tags.clear();
    for (Category category : categories)
    {
      tags.addAll(category.getTags());
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCountForHeader(int header)
  {
    return categories.get(header).getTags().size();
  }

  @Override
  public int getNumHeaders()
  {
    return categories.size();
  }

  @Override
  public View getHeaderView(int position, View convertView, ViewGroup parent)
  {
    TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
    header.setText(categories.get(position).getName());
    return header;
  }

  @Override
  public int getCount()
  {
    return tags.size();
  }

  @Override
  public TagInfo getItem(int position)
  {
    return tags.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
    final TagInfo tag = getItem(position);
    view.setText(tag.getName());
    int iconRes = tag instanceof RecommendAppCategoryInfo ? ((RecommendAppCategoryInfo) tag).getIconRes() : 0;
    view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    view.setMinWidth(parent.getWidth() / numColumns);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        context.startActivity(new Intent(context, TagGameListActivity.class)
            .putExtra("ixvilin.intent.extra.TAG_NAME", tag.getName())
            .putExtra("ixvilin.intent.extra.TAG_URL", tag.getContentUrl()));
      }
    });
    return view;
  }
}
