package com.brarofen.p4.music.http.fetcher;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.p4.music.http.request.SearchMusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Singers by hotness, page by page, from the music search API: of all regions, or of one region
 * (by its name, or by the address its entry gives).
 */
public class HotSingerFetcher extends DataLoader<Singer> {
  private final String region;
  private final String url;

  private HotSingerFetcher(String region, String url) {
    this.region = region;
    this.url = url;
  }

  public static HotSingerFetcher create() {
    return new HotSingerFetcher(null, null);
  }

  public static HotSingerFetcher create(String region, String url) {
    return new HotSingerFetcher(region, url);
  }

  @Override
  protected List<Singer> loadItems(int offset, int limit) throws ExecutionException {
    SearchMusicRequestBuilder builder = new SearchMusicRequestBuilder()
        .setContentType(SearchMusicRequestBuilder.ContentType.SINGER)
        .setRankType(SearchMusicRequestBuilder.RankType.HOT)
        .setRegion(region)
        .setUrl(url)
        .setPage(limit > 0 ? offset / limit : 0);
    return new GZipHttpDelegate<SearchMusicRequestBuilder, List<Singer>>(builder,
        new MusicSearchProcessor<Singer>(Singer.class)).execute();
  }
}
