/*
 * Shows an album's songs as a selectable list, loaded 50 at a time from an AlbumSongFetcher for
 * the "albumId" argument. Without that argument no loader is built and needToLoadData returns
 * false. After inflation it looks up an operation-bar container anywhere in the activity window,
 * using the "operationContainerResId" argument. showOperationBar then inflates the bar into that
 * container once and binds the album model, and does nothing while the album has no songs.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.fetcher.AlbumSongFetcher;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.SongListOperationBar;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.SongCardModel;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

public class AlbumSongListFragment extends NetworkListAsyncloadFragment<ChoiceSongModel> {

  /**
   * Null unless the "albumId" argument was present; createLoader returns it as it is.
   */
  private ConvertingDataSource<Song, ChoiceSongModel> loader;

  /**
   * Read from the "album_model" argument; it may be null when that key is absent.
   */
  AlbumModel albumModel;
  /**
   * Null until the first inflation, and that null check keeps a second bar from being added.
   */
  SongListOperationBar operationBar;
  /**
   * Set in onInflated; it stays null when the argument is missing or the found view is not a
   * ViewGroup.
   */
  ViewGroup operationContainer;

  // Adds the operation bar to its container once the album has songs, then binds the album to it.
  static void showOperationBar(AlbumSongListFragment fragment, AlbumModel albumModel) {
    // For example, a first call with 3 songs and a container inflates the bar and binds it; a
    // later call only rebinds; an empty album changes nothing.
    if (albumModel != null && !albumModel.getSongModels().isEmpty()
        && fragment.operationContainer != null && fragment.operationBar == null) {
      fragment.operationBar = SongListOperationBar.inflate(fragment.operationContainer);
      fragment.operationContainer.addView(fragment.operationBar);
    }
    // This second check is separate so that a bar inflated earlier is rebound to a new model.
    if (albumModel != null && !albumModel.getSongModels().isEmpty() && fragment.operationBar != null) {
      fragment.operationBar.setModel(albumModel);
    }
  }

  @Override
  protected final DataLoader<ChoiceSongModel> createLoader() {
    return loader;
  }

  @Override
  protected final CardAdapter<ChoiceSongModel> createAdapter() {
    // The adapter receives this fragment.
    return new SongListAdapter(this);
  }

  /**
   * An empty result shows no tip at all.
   */
  @Override
  protected final void showEmptyView() {}

  @Override
  protected final void showLoading() {
    if (getContentView() != null) {
      // The top loading tip goes on the content view, which may not exist yet.
      TipsHelper.showTips(getContentView(), TipsType.LOADING_TOP);
    }
  }

  @Override
  protected final int getPageSize() {
    return 50;
  }

  @Override
  protected final void hideLoading() {
    if (getContentView() != null) {
      TipsHelper.hideTips(getContentView(), new TipsType[]{TipsType.LOADING_TOP});
    }
  }

  @Override
  public boolean needToLoadData() {
    return loader != null;
  }

  @Override
  protected boolean showOrHideNetworkTipView() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().containsKey("albumId")) {
      long albumId = getArguments().getLong("albumId");
      AlbumSongFetcher fetcher = new AlbumSongFetcher(albumId);
      // Each song card shows the singer as its brief line.
      loader = new ConvertingDataSource<Song, ChoiceSongModel>(fetcher, new SongCardModel(SongCardModelUtil.CardViewModelSongImpl.SongBriefType.SINGER));
      // The cast assumes "album_model" holds an AlbumModel; a missing key gives null.
      albumModel = (AlbumModel) getArguments().getSerializable("album_model");
    }
  }

  @Override
  protected void onInflated(View parent, Bundle savedInstanceState) {
    super.onInflated(parent, savedInstanceState);
    // The divider is set after the base class has inflated the list.
    getContentListView().setDivider(getResources().getDrawable(R.drawable.aa_line));
    if (getArguments() != null && getArguments().containsKey("operationContainerResId")) {
      int resId = getArguments().getInt("operationContainerResId");
      // The search starts from the window's decor view, so the container may sit outside this
      // fragment's own layout.
      View rootView = getActivity().getWindow().getDecorView();
      View container = rootView.findViewById(resId);
      if (container instanceof ViewGroup) {
        operationContainer = (ViewGroup) container;
      }
    }
  }
}
