/*
 * Shows playlists for an optional tag argument and lets the user sort them by hot or by update.
 * PlaylistFetchHandler reads tag and rankType each time it builds a fetcher or loader. That is how
 * a sort change takes effect: the menu handler changes rankType, then reloadWithSort resets state
 * and requests a new load. loadPage drops items whose ids are already in the adapter before
 * passing the page to the base class. The action bar title is set in onCreate.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader.LoadResult;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.fetcher.PlaylistFetcher;
import com.brarofen.p4.music.http.request.SearchMusicRequestBuilder;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;
import com.brarofen.p4.music.view.card.model.AlbumCardPresenter;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TaggedPlaylistListFragment extends AlbumGridFragment {

  private String tag;
  /**
   * Starts as HOT and is read each time a fetcher or loader is built.
   */
  private SearchMusicRequestBuilder.RankType rankType = SearchMusicRequestBuilder.RankType.HOT;

  /**
   * Reloads the list with the current rank type.
   */
  private void reloadWithSort() {
    // State is reset before requesting, so the new load starts over under the new sort order.
    resetState();
    requestLoad();
  }

  private final class PlaylistFetchHandler extends PlaylistStrategy {

    @Override
    public final ConvertingDataSource createLoader() {
      AlbumCardPresenter cardViewModelBuilder;
      // UPDATE shows the update date on each card, and every other rank type, HOT included, shows
      // the play count.
      switch (rankType) {
        case UPDATE:
          cardViewModelBuilder = new AlbumCardPresenter(
              AlbumCardModelUtil.CardViewModelPlaylistImpl.PlaylistBriefType.UPDATE_DATE);
          break;
        default:
          cardViewModelBuilder = new AlbumCardPresenter(
              AlbumCardModelUtil.CardViewModelPlaylistImpl.PlaylistBriefType.PLAY_COUNT);
          break;
      }
      ConvertingDataSource macroPlaylistLoader =
          new ConvertingDataSource<>(createFetcher(), cardViewModelBuilder);
      return macroPlaylistLoader;
    }

    @Override
    protected final PlaylistFetcher createFetcher() {
      AbstractHttpRequestBuilder.Params params = new AbstractHttpRequestBuilder.Params();
      // With no tag argument the fetcher is created without a tags parameter.
      if (TaggedPlaylistListFragment.this.tag != null) {
        params.put("tags", TaggedPlaylistListFragment.this.tag);
      }
      PlaylistFetcher fetcher = new PlaylistFetcher(params);
      fetcher.setRankType(rankType);
      return fetcher;
    }

    @Override
    public final void onInflatedTips() {
      PhoenixApplication.getLogger();
      TaggedPlaylistListFragment fragment = TaggedPlaylistListFragment.this;
      TaggedPlaylistListFragment.this.getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
      LogPageUriSegment.PLAYLIST.getSegment();
      (new BasicNameValuePair[1])[0] =
          new BasicNameValuePair("cat", TaggedPlaylistListFragment.this.tag);
    }

  }

  @Override
  protected final void loadPage(int offset, int limit, LoadResult<AlbumCardModel> result) {
    // result.items is changed in place. For example, if the adapter already holds ids 1, 2 and 3
    // and the page brings 3 and 4, only 4 is passed on. The check scans a list for each item.
    List<AlbumCardModel> oldCards = getAdapter() == null ? null : getAdapter().getData();
    List<Long> oldIds = new ArrayList<Long>();
    if (oldCards!=null) {
      for (AlbumCardModel card : oldCards) {
        oldIds.add(card.getModel().getId());
      }
    }
    // Exclude old item
    Iterator<AlbumCardModel> it = result.items.iterator();
    while(it.hasNext()) {
      AlbumCardModel card = it.next();
      if (oldIds.contains(card.getModel().getId())) {
        it.remove();
      }
    }
    super.loadPage(offset, limit, result);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // strategy is assigned before super.onCreate so that it is already set when the base class's
    // onCreate runs.
    strategy = new PlaylistFetchHandler();
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      tag = getArguments().getString("tag");
    }
    setHasOptionsMenu(true);
    // Builds "tag · playlist" when there is a tag, otherwise just the playlist string.
    StringBuilder sb = new StringBuilder();
    if (!TextUtils.isEmpty(tag)) {
      sb.append(tag).append(" · ");
    }
    sb.append(getSherlockActivity().getString(R.string.playlist));
    getSherlockActivity().getSupportActionBar().setTitle(sb.toString());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_playlists, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Before an adapter exists, sort choices are ignored and the base handler is not called.
    if (getAdapter() == null) {
      return false;
    }
    int id = item.getItemId();
    if (id == R.id.sort_by_hot) {
      // Picking the sort that is already active does not reload.
      if (SearchMusicRequestBuilder.RankType.HOT != rankType) {
        rankType = SearchMusicRequestBuilder.RankType.HOT;
        reloadWithSort();
      }
    } else if (id == R.id.sort_by_update) {
      if (SearchMusicRequestBuilder.RankType.UPDATE != rankType) {
        rankType = SearchMusicRequestBuilder.RankType.UPDATE;
        reloadWithSort();
      }
    }
    return super.onOptionsItemSelected(item);
  }

}
