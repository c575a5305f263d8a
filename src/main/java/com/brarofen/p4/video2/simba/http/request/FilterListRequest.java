package com.brarofen.p4.video2.simba.http.request;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;

/** Fetches the filters ({"filters": [...]}) of one video type, each a group of options. */
public final class FilterListRequest
    extends GZipHttpDelegate<FilterListRequest.RequestBuilder, List<FilterInfo>> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    private String videoType;

    public RequestBuilder setVideoType(String videoType) {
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
      params.put("videoType", videoType);
    }
  }

  private static final class FilterListParser implements Processor<String, List<FilterInfo>, Exception> {
    @Override
    public List<FilterInfo> process(String content) {
      return GsonHolder.getGson().fromJson(
          new JsonParser().parse(content).getAsJsonObject().get("filters"),
          new TypeToken<List<FilterInfo>>() {}.getType());
    }
  }

  public FilterListRequest() {
    super(new RequestBuilder(), new FilterListParser());
  }
}
