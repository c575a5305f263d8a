package com.brarofen.p4.video2.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of a video's episodes, newest first: a range of them, or those of one section of
 * a variety show.
 */
final class EpisodeListRequest
    extends GZipHttpDelegate<EpisodeListRequest.RequestBuilder, List<VideoEpisodeModel>> {

  static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final long videoId;
    private final int start;
    private final int max;
    private final String section;

    RequestBuilder(long videoId, int start, int max, String section) {
      this.videoId = videoId;
      this.start = start;
      this.max = max;
      this.section = section;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/episodes";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("videoId", String.valueOf(videoId));
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
      if (section != null) {
        params.put("section", section);
      }
    }
  }

  private static final class EpisodeListParser
      implements Processor<String, List<VideoEpisodeModel>, Exception> {
    @Override
    public List<VideoEpisodeModel> process(String content) {
      List<VideoEpisodeModel> episodes = new ArrayList<VideoEpisodeModel>();
      for (JsonElement element : new JsonParser().parse(content).getAsJsonObject()
          .getAsJsonArray("episodes")) {
        episodes.add(new VideoEpisodeModel(
            GsonHolder.getGson().fromJson(element, VideoEpisodeInfo.class)));
      }
      return episodes;
    }
  }

  EpisodeListRequest(long videoId, int start, int max, String section) {
    super(new RequestBuilder(videoId, start, max, section), new EpisodeListParser());
  }
}
