package com.brarofen.p4.http.request.requests;

import com.brarofen.p4.http.request.BaseHttpRequestBuilder;

/**
 * A request of the store's web API (see BaseHttpRequestBuilder).
 */
public abstract class BaseSearchHttpRequest extends BaseHttpRequestBuilder {
}
