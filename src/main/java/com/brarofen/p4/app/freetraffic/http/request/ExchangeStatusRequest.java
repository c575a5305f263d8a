package com.brarofen.p4.app.freetraffic.http.request;

import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * How an exchange, named by its key, ended.
 */
public class ExchangeStatusRequest
    extends GZipHttpDelegate<ExchangeStatusRequest.Builder, CheckableResult> {

  public ExchangeStatusRequest() {
    super(new Builder(), FreeTrafficRequestBuilder.CHECKABLE_RESULT);
  }

  public static final class Builder extends FreeTrafficRequestBuilder {
    private String exchangeKey;
    private String mobileno;

    Builder() {
      super("exchange/status");
    }

    public Builder setParams(String exchangeKey, String mobileno) {
      this.exchangeKey = exchangeKey;
      this.mobileno = mobileno;
      return this;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("key", exchangeKey);
      params.put("mobileno", mobileno);
    }
  }
}
