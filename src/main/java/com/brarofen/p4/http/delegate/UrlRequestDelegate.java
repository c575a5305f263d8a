package com.brarofen.p4.http.delegate;

import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * A GET of a full URL (its query included), with more parameters when given; the answer is the
 * text of the (gzip) response.
 */
public class UrlRequestDelegate extends GZipHttpDelegate<UrlRequestDelegate.UrlRequest, String> {

  public UrlRequestDelegate(String url, AbstractHttpRequestBuilder.Params params) {
    super(new UrlRequest(url, params), new Processor<String, String, RuntimeException>() {
      @Override
      public String process(String content) {
        return content;
      }
    });
  }

  public static final class UrlRequest extends AbstractHttpRequestBuilder {
    private final String url;
    private final Params extraParams;

    UrlRequest(String url, Params extraParams) {
      this.url = url;
      this.extraParams = extraParams;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      if (extraParams != null) {
        params.putAll(extraParams);
      }
    }

    @Override
    protected String getUrl() {
      return url;
    }
  }
}
