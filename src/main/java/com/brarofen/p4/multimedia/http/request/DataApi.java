package com.brarofen.p4.multimedia.http.request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a dynamic tab fetches its list: a URL and the query parameters sent with it. A tab's
 * {@link com.brarofen.p4.multimedia.http.model.TabInfo.DataType} fills it in.
 */
public class DataApi implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String url;
  private final HashMap<String, String> params = new HashMap<String, String>();

  public void setUrl(String url)
  {
    this.url = url;
  }

  public String getUrl()
  {
    return url;
  }

  /**
   * Adds the given parameters; a key already present takes the new value.
   */
  public void addParams(Map<String, String> newParams)
  {
    params.putAll(newParams);
  }

  public Map<String, String> getParams()
  {
    return params;
  }
}
