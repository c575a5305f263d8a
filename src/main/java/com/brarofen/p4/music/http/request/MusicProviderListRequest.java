package com.brarofen.p4.music.http.request;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.http.model.ProviderInfo;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;

/**
 * The music providers: music/providers of the store's API, answered as {"providers": [...]}.
 */
public final class MusicProviderListRequest extends
    GZipHttpDelegate<MusicProviderListRequest.RequestBuilder, List<ProviderInfo>> {

  public static final class RequestBuilder extends MusicRequestBuilder {
    @Override
    protected String getPath() {
      return "providers";
    }
  }

  private static final class ProviderListParser
      implements Processor<String, List<ProviderInfo>, Exception> {
    @Override
    public List<ProviderInfo> process(String content) {
      return GsonHolder.getGson().fromJson(
          new JsonParser().parse(content).getAsJsonObject().get("providers"),
          new TypeToken<List<ProviderInfo>>() {}.getType());
    }
  }

  public MusicProviderListRequest() {
    super(new RequestBuilder(), new ProviderListParser());
  }
}
