package com.brarofen.p4.http.delegate;

import com.brarofen.rpc.http.delegate.HttpDelegate;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Sends a ready-made Apache request through the store's data client and gives back the raw
 * answer, its body read into memory so it stays readable after the connection is closed.
 */
public class DelegateHttpRequest
    extends HttpDelegate<DelegateHttpRequest.RequestHolder, HttpResponse> {

  public DelegateHttpRequest() {
    super(new RequestHolder(), new BufferingProcessor());
  }

  public final void setRequest(HttpRequestBase request) {
    getRequestBuilder().request = request;
  }

  public final void setHttpRequest(HttpRequestBase request) {
    setRequest(request);
  }

  static final class RequestHolder extends AbstractHttpRequestBuilder {
    HttpRequestBase request;

    @Override
    protected String getUrl() {
      return request == null ? null : request.getURI().toString();
    }

    @Override
    public HttpUriRequest build() {
      return request;
    }
  }

  static final class BufferingProcessor
      implements Processor<HttpResponse, HttpResponse, ExecutionException> {
    @Override
    public HttpResponse process(HttpResponse response) throws ExecutionException {
      try {
        if (response.getEntity() != null) {
          response.setEntity(new BufferedHttpEntity(response.getEntity()));
        }
        return response;
      } catch (IOException e) {
        throw new ExecutionException(e);
      }
    }
  }
}
