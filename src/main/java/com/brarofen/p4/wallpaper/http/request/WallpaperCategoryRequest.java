package com.brarofen.p4.wallpaper.http.request;

import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.wallpaper.model.WallpaperCategory;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the wallpaper categories: one "wallpaper/categories" request per page.
 */
public class WallpaperCategoryRequest extends DataLoader<WallpaperCategory> {

  static final class CategoriesRequestBuilder extends BaseParamsRequest {
    int start;
    int max;

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("start", String.valueOf(start));
      params.put("max", String.valueOf(max));
    }

    @Override
    protected String getUrl() {
      return "http://wallpaper.example/api/v1/wallpaper/categories";
    }
  }

  static final class CategoriesProcessor
      implements Processor<String, List<WallpaperCategory>, ContentParseException> {
    @Override
    public List<WallpaperCategory> process(String content) throws ContentParseException {
      try {
        Gson gson = new Gson();
        JsonObject answer = gson.fromJson(content, JsonObject.class);
        return Arrays.asList(gson.fromJson(answer.getAsJsonArray("result"),
            WallpaperCategory[].class));
      } catch (RuntimeException e) {
        throw new ContentParseException(e.getMessage(), content);
      }
    }
  }

  @Override
  protected List<WallpaperCategory> loadItems(int offset, int limit) throws ExecutionException {
    CategoriesRequestBuilder builder = new CategoriesRequestBuilder();
    builder.start = offset;
    builder.max = limit;
    return new GZipHttpDelegate<CategoriesRequestBuilder, List<WallpaperCategory>>(builder,
        new CategoriesProcessor()).execute();
  }
}
