/*
 * Builds a music search request from optional filters set through chained setters. getUrl chooses
 * the endpoint. setParams first adds the base class's parameters, then one parameter for each
 * filter that is non-null, and always adds the platform SDK level. Unset filters are left out
 * rather than sent empty.
 */
package com.brarofen.p4.music.http.request;

import android.os.Build;
import android.text.TextUtils;

import com.brarofen.p4.http.request.requests.BaseSearchHttpRequest;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SearchMusicRequestBuilder extends BaseSearchHttpRequest
{
  public static enum ContentType
  {
    SINGER("singer"), ALBUM("album"), SONG("song"), PLAYLIST("playlist");

    ContentType(String type)
    {
      this.type = type;
    }

    private String type;
  }

  public static enum RankType
  {
    HOT("hot"), UPDATE("update"), PINYIN("pinyin");

    RankType(String type)
    {
      this.type = type;
    }

    private final String type;
  }

  private ContentType contentType;
  private String query;
  private Long singerId;
  private Long albumId;
  private Long playlistId;
  private RankType rankType;
  private String sex;
  private String region;
  private String optFields;
  private String categories;
  private Integer page;
  private String url;

  private AbstractHttpRequestBuilder.Params extraParams;

  public final SearchMusicRequestBuilder setSingerId(long id)
  {
    this.singerId = id;
    return this;
  }

  public final SearchMusicRequestBuilder setContentType(ContentType contentType)
  {
    this.contentType = contentType;
    return this;
  }

  public final SearchMusicRequestBuilder setRankType(RankType rankType)
  {
    this.rankType = rankType;
    return this;
  }

  public final SearchMusicRequestBuilder setPage(Integer page)
  {
    this.page = page;
    return this;
  }

  public final SearchMusicRequestBuilder setUrl(String url)
  {
    this.url = url;
    return this;
  }

  /**
   * Unlike the other setters this returns void, so it cannot be chained.
   */
  public final void setExtraParams(AbstractHttpRequestBuilder.Params extraParams)
  {
    this.extraParams = extraParams;
  }

  public final SearchMusicRequestBuilder setSex(String sex)
  {
    this.sex = sex;
    return this;
  }

  public final SearchMusicRequestBuilder setRegion(String region)
  {
    this.region = region;
    return this;
  }

  public final SearchMusicRequestBuilder setOptFields(String optFields)
  {
    this.optFields = optFields;
    return this;
  }

  @Override
  public final String getUrl()
  {
    final String baseUrl = "http://music-api.example/api/v1/search/";

    // An explicit url wins over everything else. Otherwise a non-empty query is URL-encoded as
    // UTF-8 and appended to the base, so "a b" becomes the base plus "a+b". An empty query leaves
    // the bare base URL.
    if (!TextUtils.isEmpty(url))
    {
      return url;
    }
    else if (TextUtils.isEmpty(query))
    {
      return baseUrl;
    }
    else
    {
      String urlWithQuery = null;
      try
      {
        urlWithQuery = baseUrl + URLEncoder.encode(query, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
      }
      return urlWithQuery;
    }
  }

  @Override
  protected final void setParams(AbstractHttpRequestBuilder.Params rpcParams)
  {
    super.setParams(rpcParams);

    if (contentType != null)
    {
      rpcParams.put("content_type", contentType.type);
    }

    if (categories != null)
    {
      rpcParams.put("categories", categories);
    }

    if (rankType != null)
    {
      rpcParams.put("rank_type", rankType.type);
    }

    if (singerId != null)
    {
      rpcParams.put("singer", String.valueOf(singerId));
    }

    if (albumId != null)
    {
      rpcParams.put("album", String.valueOf(albumId));
    }

    if (playlistId != null)
    {
      rpcParams.put("playlist_id", String.valueOf(playlistId));
    }

    if (sex != null)
    {
      rpcParams.put("sex", sex);
    }

    if (region != null)
    {
      rpcParams.put("region", region);
    }

    // Extra parameters are merged after region and before opt_fields, current and sv, so those
    // three are put later than anything extraParams carries.
    if (extraParams != null)
    {
      rpcParams.putAll(extraParams);
    }

    if (optFields != null)
    {
      rpcParams.put("opt_fields", optFields);
    }

    if (page != null)
    {
      // The page number is sent under the name current.
      rpcParams.put("current", String.valueOf(page));
    }

    // Always sent, carrying the Android API level of the running device.
    rpcParams.put("sv", String.valueOf(Build.VERSION.SDK_INT));
  }
}
