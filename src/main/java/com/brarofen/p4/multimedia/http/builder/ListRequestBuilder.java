package com.brarofen.p4.multimedia.http.builder;

import com.brarofen.p4.http.request.BaseHttpRequestBuilder;

/**
 * One page of a list the API names by URL: the page starts at the offset and holds at most the
 * page size ("start" and "max").
 */
public class ListRequestBuilder extends BaseHttpRequestBuilder
{
  private final String url;
  private int offset;
  private int pageSize = 20;

  public ListRequestBuilder(String url)
  {
    this.url = url;
  }

  public ListRequestBuilder setOffset(int offset)
  {
    this.offset = offset;
    return this;
  }

  public ListRequestBuilder setPageSize(int pageSize)
  {
    this.pageSize = pageSize;
    return this;
  }

  @Override
  protected String getUrl()
  {
    return url;
  }

  @Override
  protected void setParams(Params params)
  {
    super.setParams(params);
    params.put("start", String.valueOf(offset));
    params.put("max", String.valueOf(pageSize));
  }
}
