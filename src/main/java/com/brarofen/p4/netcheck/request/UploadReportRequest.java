package com.brarofen.p4.netcheck.request;

import com.brarofen.rpc.http.delegate.HttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import org.apache.http.HttpResponse;

/**
 * Sends a network check's report, a JSON text, for the device.
 */
public class UploadReportRequest extends HttpDelegate<UploadReportRequest.Builder, HttpResponse> {

  public UploadReportRequest() {
    super(new Builder(), response -> response);
    getRequestBuilder().setMethod(AbstractHttpRequestBuilder.Method.POST);
  }

  public UploadReportRequest setUdid(String udid) {
    getRequestBuilder().udid = udid;
    return this;
  }

  public UploadReportRequest setContent(String content) {
    getRequestBuilder().content = content;
    return this;
  }

  public static final class Builder extends AbstractHttpRequestBuilder {
    String udid;
    String content;

    @Override
    protected String getUrl() {
      return NetCheckUrls.API + "report";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("udid", udid);
      params.put("content", content);
    }
  }
}
