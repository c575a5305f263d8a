package com.brarofen.p4.search.http.request;

import android.text.TextUtils;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.requests.BaseSearchHttpRequest;
import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * The hot queries of all verticals, or of those a pattern names, for a period (daily, weekly).
 */
public class HotQueriesRequest extends GZipHttpDelegate<HotQueriesRequest.Builder, SearchHotQueries> {

  public HotQueriesRequest() {
    super(new Builder(), content -> GsonHolder.getGson().fromJson(content, SearchHotQueries.class));
  }

  public final HotQueriesRequest setMode(String mode) {
    getRequestBuilder().mode = mode;
    return this;
  }

  public final HotQueriesRequest setPattern(String pattern) {
    getRequestBuilder().pattern = pattern;
    return this;
  }

  public final HotQueriesRequest setStart(int start) {
    getRequestBuilder().start = start;
    return this;
  }

  public final HotQueriesRequest setCount(int count) {
    getRequestBuilder().count = count;
    return this;
  }

  public static final class Builder extends BaseSearchHttpRequest {
    String mode;
    String pattern;
    int start;
    int count;

    @Override
    protected String getUrl() {
      return "https://search.example/api/v2/search/hotqueries";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      if (!TextUtils.isEmpty(mode)) {
        params.put("mode", mode);
      }
      if (!TextUtils.isEmpty(pattern)) {
        params.put("type", pattern);
      }
      params.put("start", String.valueOf(start));
      if (count > 0) {
        params.put("count", String.valueOf(count));
      }
    }
  }
}
