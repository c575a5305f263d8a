package com.brarofen.p4.video2.simba.http.request;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.simba.http.model.Channel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;

/** Fetches all video channels ({"channels": [...]}). */
public final class ChannelListRequest
    extends GZipHttpDelegate<ChannelListRequest.RequestBuilder, List<Channel>> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/channels";
    }
  }

  private static final class ChannelListParser implements Processor<String, List<Channel>, Exception> {
    @Override
    public List<Channel> process(String content) {
      return GsonHolder.getGson().fromJson(
          new JsonParser().parse(content).getAsJsonObject().get("channels"),
          new TypeToken<List<Channel>>() {}.getType());
    }
  }

  public ChannelListRequest() {
    super(new RequestBuilder(), new ChannelListParser());
  }
}
