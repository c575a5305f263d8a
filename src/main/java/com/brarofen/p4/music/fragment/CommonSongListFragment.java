/*
 * Lists the songs of an AlbumModel passed as the serializable "album_model" argument. An optional
 * operation bar is placed into a container found elsewhere in the window by the
 * "operationContainerResId" argument. onCreate turns each Song in the album into a
 * ChoiceSongModel. onCreateView gives those models and the album to a PlaylistAdapter.
 * onActivityCreated looks up the container and calls updateOperationBar with the stored album.
 */
package com.brarofen.p4.music.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.SongListOperationBar;
import com.brarofen.p4.music.view.adapter.PlaylistAdapter;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class CommonSongListFragment extends SherlockFragment
{
  /**
   * Filled once in onCreate; only song items that are Song instances are converted, and the rest
   * are skipped.
   */
  private List<ChoiceSongModel> songCards = new ArrayList<ChoiceSongModel>();
  private PlaylistAdapter adapter;

  private AlbumModel albumModel;
  private SongListOperationBar operationBar;
  protected ViewGroup operationContainer;

  /**
   * The bar is inflated and added only once, and only when the album has at least one song and a
   * container is known. Later calls only pass the model to the existing bar. A null or empty album
   * leaves everything unchanged.
   */
  protected void updateOperationBar(AlbumModel albumModel)
  {
    if (albumModel != null && albumModel.getSongModels() != null && !albumModel.getSongModels().isEmpty()
        && operationContainer != null && operationBar == null)
    {
      operationBar = SongListOperationBar.inflate(operationContainer);
      operationContainer.addView(operationBar);
    }
    if (albumModel != null && albumModel.getSongModels() != null && !albumModel.getSongModels().isEmpty()
        && operationBar != null)
    {
      operationBar.setModel(albumModel);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    if (this.getArguments() != null
        && this.getArguments().containsKey("operationContainerResId"))
    {
      int rootViewContainerResId = getArguments().getInt("operationContainerResId");
      // The search starts from the root view, so the container can lie outside this fragment's own
      // view; getView() must be non-null at this point.
      View view = getView().getRootView().findViewById(rootViewContainerResId);
      // A missing id, or a view that is not a ViewGroup, leaves operationContainer null, and no
      // bar is shown.
      if (view instanceof ViewGroup)
      {
        operationContainer = (ViewGroup) view;
        updateOperationBar(albumModel);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // An argument of any other type is ignored, which leaves albumModel null; onCreateView then
    // sets no adapter.
    if (getArguments() != null && getArguments().containsKey("album_model")
	&& getArguments().getSerializable("album_model") instanceof AlbumModel)
    {
      albumModel = (AlbumModel) getArguments().getSerializable("album_model");
      if (albumModel.getSongModels() != null)
      {
        for (SongItem song : albumModel.getSongModels())
        {
          if (song instanceof Song)
          {
            songCards.add(SongCardModelUtil.createSongCardModel((Song) song,
                SongCardModelUtil.CardViewModelSongImpl.SongBriefType.SINGER_AND_ALBUM));
          }
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    View root = ViewInflater.inflate(getActivity(), R.layout.aa_common_listview_card);
    ListView listView = (ListView) root.findViewById(R.id.listview);
    Drawable pageListLineDrawable = getResources().getDrawable(R.drawable.aa_line);
    listView.setDivider(pageListLineDrawable);
    // Without an album the list has no adapter and shows nothing. songCards was already filled in
    // onCreate, which runs before this method.
    if (albumModel != null)
    {
      adapter = new PlaylistAdapter();
      adapter.setPlaylist(albumModel);
      adapter.setSongs(songCards);
      listView.setAdapter(adapter);
    }
    return root;
  }
}
