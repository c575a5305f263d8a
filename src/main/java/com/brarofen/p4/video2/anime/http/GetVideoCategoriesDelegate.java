/*
 * Fetches video categories over HTTP with gzip. The nested builder supplies the endpoint and the
 * type and subType query values. The processor parses the JSON reply with Gson and returns only
 * its first category, or null. The caller sets the video type, and optionally the subtype, on the
 * builder before the request runs.
 */
package com.brarofen.p4.video2.anime.http;

import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.anime.card.model.VideoCategoriesModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.Serializable;
import java.util.List;

public final class GetVideoCategoriesDelegate extends GZipHttpDelegate<GetVideoCategoriesDelegate.VideoCategoriesRequestBuilder, VideoCategoriesModel> {
  public GetVideoCategoriesDelegate() {
    super(new VideoCategoriesRequestBuilder(), new VideoCategoriesProcessor());
  }

  public static final class VideoCategoriesRequestBuilder extends BaseHttpRequestBuilder {
    private VideoType videoType;
    private VideoSubType videoSubType;

    public final VideoCategoriesRequestBuilder setVideoSubType(VideoSubType videoSubType) {
      this.videoSubType = videoSubType;
      return this;
    }

    public final VideoCategoriesRequestBuilder setVideoType(VideoType videoType) {
      this.videoType = videoType;
      return this;
    }

    @Override
    protected final String getUrl() {
      return "http://videos.example/api/v2/categories";
    }

    @Override
    protected final void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      // Precondition: setVideoType must have been called, since calling name() on a null videoType
      // throws a NullPointerException. subType is optional and is left out when null.
      params.put("type", videoType.name());
      if (videoSubType != null) {
        params.put("subType", videoSubType.name());
      }
    }
  }

  private static final class VideoCategoriesProcessor extends GsonProcessor {
    /**
     * Returns null when Gson yields no object, when the list is absent or when it is empty. For a
     * reply with three categories, only the first is returned.
     */
    private VideoCategoriesModel parseCategory(String json) {
      VideoCategoriesResult result = gson.fromJson(json, VideoCategoriesResult.class);
      if ((result == null) || (result.categories == null) || (result.categories.isEmpty())) {
        return null;
      }
      return result.categories.get(0);
    }

    @Override
    public final Object process(Object data)
    {
      // The raw payload is expected to be the response text; any other type fails the cast with a
      // ClassCastException.
      return parseCategory((String)data);
    }

    @Override
    public final Object process(String jsonString)
    {
      return parseCategory(jsonString);
    }
  }

  /**
   * Mirrors the reply body; its categories list is the only part read.
   */
  private static class VideoCategoriesResult implements Serializable {
    private static final long serialVersionUID = -7165848603119448519L;
    public List<VideoCategoriesModel> categories;
  }
}
