package com.brarofen.p4.music.view;

import android.view.View;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.action.AlbumOpenAction;

/**
 * The footer of the local playlist popup opens the playlist's page with all its songs.
 */
final class PlaylistFooterClickListener implements View.OnClickListener {

  private final MusicPlaylistDetailPopupView view;

  PlaylistFooterClickListener(MusicPlaylistDetailPopupView view) {
    this.view = view;
  }

  @Override
  public void onClick(View clicked) {
    new AlbumOpenAction(clicked.getContext(), SongListInfo.AlbumType.PLAYLIST, view.playlistId).execute();
  }
}
