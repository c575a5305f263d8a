package com.brarofen.p4.search.http.delegate;

import android.text.TextUtils;

import com.brarofen.p4.http.request.requests.BaseSearchHttpRequest;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * Tells the search API that the results of a search session were seen.
 */
public class SessionReportDelegate
    extends GZipHttpDelegate<SessionReportDelegate.Builder, String> {

  public SessionReportDelegate() {
    super(new Builder(), content -> content);
  }

  public static final class Builder extends BaseSearchHttpRequest {
    private String sessionId;

    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    protected String getUrl() {
      return "https://search.example/api/v2/search/session";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      if (!TextUtils.isEmpty(sessionId)) {
        params.put("sessionId", sessionId);
      }
    }
  }
}
