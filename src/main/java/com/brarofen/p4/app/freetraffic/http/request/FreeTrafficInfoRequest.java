package com.brarofen.p4.app.freetraffic.http.request;

import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * The account's free traffic: its data holds the traffic left (MB) and the coin balance
 * (CheckableResult.getQueryAccountData).
 */
public class FreeTrafficInfoRequest
    extends GZipHttpDelegate<FreeTrafficInfoRequest.Builder, CheckableResult> {

  public FreeTrafficInfoRequest() {
    super(new Builder(), FreeTrafficRequestBuilder.CHECKABLE_RESULT);
  }

  public static final class Builder extends FreeTrafficRequestBuilder {
    Builder() {
      super("info");
    }
  }
}
