package com.brarofen.p4.search.http.api;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.search.http.request.SearchRequestBuilder;
import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * One page of search results (mixed or of one vertical), as the search API answers it.
 */
public class SearchRequest2 extends GZipHttpDelegate<SearchRequestBuilder, BaseSearchResult> {

  public SearchRequest2() {
    super(new SearchRequestBuilder(),
        content -> GsonHolder.getGson().fromJson(content, BaseSearchResult.class));
  }
}
