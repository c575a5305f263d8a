/*
 * Shows albums or playlists as a paged grid of cards. onCreate picks a GridStrategy from the
 * "albumType" argument: AlbumStrategy loads one singer's albums, PlaylistStrategy loads playlists,
 * and any other value throws. The strategy supplies the data source that createLoader wraps in an
 * AsyncLoader. createHeaderFooterAdapter wraps the card adapter in a GridAdapter whose column
 * count follows the screen orientation. Pages hold 30 items, and shouldLoadNextPage asks for more
 * only while the item count keeps growing.
 */
package com.brarofen.p4.music.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.GridAdapter;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.fetcher.PlaylistFetcher;
import com.brarofen.p4.music.http.fetcher.SingerAlbumFetcher;
import com.brarofen.p4.music.view.adapter.AlbumGridAdapter;
import com.brarofen.p4.music.view.card.model.AlbumBriefCardModel;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;
import com.brarofen.p4.music.view.card.model.AlbumCardPresenter;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.io.Serializable;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AlbumGridFragment extends NetworkListAsyncloadFragment<AlbumCardModel> {

  /**
   * Set in createHeaderFooterAdapter and null before that, which is why onConfigurationChanged and
   * shouldLoadNextPage check it.
   */
  protected GridAdapter adapter;

  /**
   * Chosen once in onCreate; onCreate throws if none fits, so the strategy is never null after
   * onCreate returns.
   */
  protected GridStrategy strategy;

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (adapter != null) {
      // Reads the current configuration from the resources, not from the newConfig argument.
      adapter.setColumnCount(columnCount(getResources().getConfiguration()));
    }
  }

  /**
   * With 30 cards per page, a portrait page fills 15 rows and a landscape page fills 10.
   */
  private static int columnCount(Configuration newConfig) {
    // 2 columns upright, 3 otherwise.
    return newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      Serializable albumType = args.getSerializable("albumType");
      // The instanceof test also rejects null and other Serializable values, which leaves strategy
      // null.
      if (albumType instanceof SongListInfo.AlbumType) {
        // Any AlbumType other than ALBUM or PLAYLIST also leaves strategy null and reaches the
        // exception below.
        switch ((SongListInfo.AlbumType) albumType) {
          case ALBUM:
            strategy = new AlbumStrategy();
            break;
          case PLAYLIST:
            strategy = new PlaylistStrategy();
            break;
        }
      }
    }
    if (strategy == null) {
      throw new IllegalArgumentException(
          "You must specify AlbumType, either ALBUM or PLAYLIST");
    }
  }

  @Override
  protected void onInflated(View parent, Bundle savedInstanceState) {
    super.onInflated(parent, savedInstanceState);
    // Runs after onCreate, so strategy is already set.
    strategy.onInflatedTips();
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> headers, List<View> footer,
      BaseAdapter adapter) {
    // Keeps the grid wrapper so configuration changes and shouldLoadNextPage can reach it later.
    this.adapter = new GridAdapter(adapter);
    this.adapter.setColumnCount(columnCount(getResources().getConfiguration()));
    // Vertical and horizontal padding come from dimension resources, so they scale with screen
    // density.
    int verticalPadding = getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
    this.adapter.setVerticalPadding(verticalPadding);
    int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.tag_padding);
    this.adapter.setHorizontalPadding(horizontalPadding);
    // Headers and footers wrap the grid adapter from the outside, so they stay full-width rows
    // instead of grid cells.
    return new HeaderFooterAdapter(headers, footer, this.adapter);
  }

  @Override
  protected final DataLoader<AlbumCardModel> createLoader() {
    // The strategy's data source does the fetching and conversion, and AsyncLoader delivers the
    // results to this fragment.
    return new AsyncLoader<AlbumCardModel>(strategy.createLoader(), this);
  }

  /**
   * Item count seen at the last shouldLoadNextPage call; reset to 0 when loading restarts.
   */
  private int lastItemCount;

  @Override
  protected final boolean shouldLoadNextPage(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Each call compares the current item count with the count seen at the previous call, and
    // ignores the scroll arguments. For example, after a reset a first page of 30 gives 0<30,
    // which is true; a second page bringing 60 gives 30<60, which is true; a page that adds
    // nothing gives 60<60, which is false. Loading then stops until onPrepareLoading clears the
    // counter.
    if (adapter != null && getAdapter() != null) {
      boolean hasMore =  lastItemCount < getAdapter().getCount();
      lastItemCount = getAdapter().getCount();
      return hasMore;
    }
    // Before the adapters exist, the base class decides from the scroll position.
    return super.shouldLoadNextPage(firstVisibleItem, visibleItemCount, totalItemCount);
  }

  @Override
  protected final CardAdapter<AlbumCardModel> createAdapter() {
    return new AlbumGridAdapter();
  }

  @Override
  protected final void showEmptyView() {
    if (getListView() != null) {
      // An empty result reuses the search-music-empty tip.
      TipsHelper.showTips(getListView(), TipsType.SEARCH_MUSIC_EMPTY);
    }
  }

  @Override
  protected void onPrepareLoading() {
    if (getListView() != null) {
      // Hides any empty tip left from a previous load before new data arrives.
      TipsHelper.hideTips(getListView(), new TipsType[]{TipsType.SEARCH_MUSIC_EMPTY});
    }
    // Clearing the counter makes the first page of a new load count as growth in
    // shouldLoadNextPage.
    lastItemCount = 0;
    super.onPrepareLoading();
  }

  @Override
  protected final int getPageSize() {
    // The first page and every later page both hold 30 items.
    return 30;
  }

  @Override
  public final int getFirstPageSize() {
    return 30;
  }

  /**
   * Each strategy supplies the data source for one album type and the logging step that runs after
   * inflation.
   */
  protected interface GridStrategy {
    ConvertingDataSource createLoader();

    void onInflatedTips();
  }

  protected final class AlbumStrategy implements GridStrategy {

    @Override
    public final ConvertingDataSource createLoader() {
      // The arguments exist here because this strategy is created only when they were present; a
      // missing "singerId" reads as 0.
      long singerId = getArguments().getLong("singerId");
      ConvertingDataSource loader = new ConvertingDataSource<>(
          new SingerAlbumFetcher(singerId),
          new AlbumBriefCardModel(AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType.YEAR));
      return loader;
    }

    @Override
    public final void onInflatedTips() {
      // Runs only when this grid sits inside a SingerDetailTabHostFragment.
      if (getParentFragment() instanceof SingerDetailTabHostFragment) {
        PhoenixApplication.getLogger();
        getView();
        LogPageUriAnchor.ALBUMS.getAnchor();
        getView();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
      }
    }
  }

  /**
   * createFetcher is protected and this class is not final, so a subclass can supply a different
   * PlaylistFetcher.
   */
  protected class PlaylistStrategy implements GridStrategy {

    @Override
    public ConvertingDataSource createLoader() {
      ConvertingDataSource loader =
          new ConvertingDataSource<>(
              createFetcher(),
              new AlbumCardPresenter());
      return loader;
    }

    protected PlaylistFetcher createFetcher() {
      return new PlaylistFetcher();
    }

    @Override
    public void onInflatedTips() {
      PhoenixApplication.getLogger();
      AlbumGridFragment fragment = AlbumGridFragment.this;
      getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
      LogPageUriSegment.PLAYLIST.getSegment();
      BasicNameValuePair[] params = new BasicNameValuePair[0];
    }
  }
}
