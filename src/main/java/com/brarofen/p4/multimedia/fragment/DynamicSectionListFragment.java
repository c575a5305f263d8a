package com.brarofen.p4.multimedia.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a topic's sections in one list, section by section: each row shows the item's name
 * over its section's name.
 */
public class DynamicSectionListFragment extends DynamicListFragment<TopicInfo.TopicItemInfo>
{
  @Override
  protected ListRequest<TopicInfo.TopicItemInfo> createListRequest()
  {
    return new ListRequest<TopicInfo.TopicItemInfo>(this)
    {
      @Override
      protected List<TopicInfo.TopicItemInfo> parse(JsonObject content)
      {
        List<TopicInfo.TopicItemInfo> items = new ArrayList<TopicInfo.TopicItemInfo>();
        if (!content.has("sections"))
        {
          return items;
        }
        for (JsonElement element : content.getAsJsonArray("sections"))
        {
          TopicInfo.TopicMultiMediaSectionInfo section = GsonHolder.getGson().fromJson(element,
              TopicInfo.TopicMultiMediaSectionInfo.class);
          if (section.items != null)
          {
            for (TopicInfo.TopicItemInfo item : section.items)
            {
              item.topicSectionInfo = section;
              item.sectionName = section.name;
              items.add(item);
            }
          }
        }
        return items;
      }
    };
  }

  @Override
  protected CardAdapter<TopicInfo.TopicItemInfo> createAdapter()
  {
    return new CardAdapter<TopicInfo.TopicItemInfo>()
    {
      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
        ContentCardView card = convertView instanceof ContentCardView
            ? (ContentCardView) convertView : ContentCardView.inflateListItem(parent);
        TopicInfo.TopicItemInfo item = getItem(position);
        JsonObject content = item.getContentJson();
        String name = null;
        if (content != null)
        {
          JsonElement title = content.has("name") ? content.get("name") : content.get("title");
          name = title == null ? null : title.getAsString();
        }
        card.titleView.setText(name);
        if (card.subTitleView != null)
        {
          card.subTitleView.setText(item.sectionName);
        }
        return card;
      }
    };
  }
}
