package com.brarofen.p4.subscribe.http.request;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.model.SubscribePublisherFeedWrapper;
import com.brarofen.p4.subscribe.http.model.SubscribeRecommendationPublishers;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the publishers recommended to a user in one list type (TOP_N, LAST, ...): one
 * "publisher/recommendation" request per page. The list's title comes with it, in message.
 */
public class RecommendationPublishersRequest extends DataLoader<SubscribePublisher> {

  static final String URL = "http://subscribe.example/api/v1/publisher/recommendation";

  private final String uid;
  private final String type;
  /** The title of the list, once a page came. */
  public volatile String message;

  public RecommendationPublishersRequest(String uid, String type) {
    this.uid = uid;
    this.type = type;
  }

  /** The parameters that choose the list, beside the user and the type. */
  protected void putFilters(SubscribedPublisherRequest.PublishersRequestBuilder builder) {
    builder.filters.put("uid", uid);
    builder.filters.put("type", type);
  }

  final class RecommendationProcessor
      implements Processor<String, List<SubscribePublisher>, ContentParseException> {
    @Override
    public List<SubscribePublisher> process(String content) throws ContentParseException {
      SubscribeRecommendationPublishers response;
      try {
        response = new Gson().fromJson(content, SubscribeRecommendationPublishers.class);
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
      List<SubscribePublisher> publishers = new ArrayList<SubscribePublisher>();
      if (response != null) {
        message = response.title;
        if (response.getCards() != null) {
          for (SubscribePublisherFeedWrapper card : response.getCards()) {
            if (card != null && card.feedItem != null) {
              publishers.add(card.feedItem);
            }
          }
        }
      }
      return publishers;
    }
  }

  @Override
  protected List<SubscribePublisher> loadItems(int offset, int limit) throws ExecutionException {
    SubscribedPublisherRequest.PublishersRequestBuilder builder =
        new SubscribedPublisherRequest.PublishersRequestBuilder(URL);
    putFilters(builder);
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<SubscribedPublisherRequest.PublishersRequestBuilder,
        List<SubscribePublisher>>(builder, new RecommendationProcessor()).execute();
  }
}
