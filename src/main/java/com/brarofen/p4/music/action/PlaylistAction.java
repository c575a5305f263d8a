package com.brarofen.p4.music.action;

import android.app.Activity;

import com.brarofen.mvc.Action;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.p4.music.view.card.model.AlbumModel;

/**
 * Opens the detail page of the album, playlist or ranking the player holds; nothing without one.
 */
public final class PlaylistAction implements Action {
  private final Activity activity;

  public PlaylistAction(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void execute() {
    AlbumModel album = MusicPlayerManager.getInstance().getCurrentAlbum();
    if (album != null) {
      new AlbumOpenAction(activity, album.getAlbumType(), album.getId()).execute();
    }
  }
}
