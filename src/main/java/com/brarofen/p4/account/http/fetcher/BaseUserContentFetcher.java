package com.brarofen.p4.account.http.fetcher;

import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through one of a user's content lists: each page is one "user/contents" request for the
 * user and the list's kind, read from the answer's "items" array.
 */
public abstract class BaseUserContentFetcher extends DataLoader<UserContentModel> {

  private final String targetUserId;
  private final String kind;

  protected BaseUserContentFetcher(String targetUserId, UserContentType contentType, String kind) {
    this.targetUserId = targetUserId;
    this.kind = kind;
  }

  static final class ContentsRequestBuilder extends BaseParamsRequest {
    String uid;
    String kind;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("uid", uid);
      params.put("kind", kind);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "user/contents";
    }
  }

  @Override
  protected List<UserContentModel> loadItems(int offset, int limit) throws ExecutionException {
    ContentsRequestBuilder builder = new ContentsRequestBuilder();
    builder.uid = targetUserId;
    builder.kind = kind;
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<ContentsRequestBuilder, List<UserContentModel>>(builder,
        new GsonProcessor<List<UserContentModel>>() {
          @Override
          public List<UserContentModel> process(String content) {
            JsonElement items = JsonParser.parseString(content).getAsJsonObject().get("items");
            if (items == null || items.isJsonNull()) {
              return new ArrayList<UserContentModel>();
            }
            return gson.fromJson(items, new TypeToken<List<UserContentModel>>() {}.getType());
          }
        }).execute();
  }
}
