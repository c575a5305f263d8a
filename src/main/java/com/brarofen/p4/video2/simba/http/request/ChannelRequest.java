package com.brarofen.p4.video2.simba.http.request;

import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video2.simba.http.model.Channel;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

/** Fetches one video channel, with its tabs, by the channel's name. */
public final class ChannelRequest extends GZipHttpDelegate<ChannelRequest.RequestBuilder, Channel> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final String name;

    RequestBuilder(String name) {
      this.name = name;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/video/channel";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("name", name);
    }
  }

  private static final class ChannelParser implements Processor<String, Channel, Exception> {
    @Override
    public Channel process(String content) {
      return GsonHolder.getGson().fromJson(content, Channel.class);
    }
  }

  public ChannelRequest(String name) {
    super(new RequestBuilder(name), new ChannelParser());
  }
}
