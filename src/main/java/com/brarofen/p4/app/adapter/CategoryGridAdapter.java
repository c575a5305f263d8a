package com.brarofen.p4.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvilin.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.brarofen.entities.app.RecommendAppCategoryInfo;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.app.activity.AppAwardActivity;
import com.brarofen.p4.app.activity.AppSpecialActivity;
import com.brarofen.p4.app.delegates.VerticalOnlineGameCategoryImpl;
import com.brarofen.p4.app.fragment.AppSpecialListFragment;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.game.activity.TagGameListActivity;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.p4.onlinegame.activity.OnlineGameHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Game categories as a grid: each group's name heads its categories, which show their icon, when
 * they have one, and name; a category opens its game list, a fixed entry its own screen.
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
        if (!(tag instanceof RecommendAppCategoryInfo) || !openEntry(tag))
        {
          context.startActivity(new Intent(context, TagGameListActivity.class)
              .putExtra("ixvilin.intent.extra.TAG_NAME", tag.getName())
              .putExtra("ixvilin.intent.extra.TAG_URL", tag.getContentUrl()));
        }
      }
    });
    return view;
  }

  /**
   * Opens a fixed entry's own screen (award games, the online games' gifts, game specials, the
   * online game zone); false for an entry that has none.
   */
  private boolean openEntry(TagInfo entry)
  {
    String name = entry.getName();
    boolean gifts = context.getString(R.string.game_gift).equals(name);
    if (context.getString(R.string.category_award).equals(name))
    {
      AppAwardActivity.start(context, GetCommonAppsDelegate.CommonType.GAME_AWARD);
    }
    else if (context.getString(R.string.category_game_special).equals(name))
    {
      AppSpecialActivity.start(context, AppSpecialListFragment.Type.GAME);
    }
    else if (gifts || "gamezonepicks".equals(entry.getAlias()))
    {
      Intent zone = new Intent(context, OnlineGameHomeActivity.class);
      if (gifts)
      {
        zone.putExtra("p4_tab_id", VerticalOnlineGameCategoryImpl.OnlineGameCategory.GIFT.getTabId());
      }
      context.startActivity(zone);
    }
    else
    {
      return false;
    }
    return true;
  }
}
