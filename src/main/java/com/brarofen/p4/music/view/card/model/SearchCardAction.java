package com.brarofen.p4.music.view.card.model;

import android.content.Context;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.music.action.AlbumOpenAction;

/**
 * A searched song that can't be played here: its album opens instead, or a toast says so when it
 * has none.
 */
final class SearchCardAction implements Action {

  private final SongCardModelUtil.CardViewModelSongImpl card;
  private final Context context;

  SearchCardAction(SongCardModelUtil.CardViewModelSongImpl card, Context context) {
    this.card = card;
    this.context = context;
  }

  @Override
  public void execute() {
    AlbumModel album = card.song.getAlbumModel();
    if (album != null) {
      new AlbumOpenAction(context, album).execute();
    } else {
      Toast.makeText(context, R.string.music_song_cannot_play, Toast.LENGTH_SHORT).show();
    }
  }
}
