package com.brarofen.p4.video2.anime.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.http.request.VideoSearchRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the video search narrowed to anime; callers narrow it further through
 * {@link #getSearchBuilder()} (tags, ranking, person).
 */
public class AnimeSearchRequestBuilder extends DataLoader<NetVideoInfo> {

  private final VideoSearchRequestBuilder searchBuilder = new VideoSearchRequestBuilder()
      .setVideoType(VideoType.COMIC).setVideoSubType(VideoSubType.ANIME);

  public VideoSearchRequestBuilder getSearchBuilder() {
    return searchBuilder;
  }

  @Override
  protected List<NetVideoInfo> loadItems(int offset, int limit) throws ExecutionException {
    synchronized (searchBuilder) {
      searchBuilder.setStart(offset).setMax(limit);
      return PhoenixApplication.getDataCache().execute(
          new GZipHttpDelegate<VideoSearchRequestBuilder, List<NetVideoInfo>>(searchBuilder,
              new SearchResultParser()));
    }
  }

  /** Reads the videos of a search answer: {"videos": [...]} or a plain list. */
  private static final class SearchResultParser
      implements Processor<String, List<NetVideoInfo>, Exception> {
    @Override
    public List<NetVideoInfo> process(String content) {
      JsonElement answer = new JsonParser().parse(content);
      List<NetVideoInfo> videos = new ArrayList<NetVideoInfo>();
      for (JsonElement element : answer.isJsonArray() ? answer.getAsJsonArray()
          : ((JsonObject) answer).getAsJsonArray("videos")) {
        videos.add(GsonHolder.getGson().fromJson(element, NetVideoInfo.class));
      }
      return videos;
    }
  }
}
