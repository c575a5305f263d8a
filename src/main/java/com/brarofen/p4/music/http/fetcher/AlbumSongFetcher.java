package com.brarofen.p4.music.http.fetcher;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.http.request.SearchMusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The songs of one album, page by page, from the music search API. The album is named by a
 * parameter of the API: "album" (an album's id), "playlist_id" or "singer".
 */
public class AlbumSongFetcher extends DataLoader<Song> {
  private final String idParam;
  private final long albumId;

  public AlbumSongFetcher(long albumId) {
    this("album", albumId);
  }

  public AlbumSongFetcher(String idParam, long albumId) {
    this.idParam = idParam;
    this.albumId = albumId;
  }

  @Override
  protected List<Song> loadItems(int offset, int limit) throws ExecutionException {
    SearchMusicRequestBuilder builder = new SearchMusicRequestBuilder()
        .setContentType(SearchMusicRequestBuilder.ContentType.SONG)
        .setPage(limit > 0 ? offset / limit : 0);
    AbstractHttpRequestBuilder.Params params = new AbstractHttpRequestBuilder.Params();
    params.put(idParam, String.valueOf(albumId));
    builder.setExtraParams(params);
    return new GZipHttpDelegate<SearchMusicRequestBuilder, List<Song>>(builder,
        new MusicSearchProcessor<Song>(Song.class)).execute();
  }
}
