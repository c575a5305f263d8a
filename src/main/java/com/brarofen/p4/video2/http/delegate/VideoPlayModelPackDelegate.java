package com.brarofen.p4.video2.http.delegate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.entities.video.PlayInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.model.VideoPlayModelPack;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;

/** Fetches what playing one episode needs: the video, the episode and its play sources. */
public final class VideoPlayModelPackDelegate
    extends GZipHttpDelegate<VideoPlayModelPackDelegate.RequestBuilder, VideoPlayModelPack> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final long videoId;
    private final long episodeId;

    public RequestBuilder(long videoId, long episodeId) {
      this.videoId = videoId;
      this.episodeId = episodeId;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/play";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("videoId", String.valueOf(videoId));
      params.put("episodeId", String.valueOf(episodeId));
    }
  }

  /** Reads {"video": …, "episode": …}; the episode's play infos become the play sources. */
  static final class PackParser implements Processor<String, VideoPlayModelPack, Exception> {
    @Override
    public VideoPlayModelPack process(String content) {
      Gson gson = GsonHolder.getGson();
      JsonObject answer = new JsonParser().parse(content).getAsJsonObject();
      VideoEpisodeInfo episode = gson.fromJson(answer.get("episode"), VideoEpisodeInfo.class);
      List<VideoPlayModel> playModels = new ArrayList<VideoPlayModel>();
      if (episode.getPlayInfo() != null) {
        for (PlayInfo playInfo : episode.getPlayInfo()) {
          playModels.add(new VideoPlayModel(playInfo));
        }
      }
      return new VideoPlayModelPack(
          new VideoMetaModel(gson.fromJson(answer.get("video"), NetVideoInfo.class)),
          new VideoEpisodeModel(episode), playModels);
    }
  }

  public VideoPlayModelPackDelegate(long videoId, long episodeId) {
    super(new RequestBuilder(videoId, episodeId), new PackParser());
  }
}
