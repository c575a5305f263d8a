package com.brarofen.p4.community.http.source;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through a list of the community API: a subclass names the path, puts its own parameters
 * and reads the items of one page.
 */
public abstract class CommunityListSource<T> extends DataLoader<T> {

  protected abstract String getPath();

  protected abstract void putParams(BaseHttpRequestBuilder.Params params);

  protected abstract List<T> parseItems(JsonElement items);

  @Override
  protected List<T> loadItems(final int offset, final int limit) throws ExecutionException {
    BaseHttpRequestBuilder builder = new BaseHttpRequestBuilder() {
      @Override
      protected String getUrl() {
        return Config.getApiUrlPrefix() + getPath();
      }

      @Override
      protected void setParams(Params params) {
        super.setParams(params);
        putParams(params);
        params.put("start", String.valueOf(offset));
        params.put("max", String.valueOf(limit));
      }
    };
    return new GZipHttpDelegate<BaseHttpRequestBuilder, List<T>>(builder, content -> {
      JsonElement items = JsonParser.parseString(content).getAsJsonObject().get("items");
      return items == null || items.isJsonNull() ? new ArrayList<T>() : parseItems(items);
    }).execute();
  }
}
