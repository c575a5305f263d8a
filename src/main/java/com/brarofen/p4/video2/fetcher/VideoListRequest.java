package com.brarofen.p4.video2.fetcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.ArrayList;
import java.util.List;

/** Fetches a page of a list of videos ({"videos": [...]}) as video cards that show their category. */
final class VideoListRequest
    extends GZipHttpDelegate<VideoListRequest.RequestBuilder, List<VideoCardViewModel>> {

  static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final String url;
    private final String key;
    private final String value;
    private final int start;
    private final int max;

    RequestBuilder(String url, String key, String value, int start, int max) {
      this.url = url;
      this.key = key;
      this.value = value;
      this.start = start;
      this.max = max;
    }

    @Override
    protected String getUrl() {
      return url;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put(key, value);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }
  }

  private static final class VideoListParser
      implements Processor<String, List<VideoCardViewModel>, Exception> {
    @Override
    public List<VideoCardViewModel> process(String content) {
      List<VideoCardViewModel> cards = new ArrayList<VideoCardViewModel>();
      for (JsonElement element : new JsonParser().parse(content).getAsJsonObject()
          .getAsJsonArray("videos")) {
        cards.add(new VideoCardViewModel(new VideoMetaModel(
            GsonHolder.getGson().fromJson(element, NetVideoInfo.class)), CardViewModel.TagType.TAG));
      }
      return cards;
    }
  }

  VideoListRequest(String url, String key, String value, int start, int max) {
    super(new RequestBuilder(url, key, value, start, max), new VideoListParser());
  }
}
