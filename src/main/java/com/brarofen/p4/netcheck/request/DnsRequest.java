package com.brarofen.p4.netcheck.request;

import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * The resolver that the check API saw this device's lookup come from.
 */
public class DnsRequest extends GZipHttpDelegate<DnsRequest.Builder, String> {

  public DnsRequest() {
    super(new Builder(), content -> content);
  }

  public static final class Builder extends AbstractHttpRequestBuilder {
    @Override
    protected String getUrl() {
      return NetCheckUrls.API + "dns";
    }
  }
}
