package com.brarofen.p4.app.http.request;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * Asks for a special category page ("apps/specialcategory"): the category, its sections of tags
 * and related categories, for the user's city.
 */
public class SpecialCategoryRequestBuilder extends BaseParamsRequest
{
  private String category;
  private String city;

  public SpecialCategoryRequestBuilder setCategory(String category)
  {
    this.category = category;
    return this;
  }

  public SpecialCategoryRequestBuilder setCity(String city)
  {
    this.city = city;
    return this;
  }

  @Override
  protected void setParams(AbstractHttpRequestBuilder.Params params)
  {
    super.setParams(params);
    params.put("tag", category == null ? "" : category);
    if (city != null)
    {
      params.put("city", city);
    }
  }

  @Override
  protected String getUrl()
  {
    return Config.getApiUrlPrefix() + "apps/specialcategory";
  }
}
