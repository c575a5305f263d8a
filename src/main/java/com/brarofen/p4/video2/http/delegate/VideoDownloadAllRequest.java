package com.brarofen.p4.video2.http.delegate;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.model.VideoDownloadModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;

/** Fetches the first download source of every episode of a video, for downloading them all. */
public final class VideoDownloadAllRequest
    extends GZipHttpDelegate<VideoDownloadAllRequest.RequestBuilder, List<VideoDownloadModel>> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final long videoId;

    RequestBuilder(long videoId) {
      this.videoId = videoId;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/episodes";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("videoId", String.valueOf(videoId));
      params.put("max", "0");
    }
  }

  private static final class DownloadAllParser
      implements Processor<String, List<VideoDownloadModel>, Exception> {
    @Override
    public List<VideoDownloadModel> process(String content) {
      List<VideoDownloadModel> models = new ArrayList<VideoDownloadModel>();
      for (JsonElement element : new JsonParser().parse(content).getAsJsonObject()
          .getAsJsonArray("episodes")) {
        List<VideoDownloadModel> episodeModels = VideoEpisodeDownloadRequest.toDownloadModels(
            GsonHolder.getGson().fromJson(element, VideoEpisodeInfo.class));
        if (!episodeModels.isEmpty()) {
          models.add(episodeModels.get(0));
        }
      }
      return models;
    }
  }

  public VideoDownloadAllRequest(long videoId) {
    super(new RequestBuilder(videoId), new DownloadAllParser());
  }
}
