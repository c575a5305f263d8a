package com.brarofen.p4.music.http.fetcher;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.request.SearchMusicRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the playlists of the music search, with the given extra parameters (a tag, for
 * example) and order.
 */
public class PlaylistFetcher extends DataLoader<Playlist> {
  private final AbstractHttpRequestBuilder.Params params;
  private SearchMusicRequestBuilder.RankType rankType;

  public PlaylistFetcher() {
    this(null);
  }

  public PlaylistFetcher(AbstractHttpRequestBuilder.Params params) {
    this.params = params;
  }

  public void setRankType(SearchMusicRequestBuilder.RankType rankType) {
    this.rankType = rankType;
  }

  @Override
  protected List<Playlist> loadItems(int offset, int limit) throws ExecutionException {
    SearchMusicRequestBuilder builder = new SearchMusicRequestBuilder()
        .setContentType(SearchMusicRequestBuilder.ContentType.PLAYLIST)
        .setRankType(rankType)
        .setPage(limit > 0 ? offset / limit : 0);
    builder.setExtraParams(params);
    return new GZipHttpDelegate<SearchMusicRequestBuilder, List<Playlist>>(builder,
        new MusicSearchProcessor<Playlist>(Playlist.class)).execute();
  }
}
