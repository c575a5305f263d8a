package com.brarofen.p4.music.http.fetcher;

import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.request.MusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the music rankings (music/rankings of the music API, by start and max), each with
 * its issues and their songs.
 */
public class RankingsFetcher extends DataLoader<Ranking> {

  @Override
  protected List<Ranking> loadItems(final int offset, final int limit) throws ExecutionException {
    MusicRequestBuilder builder = new MusicRequestBuilder() {
      @Override
      protected String getPath() {
        return "rankings";
      }

      @Override
      protected void setParams(AbstractHttpRequestBuilder.Params params) {
        super.setParams(params);
        params.put("start", String.valueOf(offset));
        params.put("max", String.valueOf(limit));
      }
    };
    return new GZipHttpDelegate<MusicRequestBuilder, List<Ranking>>(builder,
        new GsonProcessor<List<Ranking>>() {
          @Override
          public List<Ranking> process(String jsonString) {
            return gson.fromJson(gson.fromJson(jsonString, com.google.gson.JsonObject.class)
                .get("rankings"), new TypeToken<List<Ranking>>() {}.getType());
          }
        }).execute();
  }
}
