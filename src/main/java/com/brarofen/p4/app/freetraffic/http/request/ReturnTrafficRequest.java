package com.brarofen.p4.app.freetraffic.http.request;

import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.app.freetraffic.http.params.ReturnTrafficParams;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * Asks the server to give back the traffic that a free download of an app used, once the app is
 * installed.
 */
public class ReturnTrafficRequest
    extends GZipHttpDelegate<ReturnTrafficRequest.Builder, CheckableResult> {

  public ReturnTrafficRequest() {
    super(new Builder(), FreeTrafficRequestBuilder.CHECKABLE_RESULT);
    getRequestBuilder().setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  public static final class Builder extends FreeTrafficRequestBuilder {
    private ReturnTrafficParams.AppEntry appEntry;

    Builder() {
      super("return");
    }

    public Builder setAppEntry(ReturnTrafficParams.AppEntry appEntry) {
      this.appEntry = appEntry;
      return this;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("packageName", appEntry.packageName);
      params.put("traffic", String.valueOf(appEntry.traffic));
    }
  }
}
