package com.brarofen.p4.app.http.request;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * Asks for the sub-categories of one tag ("apps/subcategories"), with the city query of the
 * user's place.
 */
public class SubCategoryRequestBuilder extends BaseParamsRequest
{
  private String tagName;
  private String queryParam;

  public SubCategoryRequestBuilder setTagName(String tagName)
  {
    this.tagName = tagName;
    return this;
  }

  public SubCategoryRequestBuilder setQueryParam(String queryParam)
  {
    this.queryParam = queryParam;
    return this;
  }

  @Override
  protected void setParams(AbstractHttpRequestBuilder.Params params)
  {
    super.setParams(params);
    params.put("tag", tagName == null ? "" : tagName);
    if (queryParam != null)
    {
      params.put("query", queryParam);
    }
  }

  @Override
  protected String getUrl()
  {
    return Config.getApiUrlPrefix() + "apps/subcategories";
  }
}
