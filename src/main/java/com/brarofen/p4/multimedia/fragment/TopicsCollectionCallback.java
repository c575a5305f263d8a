package com.brarofen.p4.multimedia.fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;
import com.brarofen.p4.startpage.view.feed.model.TopicFeedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the topics of a topic collection's answer into topic feed cards.
 */
final class TopicsCollectionCallback extends ListRequest<TopicFeedModel>
{
  TopicsCollectionCallback(TopicsCollectionFragment fragment)
  {
    super(fragment);
  }

  @Override
  protected List<TopicFeedModel> parse(JsonObject content)
  {
    List<TopicFeedModel> topics = new ArrayList<TopicFeedModel>();
    if (content.has("topics"))
    {
      for (JsonElement element : content.getAsJsonArray("topics"))
      {
        topics.add(new TopicFeedModel(GsonHolder.getGson().fromJson(element, TopicInfo.class)));
      }
    }
    return topics;
  }
}
