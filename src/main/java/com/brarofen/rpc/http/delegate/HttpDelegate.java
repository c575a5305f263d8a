package com.brarofen.rpc.http.delegate;

import com.brarofen.rpc.http.client.PhoenixHttpClient;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/** One web API call: the request its builder makes, and the processor that reads the answer. */
public class HttpDelegate<R extends AbstractHttpRequestBuilder, T> {

  private final R requestBuilder;
  private final Processor<HttpResponse, T, ExecutionException> processor;

  public HttpDelegate(R requestBuilder, Processor<HttpResponse, T, ExecutionException> processor) {
    this.requestBuilder = requestBuilder;
    this.processor = processor;
  }

  public R getRequestBuilder() {
    return requestBuilder;
  }

  public T process(HttpResponse response) throws ExecutionException {
    return processor.process(response);
  }

  /** Sends the request with the given client and reads the answer. */
  public T execute(HttpClient client) throws ExecutionException {
    HttpResponse response;
    try {
      response = client.execute(requestBuilder.build());
    } catch (IOException e) {
      throw new ExecutionException(e);
    }
    return process(response);
  }

  public T execute() throws ExecutionException {
    PhoenixHttpClient client = new PhoenixHttpClient();
    try {
      return execute(client);
    } finally {
      client.getConnectionManager().shutdown();
    }
  }
}
