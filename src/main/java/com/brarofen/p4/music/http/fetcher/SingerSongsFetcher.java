package com.brarofen.p4.music.http.fetcher;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.http.request.SearchMusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The songs of one singer, page by page, from the music search API.
 */
public class SingerSongsFetcher extends DataLoader<Song> {
  private final long singerId;

  private SingerSongsFetcher(long singerId) {
    this.singerId = singerId;
  }

  public static SingerSongsFetcher create(long singerId) {
    return new SingerSongsFetcher(singerId);
  }

  @Override
  protected List<Song> loadItems(int offset, int limit) throws ExecutionException {
    SearchMusicRequestBuilder builder = new SearchMusicRequestBuilder()
        .setContentType(SearchMusicRequestBuilder.ContentType.SONG)
        .setSingerId(singerId)
        .setPage(limit > 0 ? offset / limit : 0);
    return new GZipHttpDelegate<SearchMusicRequestBuilder, List<Song>>(builder,
        new MusicSearchProcessor<Song>(Song.class)).execute();
  }
}
