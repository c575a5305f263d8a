package com.brarofen.p4.video2.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through a list of videos: those of one type narrowed by category, year and region, or
 * the works of one person.
 */
public class VideoProductsRequest extends DataLoader<NetVideoInfo> {

  private final VideoType videoType;
  private final String categories;
  private final String year;
  private final String region;
  private final String person;

  public VideoProductsRequest(VideoType videoType, String categories, String year, String region) {
    this.videoType = videoType;
    this.categories = categories;
    this.year = year;
    this.region = region;
    this.person = null;
  }

  public VideoProductsRequest(String person) {
    this.videoType = null;
    this.categories = null;
    this.year = null;
    this.region = null;
    this.person = person;
  }

  @Override
  protected List<NetVideoInfo> loadItems(int offset, int limit) throws ExecutionException {
    return PhoenixApplication.getDataCache().execute(
        new GZipHttpDelegate<RequestBuilder, List<NetVideoInfo>>(
            new RequestBuilder(this, offset, limit), new VideoListParser()));
  }

  private static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final VideoProductsRequest request;
    private final int start;
    private final int max;

    RequestBuilder(VideoProductsRequest request, int start, int max) {
      this.request = request;
      this.start = start;
      this.max = max;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/list";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      putIfSet(params, "type", request.videoType == null ? null : request.videoType.name());
      putIfSet(params, "categories", request.categories);
      putIfSet(params, "year", request.year);
      putIfSet(params, "region", request.region);
      putIfSet(params, "person", request.person);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    private static void putIfSet(Params params, String key, String value) {
      if (value != null) {
        params.put(key, value);
      }
    }
  }

  private static final class VideoListParser
      implements Processor<String, List<NetVideoInfo>, Exception> {
    @Override
    public List<NetVideoInfo> process(String content) {
      List<NetVideoInfo> videos = new ArrayList<NetVideoInfo>();
      for (JsonElement element : new JsonParser().parse(content).getAsJsonObject()
          .getAsJsonArray("videos")) {
        videos.add(GsonHolder.getGson().fromJson(element, NetVideoInfo.class));
      }
      return videos;
    }
  }
}
