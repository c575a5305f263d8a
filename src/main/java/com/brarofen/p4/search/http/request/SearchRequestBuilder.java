/*
 * Gathers search settings through chained setters and turns them into a GET-style parameter map
 * for the search endpoint. Only values that are set are sent: strings must be non-empty, flags
 * must be true, and start and count must be zero or more. The rank and extra settings are stored
 * as JSON strings made by Gson. Each request also carries the cookie string from CookieStore2 as a
 * Cookie header.
 */
package com.brarofen.p4.search.http.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brarofen.lbs.LocationFix;
import com.brarofen.p4.http.request.requests.BaseSearchHttpRequest;
import com.brarofen.utils.CookieStore2;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.Serializable;

public final class SearchRequestBuilder extends BaseSearchHttpRequest
{
  private String query;
  private String mode;
  private String type;
  private String from;
  private String transParams;
  private String extraParams;
  private String showVerticals;
  private String docType;
  private LocationFix location;
  private boolean summarize;
  private boolean forceRawQuery;
  private String searchSession;
  /**
   * A value of -1 means not set, so the parameter is left out; 0 is a valid value and is sent.
   */
  private int start = -1;
  private int count = -1;
  private Gson gson = new Gson();

  public final SearchRequestBuilder setLocation(LocationFix location)
  {
    this.location = location;
    return this;
  }
  
  public final SearchRequestBuilder setQuery(String query)
  {
    this.query = query;
    return this;
  }

  /**
   * The first argument fills MUSIC.content_type and the second fills APPS.ranktype; Gson leaves
   * out null fields by default, so ("pop", "") gives {"MUSIC":{"content_type":"pop"}}, and two
   * empty arguments give {}.
   */
  public final SearchRequestBuilder setTransParams(String musicRankType, String rankType)
  {
    TransParams transParams = new TransParams();
    if (!TextUtils.isEmpty(rankType))
    {
      transParams.APPS = new TransParamsAppsImpl();
      transParams.APPS.ranktype = rankType;
    }
    if (!TextUtils.isEmpty(musicRankType))
    {
      transParams.MUSIC = new TransParamsMusicImpl();
      transParams.MUSIC.content_type = musicRankType;
    }
    // Even {} is a non-empty string, so once this setter is called, transParams is always sent.
    this.transParams = gson.toJson(transParams);
    return this;
  }
  
  public final SearchRequestBuilder setSummarize(boolean summarize)
  {
    this.summarize = summarize;
    return this;
  }

  public final SearchRequestBuilder setMode(String mode)
  {
    this.mode = mode;
    return this;
  }

  public final SearchRequestBuilder setExtraParams(String extraParamsType, String categoryId)
  {
    // An empty categoryId clears any earlier value, so no extraParams is sent; otherwise the JSON
    // has type "APPS", the given app type, and categoryId as packageName.
    if (!TextUtils.isEmpty(categoryId))
    {
      IASAppExtraParams extraParams = new IASAppExtraParams();
      extraParams.type = "APPS";
      extraParams.appType = extraParamsType;
      extraParams.packageName = categoryId;
      this.extraParams = gson.toJson(extraParams);
    }else{
      this.extraParams = null;
    }
    return this;
  }
  
  public final SearchRequestBuilder setForceRawQuery(boolean forceRawQuery)
  {
    this.forceRawQuery = forceRawQuery;
    return this;
  }

  public final SearchRequestBuilder setType(String type)
  {
    this.type = type;
    return this;
  }

  public final SearchRequestBuilder setFrom(String from)
  {
    this.from = from;
    return this;
  }

  public final SearchRequestBuilder setSearchSession(String searchSession)
  {
    this.searchSession = searchSession;
    return this;
  }

  public final SearchRequestBuilder setStart(int start)
  {
    this.start = start;
    return this;
  }

  public final SearchRequestBuilder setCount(int count)
  {
    this.count = count;
    return this;
  }

  public final SearchRequestBuilder setShowVerticals(String showVerticals)
  {
    this.showVerticals = showVerticals;
    return this;
  }

  public final SearchRequestBuilder setDocType(String docType)
  {
    this.docType = docType;
    return this;
  }
  
  @Override
  protected final String getUrl()
  {
    return "https://search.example/api/v2/search";
  }
  
  @Override
  protected final void setHeaders(AbstractHttpRequestBuilder.Params headers)
  {
    super.setHeaders(headers);
    // The cookie is read when the headers are built, not when the setters run.
    headers.put("Cookie", CookieStore2.getInstance().getCookie());
  }

  @Override
  protected final void setParams(AbstractHttpRequestBuilder.Params params)
  {
    super.setParams(params);
    if (!TextUtils.isEmpty(query))
      params.put("q", query);
    if (!TextUtils.isEmpty(mode))
      params.put("mode", mode);
    if (!TextUtils.isEmpty(type))
      params.put("type", type);
    if (!TextUtils.isEmpty(from))
      params.put("from", from);
    if (!TextUtils.isEmpty(transParams))
      params.put("transParams", transParams);
    if (!TextUtils.isEmpty(extraParams))
      params.put("extraParams", extraParams);
    if (!TextUtils.isEmpty(showVerticals))
      params.put("showVerticals", showVerticals);
    if (!TextUtils.isEmpty(docType))
      params.put("docType", docType);
    // Flags are sent only when true, always as the string "true"; false is shown by leaving the
    // parameter out.
    if (summarize)
      params.put("summarize", Boolean.toString(summarize));
    if (forceRawQuery)
      params.put("forceRawQuery", Boolean.toString(forceRawQuery));
    if (!TextUtils.isEmpty(searchSession))
      params.put("searchSession", searchSession);
    if (start >= 0)
      params.put("start", String.valueOf(start));
    if (count >= 0)
      params.put("count", String.valueOf(count));
    // Latitude, longitude and coordinate type are sent together; a location whose coordinateSystem
    // is null throws NullPointerException here.
    if (location != null)
    {
      params.put("latitude", String.valueOf(location.latitude));
      params.put("longitude", String.valueOf(location.longitude));
      params.put("coordinates", location.coordinateSystem.getType());
    }
  }

  /**
   * Gson takes its JSON keys from these field names by default, so renaming APPS, MUSIC, ranktype,
   * content_type, type, appType or packageName changes what is sent to the server.
   */
  private static class TransParams implements Serializable
  {
    private static final long serialVersionUID = 6481861509963745019L;
    private TransParamsAppsImpl APPS;
    private TransParamsMusicImpl MUSIC;
  }

  private static class TransParamsAppsImpl implements Serializable
  {
    private String ranktype;
  }
  
  private static class TransParamsMusicImpl implements Serializable
  {
    private static final long serialVersionUID = 7689832228515958191L;
    private String content_type;
  }
  
  private static class IASAppExtraParams implements Serializable
  {
    private static final long serialVersionUID = -6658963799679818000L;
    private String type;
    private String appType;
    private String packageName;
  }
}
