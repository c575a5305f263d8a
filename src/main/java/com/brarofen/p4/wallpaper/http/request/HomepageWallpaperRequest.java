package com.brarofen.p4.wallpaper.http.request;

import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.wallpaper.http.api.HomepageDataType;
import com.brarofen.p4.wallpaper.model.Wallpaper;
import com.brarofen.p4.wallpaper.model.WallpaperSearchResult;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through one feed of the wallpaper homepage: one "wallpaper/homepage" request per page.
 */
public class HomepageWallpaperRequest extends DataLoader<Wallpaper> {

  private final HomepageDataType type;

  public HomepageWallpaperRequest(HomepageDataType type) {
    this.type = type;
  }

  static final class HomepageRequestBuilder extends BaseParamsRequest {
    String type;
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("type", type);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl() {
      return "http://wallpaper.example/api/v1/wallpaper/homepage";
    }
  }

  static final class WallpaperListProcessor
      implements Processor<String, List<Wallpaper>, ContentParseException> {
    @Override
    public List<Wallpaper> process(String content) throws ContentParseException {
      try {
        WallpaperSearchResult response = new Gson().fromJson(content, WallpaperSearchResult.class);
        return response == null || response.getResult() == null
            ? new ArrayList<Wallpaper>() : response.getResult();
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<Wallpaper> loadItems(int offset, int limit) throws ExecutionException {
    HomepageRequestBuilder builder = new HomepageRequestBuilder();
    builder.type = type.name();
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<HomepageRequestBuilder, List<Wallpaper>>(builder,
        new WallpaperListProcessor()).execute();
  }
}
