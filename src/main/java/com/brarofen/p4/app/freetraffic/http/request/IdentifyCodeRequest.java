package com.brarofen.p4.app.freetraffic.http.request;

import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * Asks the server to send a verification code to the phone number; an exchange then carries it.
 */
public class IdentifyCodeRequest
    extends GZipHttpDelegate<IdentifyCodeRequest.Builder, CheckableResult> {

  public IdentifyCodeRequest(String mobileno) {
    super(new Builder(mobileno), FreeTrafficRequestBuilder.CHECKABLE_RESULT);
  }

  public static final class Builder extends FreeTrafficRequestBuilder {
    private final String mobileno;

    Builder(String mobileno) {
      super("identify");
      this.mobileno = mobileno;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("mobileno", mobileno);
    }
  }
}
