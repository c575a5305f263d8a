package com.brarofen.p4.netcheck.request;

import com.brarofen.rpc.http.delegate.HttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.entity.BufferedHttpEntity;

/**
 * One hop of a URL: redirects are not followed, so the caller sees each one; the body is read
 * before the connection closes.
 */
public class RedirectRequest extends HttpDelegate<RedirectRequest.Builder, HttpResponse> {

  public RedirectRequest() {
    super(new Builder(), response -> {
      try {
        if (response.getEntity() != null) {
          response.setEntity(new BufferedHttpEntity(response.getEntity()));
        }
      } catch (IOException e) {
        throw new ExecutionException(e);
      }
      return response;
    });
  }

  public RedirectRequest setUrl(String url) {
    getRequestBuilder().url = url;
    return this;
  }

  public static final class Builder extends AbstractHttpRequestBuilder {
    String url;

    @Override
    protected String getUrl() {
      return url;
    }

    @Override
    public HttpUriRequest build() {
      HttpUriRequest request = super.build();
      request.getParams().setBooleanParameter(ClientPNames.HANDLE_REDIRECTS, false);
      return request;
    }
  }
}
