package com.brarofen.p4.netcheck.request;

import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * The text that a URL answers.
 */
public class DownloadFileRequest extends GZipHttpDelegate<DownloadFileRequest.Builder, String> {

  public DownloadFileRequest() {
    super(new Builder(), content -> content);
  }

  public static final class Builder extends AbstractHttpRequestBuilder {
    private String url;

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    protected String getUrl() {
      return url;
    }
  }
}
