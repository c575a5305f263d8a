package com.brarofen.p4.music.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.multimedia.http.loader.TabInfoDataLoader;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the album sections of a singer's album tab: each item becomes an album card that knows
 * its section, in the order of the sections.
 */
final class AlbumLoadCallback implements TabInfoDataLoader.Callback<TopicInfo.TopicItemInfo>
{
  AlbumLoadCallback(AlbumStickyGridFragment fragment)
  {
  }

  @Override
  public List<TopicInfo.TopicItemInfo> onLoaded(JsonObject content)
  {
    Gson gson = GsonHolder.getGson();
    List<TopicInfo.TopicItemInfo> items = new ArrayList<TopicInfo.TopicItemInfo>();
    if (!content.has("sections"))
    {
      return items;
    }
    for (JsonElement element : content.getAsJsonArray("sections"))
    {
      TopicInfo.TopicMultiMediaSectionInfo section =
          gson.fromJson(element, TopicInfo.TopicMultiMediaSectionInfo.class);
      if (section.items == null)
      {
        continue;
      }
      for (TopicInfo.TopicItemInfo item : section.items)
      {
        if (item.getContentJson() == null)
        {
          continue;
        }
        item.topicSectionInfo = section;
        item.sectionName = section.name;
        item.cardModel = AlbumCardModelUtil.createAlbumCard(
            gson.fromJson(item.getContentJson(), Album.class),
            AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType.YEAR);
        items.add(item);
      }
    }
    return items;
  }
}
