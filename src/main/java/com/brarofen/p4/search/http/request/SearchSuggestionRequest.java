package com.brarofen.p4.search.http.request;

import android.text.TextUtils;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.requests.BaseSearchHttpRequest;
import com.brarofen.p4.search.view.SearchSuggestionTextView;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * The completions of a partly typed query, of all verticals (mixed mode) or of one.
 */
public class SearchSuggestionRequest extends
    GZipHttpDelegate<SearchSuggestionRequest.Builder, SearchSuggestionTextView.SuggestionResult> {

  public SearchSuggestionRequest() {
    super(new Builder(), content -> GsonHolder.getGson().fromJson(content,
        SearchSuggestionTextView.SuggestionResult.class));
  }

  public static final class Builder extends BaseSearchHttpRequest {
    private String query;
    private int limit;
    private String mode;
    private String type;

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder setMode(String mode) {
      this.mode = mode;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    @Override
    protected String getUrl() {
      return "https://search.example/api/v2/search/suggestion";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      if (!TextUtils.isEmpty(query)) {
        params.put("q", query);
      }
      if (limit > 0) {
        params.put("limit", String.valueOf(limit));
      }
      if (!TextUtils.isEmpty(mode)) {
        params.put("mode", mode);
      }
      if (!TextUtils.isEmpty(type)) {
        params.put("type", type);
      }
    }
  }
}
