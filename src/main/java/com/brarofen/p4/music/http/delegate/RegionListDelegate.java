package com.brarofen.p4.music.http.delegate;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.http.model.Region;
import com.brarofen.p4.music.http.request.MusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;

import java.util.List;

/**
 * The singer regions, each with the entries that list its singers: music/singer/regions of the
 * music API, answered as {"regions": [...]}.
 */
public final class RegionListDelegate
    extends GZipHttpDelegate<RegionListDelegate.RequestBuilder, List<Region>> {

  public static final class RequestBuilder extends MusicRequestBuilder {
    @Override
    protected String getPath() {
      return "singer/regions";
    }
  }

  private static final class RegionListParser
      implements Processor<String, List<Region>, Exception> {
    @Override
    public List<Region> process(String content) {
      return GsonHolder.getGson().fromJson(
          new JsonParser().parse(content).getAsJsonObject().get("regions"),
          new TypeToken<List<Region>>() {}.getType());
    }
  }

  public RegionListDelegate() {
    super(new RequestBuilder(), new RegionListParser());
  }
}
