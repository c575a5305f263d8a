package com.brarofen.nirvana.topic.data;

import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.topic.TopicType;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Where a topic page's data comes from: the topic itself, shown on the cover ("topic?id="), and
 * its cards, paged ("topic/items?topicId=&start=&max=").
 */
public abstract class DataSource {

  static final String URL = "http://topics-api.example/api/v1/topic";

  protected final String topicId;

  DataSource(String topicId) {
    this.topicId = topicId;
  }

  protected abstract TopicType getTopicType();

  /** The topic: its title, subtitle and banner. */
  public Model loadCover() throws ExecutionException {
    TopicRequestBuilder builder = new TopicRequestBuilder(URL);
    builder.params.put("id", topicId);
    Model model = new GZipHttpDelegate<TopicRequestBuilder, Model>(builder,
        new Processor<String, Model, ContentParseException>() {
          @Override
          public Model process(String content) throws ContentParseException {
            try {
              return new Gson().fromJson(content, Model.class);
            } catch (RuntimeException e) {
              throw new ContentParseException(e.getMessage(), content);
            }
          }
        }).execute();
    model.details.topic.topicType = getTopicType();
    return model;
  }

  /** Models shown under the cover's text; none unless the topic kind has some. */
  public Model loadExtra() throws ExecutionException {
    return null;
  }

  public DataLoader<Model> getLoader() {
    return new DataLoader<Model>() {
      @Override
      protected List<Model> loadItems(int offset, int limit) throws ExecutionException {
        TopicRequestBuilder builder = new TopicRequestBuilder(URL + "/items");
        builder.params.put("topicId", topicId);
        builder.params.put("start", String.valueOf(offset));
        builder.params.put("max", String.valueOf(limit));
        return new GZipHttpDelegate<TopicRequestBuilder, List<Model>>(builder,
            new ItemsProcessor()).execute();
      }
    };
  }

  static final class TopicRequestBuilder extends BaseParamsRequest {
    final String url;
    final AbstractHttpRequestBuilder.Params params = new AbstractHttpRequestBuilder.Params();

    TopicRequestBuilder(String url) {
      this.url = url;
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.putAll(this.params);
    }

    @Override
    protected String getUrl() {
      return url;
    }
  }

  static final class ItemsProcessor implements Processor<String, List<Model>, ContentParseException> {
    @Override
    public List<Model> process(String content) throws ContentParseException {
      try {
        JsonObject answer = JsonParser.parseString(content).getAsJsonObject();
        List<Model> items = new Gson().fromJson(answer.get("items"),
            new TypeToken<List<Model>>() {}.getType());
        return items == null ? new ArrayList<Model>() : items;
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }
}
