package com.brarofen.p4.music.http.fetcher;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.request.SearchMusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the albums of one singer.
 */
public class SingerAlbumFetcher extends DataLoader<Album> {
  private final long singerId;

  public SingerAlbumFetcher(long singerId) {
    this.singerId = singerId;
  }

  @Override
  protected List<Album> loadItems(int offset, int limit) throws ExecutionException {
    SearchMusicRequestBuilder builder = new SearchMusicRequestBuilder()
        .setContentType(SearchMusicRequestBuilder.ContentType.ALBUM)
        .setSingerId(singerId)
        .setPage(limit > 0 ? offset / limit : 0);
    return new GZipHttpDelegate<SearchMusicRequestBuilder, List<Album>>(builder,
        new MusicSearchProcessor<Album>(Album.class)).execute();
  }
}
