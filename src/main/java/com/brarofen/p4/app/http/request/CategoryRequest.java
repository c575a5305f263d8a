package com.brarofen.p4.app.http.request;

import com.brarofen.entities.app.TagInfo;
import com.brarofen.p4.categories.Category;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Fetches the app categories ("apps/categories"): groups, each a name and its tags, read from the
 * answer's "categories" array.
 */
public class CategoryRequest extends DataLoader<Category>
{
  static final class CategoryRequestBuilder extends BaseParamsRequest
  {
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params)
    {
      super.setParams(params);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "apps/categories";
    }
  }

  static final class CategoryProcessor
      implements Processor<String, List<Category>, ContentParseException>
  {
    @Override
    public List<Category> process(String content) throws ContentParseException
    {
      try
      {
        List<Category> categories = new ArrayList<Category>();
        JsonElement groups = JsonParser.parseString(content).getAsJsonObject().get("categories");
        if (groups == null || groups.isJsonNull())
        {
          return categories;
        }
        for (JsonElement group : groups.getAsJsonArray())
        {
          JsonObject object = group.getAsJsonObject();
          List<TagInfo> tags = new Gson().fromJson(object.get("tags"),
              new TypeToken<List<TagInfo>>() {}.getType());
          categories.add(new Category(object.get("name").getAsString(), tags));
        }
        return categories;
      }
      catch (RuntimeException e)
      {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<Category> loadItems(int offset, int limit) throws ExecutionException
  {
    CategoryRequestBuilder builder = new CategoryRequestBuilder();
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<CategoryRequestBuilder, List<Category>>(builder,
        new CategoryProcessor()).execute();
  }

  @Override
  protected String getCacheKey()
  {
    return "app_categories";
  }
}
