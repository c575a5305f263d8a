package com.brarofen.p4.community.http.request;

import com.brarofen.p4.community.http.model.CommunityTopicModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the topics of a group ("community/topics"): type 0 all of them, 1 the featured.
 */
public class TopicListRequest extends DataLoader<CommunityTopicModel>
{
  private final String groupId;
  private final int type;

  static final class TopicsRequestBuilder extends BaseHttpRequestBuilder
  {
    String groupId;
    int type;
    int start;
    int max;

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "community/topics";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("groupId", groupId);
      // type 0 asks for every topic, so it filters nothing
      if (type != 0)
      {
        params.put("type", String.valueOf(type));
      }
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }
  }

  public TopicListRequest(String groupId, int type)
  {
    this.groupId = groupId;
    this.type = type;
  }

  @Override
  protected List<CommunityTopicModel> loadItems(int offset, int limit) throws ExecutionException
  {
    TopicsRequestBuilder builder = new TopicsRequestBuilder();
    builder.groupId = groupId;
    builder.type = type;
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<TopicsRequestBuilder, List<CommunityTopicModel>>(builder, content -> {
      JsonElement topics = JsonParser.parseString(content).getAsJsonObject().get("topics");
      if (topics == null || topics.isJsonNull())
      {
        return new ArrayList<CommunityTopicModel>();
      }
      return GsonHolder.getGson().<List<CommunityTopicModel>>fromJson(topics, new TypeToken<List<CommunityTopicModel>>() {}.getType());
    }).execute();
  }
}
