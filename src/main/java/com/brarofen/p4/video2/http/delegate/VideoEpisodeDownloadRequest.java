package com.brarofen.p4.video2.http.delegate;

import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.local.LocalVideoType;
import com.brarofen.p4.video2.model.VideoDownloadModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the download sources of one episode: one entry for each provider and sharpness, the
 * common sources before the providers' private ones.
 */
public final class VideoEpisodeDownloadRequest
    extends GZipHttpDelegate<VideoEpisodeDownloadRequest.RequestBuilder, List<VideoDownloadModel>> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final long videoId;
    private final long episodeId;

    RequestBuilder(long videoId, long episodeId) {
      this.videoId = videoId;
      this.episodeId = episodeId;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/episode";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("videoId", String.valueOf(videoId));
      params.put("episodeId", String.valueOf(episodeId));
    }
  }

  private static final class DownloadParser
      implements Processor<String, List<VideoDownloadModel>, Exception> {
    @Override
    public List<VideoDownloadModel> process(String content) {
      return toDownloadModels(GsonHolder.getGson().fromJson(content, VideoEpisodeInfo.class));
    }
  }

  public VideoEpisodeDownloadRequest(long videoId, long episodeId) {
    super(new RequestBuilder(videoId, episodeId), new DownloadParser());
  }

  static List<VideoDownloadModel> toDownloadModels(VideoEpisodeInfo episode) {
    List<VideoDownloadModel> models = new ArrayList<VideoDownloadModel>();
    addModels(models, episode, episode.getDownloadUrls(), LocalVideoType.COMMON);
    addModels(models, episode, episode.getPrivateDownloadUrls(), LocalVideoType.PRIVATE);
    return models;
  }

  private static void addModels(List<VideoDownloadModel> models, VideoEpisodeInfo episode,
      List<VideoEpisodeInfo.DownloadUrlInfo> urls, LocalVideoType type) {
    if (urls == null) {
      return;
    }
    for (VideoEpisodeInfo.DownloadUrlInfo url : urls) {
      if (url == null || url.getSharpness() == null) {
        continue;
      }
      for (Map.Entry<String, VideoEpisodeInfo.SharpnessDownloadInfo> sharpness
          : url.getSharpness().entrySet()) {
        if (sharpness.getValue() != null) {
          models.add(new VideoDownloadModel(episode, url.getProviderName(), url.getPromotType(),
              sharpness.getKey(), sharpness.getValue(), type));
        }
      }
    }
  }
}
