package com.brarofen.p4.player.flv;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

/** Asks the server for the video files behind a provider's play page, in each sharpness. */
public final class FlvResolver {

  private FlvResolver() {
  }

  private static final class RequestBuilder extends BaseHttpRequestBuilder {
    private final String url;

    RequestBuilder(String url) {
      this.url = url;
    }

    @Override
    protected String getUrl() {
      return "http://video.videoapp.example/api/v1/flv";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("url", url);
    }
  }

  private static final class FlvParser implements Processor<String, FlvResult, Exception> {
    @Override
    public FlvResult process(String content) {
      return GsonHolder.getGson().fromJson(content, FlvResult.class);
    }
  }

  /** The callback hears of the result, or of the failure, on the main thread. */
  public static void resolve(String url, DiskCache.Callback<FlvResult> callback) {
    PhoenixApplication.getDataCache().executeAsync(
        new GZipHttpDelegate<RequestBuilder, FlvResult>(new RequestBuilder(url), new FlvParser()),
        callback);
  }
}
