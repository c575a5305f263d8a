/*
 * Builds the query for the video search endpoint from settings made through chained setters.
 * getUrl appends the URL-encoded keyword to the search path, or uses the bare path when there is
 * no keyword. setParams writes the paging values, correct, title_match, useManualItems and
 * opt_fields, plus any type, rank and filter fields that are set. The setters change only fields
 * and return the builder, so they can be called in any order before the request is built.
 */
package com.brarofen.p4.video2.http.request;

import android.text.TextUtils;

import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.VideoOptionFields;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

public final class VideoSearchRequestBuilder extends BaseHttpRequestBuilder {

  private static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

  private String categories;

  private String tag;

  /**
   * start, max, estart and emax are always sent; with no setter calls the query carries start=0,
   * max=16, estart=0 and emax=1.
   */
  private int start = 0;

  private String keyword;

  private int max = 16;

  private int estart = 0;

  private int emax = 1;

  /**
   * 是否有自动修正，默认有
   */
  private boolean correct = true;

  /**
   * 是否标题完全匹配
   */
  private boolean titleMatch = false;
  private String pos;
  private RankType rankType;

  private String person;

  private VideoType videoType;

  private VideoSubType videoSubType;

  private String special;

  /**
   * Sent only when true; false leaves the parameter out rather than sending "false".
   */
  private boolean subscribe = false;

  /**
   * 年代
   */
  private String year;

  /**
   * 地区
   */
  private String region;

  /**
   * 主tag
   */
  private String animeTagPrimary;

  /**
   * 副tag
   */
  private String animeTagSecondary;

  /**
   * Unlike subscribe, this is always sent, as "true" or "false".
   */
  private boolean useManualItems = false;

  private Map<String, String> extraParams;

  /**
   * Defaults to the video meta fields; passing null to setOptionFields drops opt_fields from the
   * query.
   */
  private VideoOptionFields optionFields = VideoOptionFields.VIDEO_API_META;

  @Override
  protected final String getUrl() {
    // Both an empty keyword and a null keyword give the bare search path.
    if (TextUtils.isEmpty(keyword)) {
      return "http://oscar.videoapp.example/api/v1/search/";
    } else {
      try {
        // URLEncoder uses form encoding, so the keyword "a b" becomes "a+b" and a non-ASCII
        // keyword becomes %XX sequences of its UTF-8 bytes.
        return "http://oscar.videoapp.example/api/v1/search/" + URLEncoder.encode(keyword, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is always supported, so this fallback to the bare path should not be reached in
        // practice.
        return "http://oscar.videoapp.example/api/v1/search/";
      }
    }
  }

  @Override
  protected final void setParams(AbstractHttpRequestBuilder.Params params) {
    // The base parameters go in first, and the search-specific ones are added after them.
    super.setParams(params);
    if (videoType != null) {
      // Enum names are lower-cased for the server, so a constant named ABC is sent as "abc".
      params.put("content_type", videoType.name().toLowerCase());
    }
    if (videoSubType != null) {
      params.put("subType", videoSubType.name().toLowerCase());
    }
    if (!TextUtils.isEmpty(person)) {
      params.put("person", person);
    }
    params.put("start", String.valueOf(start));
    params.put("max", String.valueOf(max));
    params.put("estart", String.valueOf(estart));
    params.put("emax", String.valueOf(emax));
    if (!TextUtils.isEmpty(pos)) {
      params.put("pos", pos);
    }
    if (rankType != null) {
      // The rank type is sent as its constant name in lower case, for example UPDATED_DATE becomes
      // "updated_date".
      params.put("rank_type", rankType.toString().toLowerCase());
    }
    if (!TextUtils.isEmpty(categories)) {
      params.put("categories", categories);
    }
    if (!TextUtils.isEmpty(tag)) {
      params.put("tag", tag);
    }
    if (!TextUtils.isEmpty(special)) {
      params.put("special", categories);
    }
    if (!TextUtils.isEmpty(year)) {
      params.put("year", year);
    }
    if (!TextUtils.isEmpty(region)) {
      params.put("region", region);
    }

    // The two flags use different formats: correct is sent as "1" or "0", while title_match is
    // sent as "true" or "false".
    params.put("correct", correct ? "1" : "0");
    params.put("title_match", String.valueOf(titleMatch));

    if (subscribe) {
      params.put("subscribe", "true");
    }
    params.put("useManualItems", String.valueOf(useManualItems));
    if (extraParams != null) {
      // The extra parameters are added last, after all the fixed keys above.
      params.putAll(extraParams);
    }
    if (optionFields != null) {
      params.put("opt_fields", optionFields.getOptionFields());
    }
  }

  public enum RankType {
    REL, HOT, UPDATE, RATE, UPDATED_DATE
  }

  /**
   * Each setter only stores its value and returns this, so calls chain as in
   * setStart(16).setMax(16); nothing is checked until setParams runs.
   */
  public final VideoSearchRequestBuilder setStart(int start) {
    this.start = start;
    return this;
  }

  public final VideoSearchRequestBuilder setMax(int max) {
    this.max = max;
    return this;
  }

  public final VideoSearchRequestBuilder setOptionFields(VideoOptionFields optionFields) {
    this.optionFields = optionFields;
    return this;
  }

  public final VideoSearchRequestBuilder setPerson(String person) {
    this.person = person;
    return this;
  }

  public final VideoSearchRequestBuilder setVideoType(VideoType videoType) {
    this.videoType = videoType;
    return this;
  }

  public final VideoSearchRequestBuilder setVideoSubType(VideoSubType videoSubType) {
    this.videoSubType = videoSubType;
    return this;
  }

  public final VideoSearchRequestBuilder setRankType(RankType rankType) {
    this.rankType = rankType;
    return this;
  }

  public final VideoSearchRequestBuilder setYear(String year) {
    this.year = year;
    return this;
  }

  public final VideoSearchRequestBuilder setAnimeTagPrimary() {
    this.animeTagPrimary = "anime_default";
    return this;
  }

  public final VideoSearchRequestBuilder setAnimeTagSecondary() {
    this.animeTagSecondary = "anime_default";
    return this;
  }

  public final VideoSearchRequestBuilder setRegion(String region) {
    this.region = region;
    return this;
  }

  public final VideoSearchRequestBuilder setUseManualItems(boolean useManualItems) {
    this.useManualItems = useManualItems;
    return this;
  }

  public final VideoSearchRequestBuilder setCategories(String categories) {
    this.categories = categories;
    return this;
  }

  public final VideoSearchRequestBuilder setTag(String tag) {
    this.tag = tag;
    return this;
  }

}
