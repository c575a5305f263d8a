package com.brarofen.p4.app.detail.loader;

import com.brarofen.p4.app.detail.model.CommentJson;
import com.brarofen.p4.app.detail.model.CommentModel;
import com.brarofen.p4.app.detail.model.CommentParser;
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
 * Pages through the comments on one app ("comments/list"), newest first as the server sends them.
 */
public class CommentLoader extends DataLoader<CommentModel>
{
  private final String packageName;

  static final class CommentsRequestBuilder extends BaseHttpRequestBuilder
  {
    String packageName;
    int start;
    int max;

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "comments/list";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("packageName", packageName);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }
  }

  public CommentLoader(String packageName)
  {
    this.packageName = packageName;
  }

  @Override
  protected List<CommentModel> loadItems(int offset, int limit) throws ExecutionException
  {
    CommentsRequestBuilder builder = new CommentsRequestBuilder();
    builder.packageName = packageName;
    builder.start = offset;
    builder.max = limit;
    List<CommentJson> comments = new GZipHttpDelegate<CommentsRequestBuilder, List<CommentJson>>(builder, content -> {
      JsonElement items = JsonParser.parseString(content).getAsJsonObject().get("comments");
      if (items == null || items.isJsonNull())
      {
        return new ArrayList<CommentJson>();
      }
      return GsonHolder.getGson().<List<CommentJson>>fromJson(items, new TypeToken<List<CommentJson>>() {}.getType());
    }).execute();
    List<CommentModel> models = new ArrayList<CommentModel>();
    for (CommentJson comment : comments)
    {
      models.add(CommentParser.parse(comment));
    }
    return models;
  }
}
