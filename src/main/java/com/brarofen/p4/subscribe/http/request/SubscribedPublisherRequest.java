package com.brarofen.p4.subscribe.http.request;

import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.http.model.SubscriberPublishersResponse;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the publishers a user subscribed to: one "publisher/subscribed" request per page.
 * A page size above 0 replaces the list's own.
 */
public class SubscribedPublisherRequest extends DataLoader<SubscribePublisher> {

  static final String URL = "http://subscribe.example/api/v1/publisher/subscribed";

  private final String uid;
  private final int pageSize;

  public SubscribedPublisherRequest(String uid, int pageSize) {
    this.uid = uid;
    this.pageSize = pageSize;
  }

  /** The request of one page of publishers to an URL, with its paging and filter parameters. */
  static final class PublishersRequestBuilder extends BaseParamsRequest {
    final String url;
    final AbstractHttpRequestBuilder.Params filters = new AbstractHttpRequestBuilder.Params();
    int start;
    int max;

    PublishersRequestBuilder(String url) {
      this.url = url;
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.putAll(filters);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl() {
      return url;
    }
  }

  static final class PublishersProcessor
      implements Processor<String, List<SubscribePublisher>, ContentParseException> {
    @Override
    public List<SubscribePublisher> process(String content) throws ContentParseException {
      try {
        SubscriberPublishersResponse response =
            new Gson().fromJson(content, SubscriberPublishersResponse.class);
        return response == null ? new ArrayList<SubscribePublisher>()
            : new ArrayList<SubscribePublisher>(response.getResult());
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  static List<SubscribePublisher> load(PublishersRequestBuilder builder, int offset, int limit)
      throws ExecutionException {
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<PublishersRequestBuilder, List<SubscribePublisher>>(builder,
        new PublishersProcessor()).execute();
  }

  @Override
  protected List<SubscribePublisher> loadItems(int offset, int limit) throws ExecutionException {
    PublishersRequestBuilder builder = new PublishersRequestBuilder(URL);
    builder.filters.put("uid", uid);
    builder.filters.put("subscribed", "true");
    return load(builder, offset, pageSize > 0 ? pageSize : limit);
  }
}
