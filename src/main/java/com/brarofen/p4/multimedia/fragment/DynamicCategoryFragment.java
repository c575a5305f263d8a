package com.brarofen.p4.multimedia.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.multimedia.http.model.CategoriesInfo;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The categories of a vertical: each row shows a category's name and how many items it holds.
 */
public class DynamicCategoryFragment extends DynamicListFragment<CategoriesInfo.MMCategory>
{
  @Override
  protected ListRequest<CategoriesInfo.MMCategory> createListRequest()
  {
    return new ListRequest<CategoriesInfo.MMCategory>(this)
    {
      @Override
      protected List<CategoriesInfo.MMCategory> parse(JsonObject content)
      {
        CategoriesInfo info = GsonHolder.getGson().fromJson(content, CategoriesInfo.class);
        return info.categories == null ? new ArrayList<CategoriesInfo.MMCategory>()
            : new ArrayList<CategoriesInfo.MMCategory>(Arrays.asList(info.categories));
      }
    };
  }

  @Override
  protected CardAdapter<CategoriesInfo.MMCategory> createAdapter()
  {
    return new CardAdapter<CategoriesInfo.MMCategory>()
    {
      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
        ContentCardView card = convertView instanceof ContentCardView
            ? (ContentCardView) convertView : ContentCardView.inflateListItem(parent);
        CategoriesInfo.MMCategory category = getItem(position);
        card.titleView.setText(category.name);
        if (card.subTitleView != null)
        {
          card.subTitleView.setText(String.valueOf(category.count));
        }
        if (card.iconView != null)
        {
          card.iconView.loadNetworkImage(category.cover);
        }
        return card;
      }
    };
  }
}
