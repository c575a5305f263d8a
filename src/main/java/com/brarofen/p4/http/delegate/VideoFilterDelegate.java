package com.brarofen.p4.http.delegate;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video.model.VideoFilterResult;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

/** Fetches the filters (categories, regions, years) of one type of videos. */
public class VideoFilterDelegate
    extends GZipHttpDelegate<VideoFilterDelegate.RequestBuilder, VideoFilterResult> {

  public static class RequestBuilder extends BaseHttpRequestBuilder {
    private VideoType videoType;

    public RequestBuilder setVideoType(VideoType videoType) {
      this.videoType = videoType;
      return this;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/filters";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      if (videoType != null) {
        params.put("type", videoType.name());
      }
    }
  }

  private static final class FilterParser implements Processor<String, VideoFilterResult, Exception> {
    @Override
    public VideoFilterResult process(String content) {
      return GsonHolder.getGson().fromJson(content, VideoFilterResult.class);
    }
  }

  public VideoFilterDelegate() {
    super(new RequestBuilder(), new FilterParser());
  }
}
