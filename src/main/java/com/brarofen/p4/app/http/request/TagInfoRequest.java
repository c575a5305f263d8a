package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.TagAppsInfo;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Fetches one tag's information ("apps/taginfo"): the tag as a category with its sub-categories,
 * read from the answer's "tags" array.
 */
public class TagInfoRequest extends DataLoader<TagAppsInfo>
{
  private final String tag;

  public TagInfoRequest(String tag)
  {
    this.tag = tag;
  }

  static final class TagInfoRequestBuilder extends BaseParamsRequest
  {
    String tag;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("tag", tag == null ? "" : tag);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/taginfo";
    }
  }

  static final class TagInfoProcessor
      implements Processor<String, List<TagAppsInfo>, ContentParseException>
  {
    @Override
    public List<TagAppsInfo> process(String content) throws ContentParseException
    {
      try
      {
        JsonElement tags = JsonParser.parseString(content).getAsJsonObject().get("tags");
        if (tags == null || tags.isJsonNull())
        {
          return new ArrayList<TagAppsInfo>();
        }
        return new Gson().fromJson(tags, new TypeToken<List<TagAppsInfo>>() {}.getType());
      }
      catch (RuntimeException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<TagAppsInfo> loadItems(int offset, int limit) throws ExecutionException
  {
    TagInfoRequestBuilder builder = new TagInfoRequestBuilder();
    builder.tag = tag;
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<TagInfoRequestBuilder, List<TagAppsInfo>>(builder,
        new TagInfoProcessor()).execute();
  }
}
