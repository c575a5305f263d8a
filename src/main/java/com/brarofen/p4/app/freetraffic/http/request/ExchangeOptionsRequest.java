package com.brarofen.p4.app.freetraffic.http.request;

import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * What the account exchanged so far of one kind ("CARD" for phone credit, "COIN" for coins): the
 * answer's data is the amount, its msg a notice to show.
 */
public class ExchangeOptionsRequest
    extends GZipHttpDelegate<ExchangeOptionsRequest.Builder, CheckableResult> {

  public ExchangeOptionsRequest() {
    super(new Builder(), FreeTrafficRequestBuilder.CHECKABLE_RESULT);
  }

  public static final class Builder extends FreeTrafficRequestBuilder {
    private String exchangeType;

    Builder() {
      super("exchange/options");
    }

    public Builder setExchangeType(String exchangeType) {
      this.exchangeType = exchangeType;
      return this;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("type", exchangeType);
    }
  }
}
