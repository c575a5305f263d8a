package com.brarofen.p4.subscribe.http.request;

import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.subscribe.core.SubscribePublisherType;
import com.brarofen.p4.subscribe.http.model.PublisherSubsetsResponse;
import com.brarofen.p4.subscribe.http.model.SubscribeSubset;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the subsets a publisher posted, newest first: one "publisher/subsets" request per
 * page.
 */
public class PublisherSubsetsRequest extends DataLoader<SubscribeSubset> {

  private final SubscribePublisherType publisherType;
  private final String publisherId;

  public PublisherSubsetsRequest(SubscribePublisherType publisherType, String publisherId) {
    this.publisherType = publisherType;
    this.publisherId = publisherId;
  }

  static final class SubsetsRequestBuilder extends BaseParamsRequest {
    String publisherType;
    String publisherId;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("publisherType", publisherType);
      params.put("publisherId", publisherId);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl() {
      return "http://subscribe.example/api/v1/publisher/subsets";
    }
  }

  static final class SubsetsProcessor
      implements Processor<String, List<SubscribeSubset>, ContentParseException> {
    @Override
    public List<SubscribeSubset> process(String content) throws ContentParseException {
      try {
        PublisherSubsetsResponse response =
            new Gson().fromJson(content, PublisherSubsetsResponse.class);
        return response == null || response.getResult() == null
            ? new ArrayList<SubscribeSubset>() : response.getResult();
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<SubscribeSubset> loadItems(int offset, int limit) throws ExecutionException {
    SubsetsRequestBuilder builder = new SubsetsRequestBuilder();
    builder.publisherType = publisherType.name();
    builder.publisherId = publisherId;
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<SubsetsRequestBuilder, List<SubscribeSubset>>(builder,
        new SubsetsProcessor()).execute();
  }

  @Override
  protected String getCacheKey() {
    return "publisher_subsets_" + publisherType + "_" + publisherId;
  }
}
