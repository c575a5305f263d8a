/*
 * Builds the query for the special-list endpoint on top of the base parameters. Each setter stores
 * a value and returns the builder for chaining. `setParams` then sends only the values that were
 * set, so unset list or app ranges, type and thumbnail are left out of the request entirely.
 */
package com.brarofen.p4.app.http.request;

import android.text.TextUtils;

import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

public class GetSpecialListRequestBuilder extends BaseParamsRequest
{

  public static enum Range {
    ALL, RELATED
  }
  
  private String type;
  
  /**
   * Boxed so null can mean "not set"; such parameters are omitted, not sent as 0.
   */
  private Integer startList;
  private Integer maxList;
  
  private Integer startApp;
  private Integer maxApp;
  
  /**
   * Public and without a setter; it is sent only when neither null nor empty.
   */
  public String optFields;
  
  /**
   * Null until `setThumbnail` is called.
   */
  private Boolean thumbnail = null;
  
  public final GetSpecialListRequestBuilder setStartList(int startList)
  {
    this.startList = startList;
    return this;
  }

  public final GetSpecialListRequestBuilder setType(String type)
  {
    this.type = type;
    return this;
  }
  
  public final GetSpecialListRequestBuilder setThumbnail(boolean thumbnail)
  {
    // Stores the argument, so once this is called the request always sends
    // the thumbnail parameter.
    this.thumbnail = thumbnail;
    return this;
  }
  
  public final GetSpecialListRequestBuilder setMaxList(int maxList)
  {
    this.maxList = Integer.valueOf(maxList);
    return this;
  }
  
  public final GetSpecialListRequestBuilder setStartApp(int startApp)
  {
    // Stores the argument; calling it always sends start_app.
    this.startApp = Integer.valueOf(startApp);
    return this;
  }
  
  public final GetSpecialListRequestBuilder setMaxApp(int maxApp)
  {
    this.maxApp = Integer.valueOf(maxApp);
    return this;
  }
  
  @Override
  protected void setParams(AbstractHttpRequestBuilder.Params params)
  {
    // The base parameters are put first, then the ones for this request.
    super.setParams(params);
    if (type != null) params.put("type", type);
    if (startList != null) params.put("start_list", String.valueOf(startList));
    if (maxList != null) params.put("max_list", String.valueOf(maxList));
    if (startApp != null) params.put("start_app", String.valueOf(startApp));
    if (maxApp != null) params.put("max_app", String.valueOf(maxApp));
    if (!TextUtils.isEmpty(optFields)) params.put("opt_fields", optFields);
    // `String.valueOf` on the Boolean sends "true" or "false".
    if (thumbnail != null) params.put("thumbnail", String.valueOf(thumbnail));
  }


  @Override
  protected String getUrl()
  {
    return "http://api.appstore.example/v1/special/list";
  }
}
