package com.brarofen.p4.home;

import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.startpage.feed.CardData;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through a feed of cards: one request per page to the feed's URL, with the entrance and
 * the feed's items as parameters; each card of the answer's "cards" becomes a HomeCardModel made
 * by its type's generator.
 */
public abstract class FeedRequest extends DataLoader<HomeCardModel> {

  private final LocalFeedManager.Entrance entrance;
  private final List<FeedRequestItem> items;

  protected FeedRequest(LocalFeedManager.Entrance entrance, List<FeedRequestItem> items) {
    this.entrance = entrance;
    this.items = items == null ? new ArrayList<FeedRequestItem>() : items;
  }

  protected abstract String getUrl();

  final class FeedRequestBuilder extends BaseParamsRequest {
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("entrance", entrance.name());
      for (FeedRequestItem item : items) {
        String description = item == null ? null : item.getDescription();
        int colon = description == null ? -1 : description.indexOf(':');
        if (colon > 0) {
          params.put(description.substring(0, colon).trim(), description.substring(colon + 1).trim());
        }
      }
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl() {
      return FeedRequest.this.getUrl();
    }
  }

  static final class FeedProcessor
      implements Processor<String, List<HomeCardModel>, ContentParseException> {
    @Override
    public List<HomeCardModel> process(String content) throws ContentParseException {
      List<HomeCardModel> cards = new ArrayList<HomeCardModel>();
      try {
        Gson gson = new Gson();
        JsonArray array = gson.fromJson(content, JsonObject.class).getAsJsonArray("cards");
        if (array != null) {
          for (JsonElement card : array) {
            cards.add(HomeCardModel.create(gson.fromJson(card, CardData.class)));
          }
        }
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
      return cards;
    }
  }

  @Override
  protected List<HomeCardModel> loadItems(int offset, int limit) throws ExecutionException {
    FeedRequestBuilder builder = new FeedRequestBuilder();
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<FeedRequestBuilder, List<HomeCardModel>>(builder,
        new FeedProcessor()).execute();
  }
}
