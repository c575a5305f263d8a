package com.brarofen.p4.app.freetraffic.http.request;

import com.brarofen.p4.app.freetraffic.http.model.ExchangeResult;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * Exchanges traffic for phone credit ("CARD", amount in yuan, to the phone number) or coins
 * ("COIN", amount in coins). The answer's data is the exchange's key, for ExchangeStatusRequest.
 */
public class ExchangeRequest extends GZipHttpDelegate<ExchangeRequest.Builder, ExchangeResult> {

  public ExchangeRequest() {
    super(new Builder(),
        content -> GsonHolder.getGson().fromJson(content, ExchangeResult.class));
    getRequestBuilder().setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  public static final class Builder extends FreeTrafficRequestBuilder {
    private String exchangeType;
    private long amount;
    private String mobileno;
    private String identifyCode;

    Builder() {
      super("exchange");
    }

    public Builder setParams(String exchangeType, long amount, String mobileno,
        String identifyCode) {
      this.exchangeType = exchangeType;
      this.amount = amount;
      this.mobileno = mobileno;
      this.identifyCode = identifyCode;
      return this;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("type", exchangeType);
      params.put("amount", String.valueOf(amount));
      params.put("mobileno", mobileno);
      params.put("code", identifyCode);
    }
  }
}
