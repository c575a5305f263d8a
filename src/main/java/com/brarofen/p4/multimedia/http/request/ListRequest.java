package com.brarofen.p4.multimedia.http.request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarofen.p4.multimedia.http.builder.ListRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;

/**
 * Fetches one page of a list at a URL of the API; the callback reads the page's items from the
 * answer. The page is set on the request builder.
 */
public class ListRequest<T> extends GZipHttpDelegate<ListRequestBuilder, List<T>>
{
  /**
   * Reads the items of one answer.
   */
  public interface ListCallback<T>
  {
    List<T> onLoaded(JsonObject content);
  }

  public ListRequest(String url, final ListCallback<T> callback)
  {
    super(new ListRequestBuilder(url), new Processor<String, List<T>, Exception>()
    {
      @Override
      public List<T> process(String content)
      {
        return callback.onLoaded(new JsonParser().parse(content).getAsJsonObject());
      }
    });
  }
}
