package com.brarofen.p4.video2.http.delegate;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.util.VideoEpisodeListOrder;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

/**
 * Fetches one video with its details, and the first episodes in the given order, for the video
 * detail screen.
 */
public class VideoDetailRequest
    extends GZipHttpDelegate<VideoDetailRequest.RequestBuilder, VideoDetailModel> {

  public static class RequestBuilder extends BaseHttpRequestBuilder {
    private final String url;
    private long videoId;
    private VideoSubType subType;
    private String sessionId;
    private VideoEpisodeListOrder order;
    private String fields;
    private int offset;
    private int limit;

    public RequestBuilder(String url) {
      this.url = url;
    }

    public RequestBuilder setVideoId(long videoId) {
      this.videoId = videoId;
      return this;
    }

    public RequestBuilder setSubType(VideoSubType subType) {
      this.subType = subType;
      return this;
    }

    public RequestBuilder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public RequestBuilder setOrder(VideoEpisodeListOrder order) {
      this.order = order;
      return this;
    }

    public RequestBuilder setFields(String fields) {
      this.fields = fields;
      return this;
    }

    public RequestBuilder setOffset(int offset) {
      this.offset = offset;
      return this;
    }

    public RequestBuilder setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    @Override
    protected String getUrl() {
      return url;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("id", String.valueOf(videoId));
      if (subType != null) {
        params.put("subType", subType.name());
      }
      if (sessionId != null) {
        params.put("sessionId", sessionId);
      }
      if (order != null) {
        params.put("order", order.getOrderNum());
      }
      if (fields != null) {
        params.put("opt_fields", fields);
      }
      params.put("offset", String.valueOf(offset));
      params.put("limit", String.valueOf(limit));
    }
  }

  /** Reads the video's record; the model type is chosen by the request. */
  public static class DetailParser implements Processor<String, VideoDetailModel, Exception> {
    @Override
    public VideoDetailModel process(String content) {
      return createModel(GsonHolder.getGson().fromJson(content, NetVideoInfo.class));
    }

    protected VideoDetailModel createModel(NetVideoInfo info) {
      return new VideoDetailModel(info);
    }
  }

  public VideoDetailRequest() {
    this("http://video.videoapp.example/api/v1/video/detail", new DetailParser());
  }

  protected VideoDetailRequest(String url, DetailParser parser) {
    super(new RequestBuilder(url), parser);
  }
}
