package com.brarofen.p4.music.fragment;

import android.view.View;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.music.action.PlayAction;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.util.ArrayList;

/**
 * The row above the local songs that plays them all, from the first one.
 */
final class PlayItemViewHolder implements BaseView, View.OnClickListener {

  private final MusicMyThingsFragment fragment;
  private final View view;

  PlayItemViewHolder(MusicMyThingsFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
    view.setOnClickListener(this);
  }

  @Override
  public View getView() {
    return view;
  }

  @Override
  public void onClick(View clicked) {
    if (fragment.songs == null || fragment.songs.isEmpty()) {
      return;
    }
    Album album = new Album();
    album.id = -1;
    album.type = SongListInfo.AlbumType.MY_THINGS.name();
    album.setSongModels(new ArrayList<SongItem>(fragment.songs));
    new PlayAction(clicked.getContext(), album, 0).execute();
  }
}
