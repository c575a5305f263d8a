package com.brarofen.p4.video2.http.delegate;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;

/** Fetches the video providers (their apps and how they play) that the video pages offer. */
public final class ProviderListRequest extends
    GZipHttpDelegate<ProviderListRequest.RequestBuilder, List<ProviderInfo>> {

  public static final class RequestBuilder extends BaseHttpRequestBuilder {
    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/providers";
    }
  }

  private static final class ProviderListParser implements Processor<String, List<ProviderInfo>, Exception> {
    @Override
    public List<ProviderInfo> process(String content) {
      return GsonHolder.getGson().fromJson(
          new JsonParser().parse(content).getAsJsonObject().get("providers"),
          new TypeToken<List<ProviderInfo>>() {}.getType());
    }
  }

  public ProviderListRequest() {
    super(new RequestBuilder(), new ProviderListParser());
  }
}
