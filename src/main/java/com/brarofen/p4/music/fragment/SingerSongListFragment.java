/*
 * Lists a singer's songs and feeds them into a shared Album that drives an operation bar. onCreate
 * creates songLoader and the Album only when a singerId argument is present, and without them
 * needToLoadData reports false. updateArguments copies singer metadata into that Album.
 * onStartLoading asks songLoader for songs and hands the result to a callback.
 * SongListAdapter.setData collects the song items into the Album, inflates the operation bar once
 * into a container found in the activity window, and binds the Album to it.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.fragment.ScrollAware;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.music.http.fetcher.SingerSongsFetcher;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.SongListOperationBar;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongCardModel;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SingerSongListFragment extends NetworkAsyncLoadFragment implements ScrollAware {

  /**
   * Null unless the arguments carry singerId, and needToLoadData depends on that.
   */
  private ConvertingDataSource<Song, ChoiceSongModel> songLoader;
  SongListAdapter adapter;
  ListView listView;
  private ViewGroup operationContainer;
  private SongListOperationBar operationBar;
  /**
   * Shared by setData, bindItem and updateArguments. It is null when there was no singerId, and
   * then every album step is skipped.
   */
  private Album album;

  private final class SongListAdapter extends ItemAdapter {

    /**
     * Reused across calls: it is cleared at the start of each setData and then handed to the
     * album.
     */
    private List<SongItem> songModels = new ArrayList<SongItem>();

    @Override
    protected final void bindItem(BaseController controller, BaseView view, BaseModel model) {
      ChoiceSongModel choiceSongModel = (ChoiceSongModel) model;
      // The cast holds because createController returns only ChoiceSongCardController.
      if (album != null) {
        ((ChoiceSongCardController) controller).setAlbum(album);
      }
      super.bindItem(controller, view, choiceSongModel);

    }

    @Override
    protected final BaseController createController(int type, BaseModel model) {
      return new ChoiceSongCardController();
    }

    @Override
    protected final BaseView createView(int type, BaseModel model, ViewGroup parent) {
      return ContentCardView.inflateListItem(parent);
    }

    @Override
    public final void setData(List data) {
      // Models that have no song item are left out of the album but still go to super.setData. For
      // example, five models of which one lacks a song item give four album songs and five list
      // rows.
      songModels.clear();
      if (data != null) {
        for (ChoiceSongModel songModel : (List<ChoiceSongModel>) data) {
          if (songModel.getSongItem() != null) {
            songModels.add(songModel.getSongItem());
          }
        }
      }
      if (album != null) {
        album.setSongModels(songModels);
        if (album != null && !album.getSongModels().isEmpty()) {
          // The bar is inflated only once, only if a container was found, and only when the album
          // has songs. Later calls reuse it.
          if (operationContainer != null && operationBar == null) {
            operationBar = SongListOperationBar.inflate(operationContainer);
            operationContainer.addView(operationBar);
          }
        }
        if (album != null && !album.getSongModels().isEmpty()) {
          if (operationBar != null) {
            operationBar.setModel(album);
          }
        }
      }

      super.setData(data);
    }
  }

  @Override
  public final void updateArguments(Bundle savedInstanceState) {
    // Only a SingerItem stored under "singer_model" is used, and only when an album exists.
    // Anything else is ignored.
    if (savedInstanceState != null) {
      Serializable serializable = savedInstanceState.getSerializable("singer_model");
      if (serializable instanceof SingerItem) {
        SingerItem singer = (SingerItem) serializable;
        if (album != null) {
          album.id = singer.getId();
          // Marks the album as a singer album, using the enum constant's name.
          album.type = SongListInfo.AlbumType.SINGER.name();
          album.cover = singer.getPicture();
          album.name = singer.getName();
        }
      }
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.aa_common_listview_card;
  }

  @Override
  public boolean needToLoadData() {
    return super.needToLoadData() && (songLoader != null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().containsKey("singerId")) {
      SingerSongsFetcher fetcher =
          SingerSongsFetcher.create(getArguments().getLong("singerId"));
      songLoader =
          new ConvertingDataSource<>(fetcher, new SongCardModel(
              SongCardModelUtil.CardViewModelSongImpl.SongBriefType.ALBUM));
      album = new Album();
    }
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    listView = (ListView) contentView.findViewById(R.id.listview);
    listView.setDivider(getResources().getDrawable(R.drawable.aa_line));
    adapter = new SongListAdapter();
    listView.setAdapter(adapter);
    // The container is looked up across the whole activity window, so it can lie outside this
    // fragment's layout. A view that is not a ViewGroup leaves operationContainer null, and then
    // no bar is shown.
    if (getArguments() != null && getArguments().containsKey("operationContainerResId")) {
      int containerResId = getArguments().getInt("operationContainerResId");
      View realContainer = getActivity().getWindow().getDecorView().findViewById(containerResId);
      if (realContainer instanceof ViewGroup) {
        operationContainer = (ViewGroup) realContainer;
      }
    }
    PhoenixApplication.getLogger();
    getView();
    LogPageUriAnchor.SONGS.getAnchor();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
  }

  @Override
  protected void onPrepareLoading() {
  }

  /**
   * Turns off the base class's network tip view for this fragment.
   */
  @Override
  protected boolean showOrHideNetworkTipView() {
    return false;
  }

  @Override
  protected void onStartLoading() {
    // onPrepareLoading is empty, so this top loading tip is the only loading indicator here, and
    // the songs reach SingerSongsCallback.
    TipsHelper.show(listView, TipsType.LOADING_TOP);
    songLoader.load(0, 50, new SingerSongsCallback(this));
  }
}
